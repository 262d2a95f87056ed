/*
 * Shows the user's profile page. When the stored log-in flag is set, it posts the user id to the
 * profile endpoint and parses the JSON reply with Gson into a profile bean. It then fills in the
 * name, balance, counters, referral code, avatar and four order-count badges. The log-in flag from
 * preferences decides which of two header layouts is visible, and click handlers open order,
 * address, profile and other screens, most of them only when logged in. A receiver registered
 * while the view exists lets broadcasts trigger a reload or switch the page between logged-in and
 * logged-out states.
 */
package cn.com.zalvara.APTP.ui.me;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.MeIndexBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.main.SignInActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.BufferDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

/**
 * Built through getInstance with no arguments; all state is set up in onCreateView, and no
 * fragment arguments are read.
 */
@SuppressLint("ValidFragment")
public class MeFragment extends Fragment {
    Unbinder unbinder;
    private MyPreference pref;
    private IWXAPI api;
    private String app_id = "YOUR_WX_APP_ID";
    private View v;
    /**
     * Shared by the network callback, which maps replies into beans, and the click handler, which
     * serialises the profile for the edit screen.
     */
    Gson gson=new Gson();
    JsonParser parser=new JsonParser();
    private BufferDialog loading;
    private MyBroadcastReceiver receiver;
    /**
     * Null until the first successful profile load; the click handlers that read it return early
     * while it is null, and initView is only called right after it is set.
     */
    MeIndexBean.DataBean meBean;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pv)
    TextView tvPv;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.tv_warrant)
    TextView tvWarrant;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.msg_wait_pay)
    Button msgWaitPay;
    @BindView(R.id.msg_wait_send)
    Button msgWaitSend;
    @BindView(R.id.msg_wait_get)
    Button msgWaitGet;
    @BindView(R.id.msg_wait_comment)
    Button msgWaitComment;
    @BindView(R.id.tv_log)
    TextView tvLog;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_waitpay)
    LinearLayout llWaitpay;
    @BindView(R.id.ll_waitsend)
    LinearLayout llWaitsend;
    @BindView(R.id.ll_waitget)
    LinearLayout llWaitget;
    @BindView(R.id.ll_over)
    LinearLayout llOver;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_warrant)
    LinearLayout llWarrant;
    @BindView(R.id.ll_pv)
    LinearLayout llPv;
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.ll_loged)
    LinearLayout llLoged;
    @BindView(R.id.ll_log)
    LinearLayout llLog;
    @BindView(R.id.btn_checkin)
    Button btnCheckin;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.btn_copy)
    Button btnCopy;

    public static MeFragment getInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_me, null);
        unbinder = ButterKnife.bind(this, v);
        pref = MyPreference.getInstance(getActivity());
        // The receiver has to be created before addFilter registers it below.
        receiver=new MyBroadcastReceiver();
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(app_id);
        unbinder = ButterKnife.bind(this, v);
        loading = new BufferDialog(getActivity());

        // The profile request is only sent when preferences say the user is logged in; otherwise
        // the views keep their layout defaults and meBean stays null.
        if (pref.getIsLog()) {
            initData();
        }
        handLog();
        // Registered on the host activity and unregistered in onDestroyView, so each view creation
        // pairs with exactly one registration.
        addFilter();

        return v;
    }

    public void initData() {
        // Posts the request for the stored user id under the form key "para"; the answer can
        // arrive after the fragment has left the screen.
        OkHttpUtils.post(Config.ME_INDEX, "para", HttpSend.getMeIndex(pref.getUserId()), new OkHttpUtils.HttpCallBack() {

            @Override
            public void success(String data) {

                // Parses the raw reply into a JSON tree so MyUtils.isSuccess can inspect it before
                // Gson maps it into the bean.
                JsonObject object=(JsonObject) parser.parse(data);
                // The fragment is detached when the screen was left before the answer came.
                if(getActivity()==null){
                    return;
                }
                // View updates must happen on the UI thread, so the bean mapping and initView are
                // posted there.
                getActivity().runOnUiThread(()->{
                    // Only a reply accepted by MyUtils.isSuccess replaces meBean; otherwise the
                    // previous profile and views stay as they were.
                    if(MyUtils.isSuccess(object)){
                        MeIndexBean bean=gson.fromJson(object,MeIndexBean.class);
                        meBean=bean.getData();
                        initView();
                    }
                });
            }

            // On failure nothing changes, and the screen keeps whatever it showed before.
            @Override
            public void fild() {

            }
        });
    }

    /**
     * Copies meBean into the bound views; callers must make sure meBean is set and the views are
     * still bound.
     */
    public  void initView(){

        // Order counts arrive as strings, and exactly "0" hides a badge. Anything else shows it
        // with that text, e.g. a WAITPAY of "3" makes the badge visible with the text 3.
        if (meBean.getOrder_num().getWAITPAY().equals("0")) {
            msgWaitPay.setVisibility(View.GONE);
        } else {
            msgWaitPay.setVisibility(View.VISIBLE);
            msgWaitPay.setText(meBean.getOrder_num().getWAITPAY());
        }
        if (meBean.getOrder_num().getWAITSEND().equals("0")) {
            msgWaitSend.setVisibility(View.GONE);
        } else {
            msgWaitSend.setVisibility(View.VISIBLE);
            msgWaitSend.setText(meBean.getOrder_num().getWAITSEND());
        }
        if (meBean.getOrder_num().getWAITRECEIVE().equals("0")) {
            msgWaitGet.setVisibility(View.GONE);
        } else {
            msgWaitGet.setVisibility(View.VISIBLE);
            msgWaitGet.setText(meBean.getOrder_num().getWAITRECEIVE());
        }
        if (meBean.getOrder_num().getWAITCCOMMENT().equals("0")) {
            msgWaitComment.setVisibility(View.GONE);
        } else {
            msgWaitComment.setVisibility(View.VISIBLE);
            msgWaitComment.setText(meBean.getOrder_num().getWAITCCOMMENT());
        }

        tvPv.setText(meBean.getUser_money());
        tvActive.setText(meBean.getActive_num());
        // Shows the two warrant figures as free/lock, e.g. 5 and 2 become "5/2".
        tvWarrant.setText(meBean.getWarrant_free()+"/"+meBean.getWarrant_lock());
        tvName.setText(meBean.getNickname());
        tvSn.setText("推荐码: "+meBean.getUser_sn());

        // The head picture path is appended to Config.DOMAN to form the URL that MyGlide loads
        // into the avatar.
        MyGlide.loadImg(getActivity(), Config.DOMAN+meBean.getHead_pic(),ivHead);
    }

    /**
     * Shows exactly one of the logged-in header and the log-in prompt, based on the stored flag;
     * the receiver makes the same switch on LOGIN and LOG_OUT.
     */
    public void handLog(){
        if(pref.getIsLog()){
            llLoged.setVisibility(View.VISIBLE);
            llLog.setVisibility(View.GONE);
        }else{
            llLoged.setVisibility(View.GONE);
            llLog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver touches bound views, so it must not outlive them
        getActivity().unregisterReceiver(receiver);
        unbinder.unbind();
    }

    /**
     * One handler serves every clickable entry; most entries check the log-in flag first and show
     * a log-in prompt toast instead of navigating.
     */
    @OnClick({R.id.btn_checkin, R.id.ll_bind, R.id.btn_copy, R.id.tv_log, R.id.ll_pv, R.id.ll_warrant, R.id.ll_active, R.id.ll_waitpay,
            R.id.ll_waitsend, R.id.ll_waitget, R.id.ll_over, R.id.ll_all, R.id.ll_center, R.id.ll_address, R.id.ll_collection, R.id.ll_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_log:
                startActivity(new Intent(getActivity(),LogActivity.class));
                break;
            // Check-in opens the sign-in screen only when logged in, and otherwise the log-in
            // screen.
            case R.id.btn_checkin:
                if(pref.getIsLog()){
                    startActivity(new Intent(getActivity(),SignInActivity.class));
                }else{
                    startActivity(new Intent(getActivity(),LogActivity.class));
                }
                break;
            case R.id.ll_address:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                Intent address=new Intent(getActivity(),AddressActivity.class);
                // Tells the address screen it was opened from this page.
                address.putExtra("ADDRESS_IN_TYPE","ADDRESS_IN_TYPE_ME");
                startActivity(address);
                break;
            case R.id.ll_bind:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                // Until a profile load has succeeded there is no profile to pass on.
                if(meBean==null){
                    return;
                }
                Intent bind=new Intent(getActivity(),BindCodeActivity.class);
                // Passes first_leader_sn from the loaded profile under the key "code".
                bind.putExtra("code",meBean.getFirst_leader_sn());
                startActivity(bind);
                break;
            case R.id.ll_set:
                startActivity(new Intent(getActivity(),SetActivity.class));
                break;
            case R.id.ll_center:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                // As with the bind entry, there is nothing to edit until a profile has loaded.
                if(meBean==null){
                    return;
                }
                Intent center=new Intent(getActivity(),EditUserActivity.class);
                // The whole profile is sent as JSON under "data". onActivityResult reloads when
                // the returned result code is 10.
                center.putExtra("data",gson.toJson(meBean));
                startActivityForResult(center,10);
                break;
            case R.id.ll_collection:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                startActivity(new Intent(getActivity(),CollectionActivity.class));
                break;
            case R.id.ll_waitpay:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                // The "curent" extra picks the order view: 0 for all, 1 waiting payment, 2 waiting
                // shipment, 3 waiting receipt and 4 finished, following the entries clicked here.
                Intent wait=new Intent(getActivity(),OrderActivity.class);
                wait.putExtra("curent",1);
                startActivity(wait);
                break;
            case R.id.ll_all:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                Intent all=new Intent(getActivity(),OrderActivity.class);
                all.putExtra("curent",0);
                startActivity(all);
                break;
            case R.id.ll_waitsend:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                Intent send=new Intent(getActivity(),OrderActivity.class);
                send.putExtra("curent",2);
                startActivity(send);
                break;
            case R.id.ll_waitget:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                Intent get=new Intent(getActivity(),OrderActivity.class);
                get.putExtra("curent",3);
                startActivity(get);
                break;
            case R.id.ll_over:
                if(!pref.getIsLog()){
                    Toasty.normal(getActivity(),"请先登录!").show();
                    return;
                }
                Intent over=new Intent(getActivity(),OrderActivity.class);
                over.putExtra("curent",4);
                startActivity(over);
                break;
            case R.id.btn_copy:
                // Copying needs a loaded profile and has no log-in check of its own; meBean is
                // only set by a successful load.
                if(meBean==null){
                    return;
                }
                ClipboardManager cm=(ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the referral code on the clipboard as plain text, then confirms with a
                // toast.
                ClipData myClip = ClipData.newPlainText("Label", meBean.getUser_sn());
                cm.setPrimaryClip(myClip);
                Toasty.normal(getActivity(),"已复制").show();
                break;
            default:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends only on the result code, whatever request code was used.
        if(resultCode==10){
            initData();
        }
    }

    /**
     * Listens on the host activity for three action strings, so that broadcasts can refresh this
     * page or switch its log-in state.
     */
    public void addFilter(){
        IntentFilter filter=new IntentFilter();
        filter.addAction("REFRESH_ME");
        filter.addAction("LOG_OUT");
        filter.addAction("LOGIN");
        getActivity().registerReceiver(receiver,filter);
    }


    /**
     * Registered without a handler, so onReceive runs on the main thread and can touch views
     * directly.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // REFRESH_ME reloads the profile without checking the log-in flag itself.
            if(intent.getAction().equals("REFRESH_ME")){
                initData();
            }else if(intent.getAction().equals("LOG_OUT")){
                // Log-out swaps to the log-in prompt and hides all four order badges; the other
                // profile texts and meBean are left unchanged.
                llLoged.setVisibility(View.GONE);
                llLog.setVisibility(View.VISIBLE);
                msgWaitPay.setVisibility(View.GONE);
                msgWaitSend.setVisibility(View.GONE);
                msgWaitGet.setVisibility(View.GONE);
                msgWaitComment.setVisibility(View.GONE);
            }else if(intent.getAction().equals("LOGIN")){
                // Log-in shows the profile header at once, then reloads the data into it.
                llLoged.setVisibility(View.VISIBLE);
                llLog.setVisibility(View.GONE);
                initData();
            }
        }

    }
}
