/*
 * Shows the current user's addresses from the server in a RecyclerView and lets the user add,
 * edit, delete or run setAdminAddress on a row through AddressAdapter callbacks. onCreate reads
 * the entry mode, builds an empty adapter through handList, then initData posts the list request
 * and, on the UI thread, either swaps in the new data or shows the empty state. Each successful
 * delete or setAdminAddress call, and each return from AddAddressActivity, calls initData again,
 * so the beans field and the adapter stay in step. In order mode a tapped row is returned as JSON,
 * and both exits report whether the address passed in was deleted.
 */
package cn.com.zalvara.APTP.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.AddressAdapter;
import cn.com.zalvara.APTP.bean.AddressListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class AddressActivity extends BaseActivity {

    /**
     * Serves as the request code for AddAddressActivity and as the result code when a picked
     * address is returned; its value is 0.
     */
    public static final int RESULT = 0;
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    /**
     * Holds the id passed in by the caller in order mode and stays empty otherwise, so in other
     * modes a delete of a non-empty id never sets isDel.
     */
    private String addressId = "";
    private String inType;  //ADDRESS_IN_TYPE_ORDER: pick an address for an order

    /**
     * Holds the last list from the server. Adapter callbacks index into it by row position, so it
     * must match what the adapter shows; it is null until the first successful load.
     */
    private List<AddressListBean.DataBean> beans;
    private AddressAdapter adapter;
    /**
     * Set once the address passed in for the order is deleted; sent back as IS_ADDRESS_DELETE on
     * either exit.
     */
    private boolean isDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        // Callers must supply ADDRESS_IN_TYPE, because the next line calls equals on it directly.
        inType = getIntent().getStringExtra("ADDRESS_IN_TYPE");
        if (inType.equals("ADDRESS_IN_TYPE_ORDER")) {
            addressId = getIntent().getStringExtra("ADDRESS_ID");
        }
        // handList(null) must run before initData so the adapter exists when the response arrives,
        // since the success callback calls adapter.setNewData.
        initView();
        handList(null);
        initData();
    }

    public void initData() {
        // Posts the user id while the loading dialog is shown. The response is parsed on the
        // callback thread, and the views are touched only inside runOnUiThread.
        OkHttpUtils.post(loading, Config.ADDRESS_LIST, "para", HttpSend.addressList(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject obj = (JsonObject) parser.parse(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (MyUtils.isSuccess(obj)) {
                            AddressListBean bean = gson.fromJson(obj, AddressListBean.class);
                            beans = bean.getData();
                            adapter.setNewData(beans);
                            progress.showContent();
                        } else {
                            progress.showEmpty(null, "暂无收货地址", "点击右上角添加", skipIds);
                            if (beans != null) {
                                beans.clear();
                            }
                            adapter.setNewData(null);
                        }

                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * Posts the chosen id without the loading dialog. On success it reloads the whole list through
     * initData and shows a toast; a failed result shows nothing.
     */
    public void setAdminAddress(String adminId) {
        OkHttpUtils.post(Config.ADMIN_ADDRESS, "para", HttpSend.setAdminAddress(pref.getUserId(), adminId), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject obj = (JsonObject) parser.parse(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (MyUtils.isSuccess(obj)) {
                            initData();
                            Toasty.normal(AddressActivity.this, "设置成功").show();
                        }

                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * Deletes on the server and then reloads the list, rather than removing the row locally. If
     * the deleted id is the address passed in for the order, isDel records it so the caller can
     * drop its selection.
     */
    public void delAddress(String id) {
        OkHttpUtils.post(Config.DEL_ADDRESS, "para", HttpSend.delAddress(pref.getUserId(), id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                JsonObject obj = (JsonObject) parser.parse(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (MyUtils.isSuccess(obj)) {

                            if (id.equals(addressId)) {
                                isDel = true;
                            }
                            initData();
                            Toasty.normal(AddressActivity.this, "删除成功").show();

                        }

                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    public void initView() {
        tvTitle.setText("收货地址");
        btnTopRight.setText("新增");
    }


    /**
     * Sets a fresh layout manager and adapter over list and maps each row action to the entry at
     * that position in beans. Called with null at start, so the adapter begins empty until
     * initData fills it.
     */
    public void handList(List<AddressListBean.DataBean> list) {


        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(R.layout.item_address_list, list, new AddressAdapter.AddressCallBack() {
            @Override
            public void onEdit(int pos) {
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("type", "ADDRESS_EDIT");
                // Passes the row to the editor as JSON under "data" and starts it for a result, so
                // onActivityResult reloads the list afterwards.
                intent.putExtra("data", gson.toJson(beans.get(pos)));
                startActivityForResult(intent, RESULT);

            }

            @Override
            public void onDelete(int pos) {
                delAddress(beans.get(pos).getAddress_id());
            }

            @Override
            public void onAdmin(int pos) {
                setAdminAddress(beans.get(pos).getAddress_id());
            }

            @Override
            public void onItemClick(int pos) {
                //抛出选择的地址

                if (inType.equals("ADDRESS_IN_TYPE_ORDER")) {
                    // In order mode the row goes back as JSON under "address" with result code
                    // RESULT (0) and the screen closes; in other modes a tap does nothing.
                    Intent intent = new Intent();
                    intent.putExtra("address", gson.toJson(beans.get(pos)));
                    setResult(RESULT, intent);
                    finish();

                }

            }
        });
        rvAddress.setAdapter(adapter);

    }

    /**
     * Reloads after any return from a started activity, whatever the request or result code, so
     * adds and edits show up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新列表
        initData();
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both exits, this button and the back key in onKeyDown, send result code 1 with
            // isDel, so the caller gets the same data either way.
            case R.id.btn_top_left:
                Intent intent1 = new Intent();
                intent1.putExtra("IS_ADDRESS_DELETE", isDel);
                setResult(1, intent1);
                finish();
                break;
            case R.id.btn_top_right:
                // Opens AddAddressActivity in ADDRESS_ADD mode; the list is refreshed on return
                // through onActivityResult.
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                intent.putExtra("type", "ADDRESS_ADD");
                startActivityForResult(intent, RESULT);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is handled here so the isDel result is set before finishing; other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent();
            intent1.putExtra("IS_ADDRESS_DELETE", isDel);
            setResult(1, intent1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
