/*
 * Form to create or edit a shipping address (consignee, mobile number, region and street detail),
 * submitted to the server. The intent's "type" extra picks the mode. For "ADDRESS_EDIT", the JSON
 * in the "data" extra prefills the fields and seeds the three region beans and addressId from
 * stored ids. Choosing a region in AddressPop replaces all three beans. Save validates each input
 * in turn, stopping with a toast at the first failure, then posts ids and texts; a success
 * response sets result RESULT and closes the screen.
 */
package cn.com.zalvara.APTP.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.AddressListBean;
import cn.com.zalvara.APTP.bean.RegionBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.pop.AddressPop;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

import es.dmoral.toasty.Toasty;

import mehdi.sakout.fancybuttons.FancyButton;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.ed_address)
    EditText edAddress;
    /**
     * Region choices; all three must be non-null to save. In edit mode they hold only ids, which
     * is all the save path reads from them.
     */
    private RegionBean.DataBean proviceBean = null, cityBean = null, areaBean = null;
    private String type;
    private AddressListBean.DataBean bean;
    /**
     * Stays empty unless edit mode sets it; it is sent with every save.
     */
    private String addressId = "";
    /**
     * Result code passed to setResult after a successful save.
     */
    public static final int RESULT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // Read before initView, which branches on it.
        type = getIntent().getStringExtra("type");
        initView();
    }

    public void initView() {
        btnTopRight.setText("保存");
        tvTitle.setText("新增收货地址");
        // Only "ADDRESS_EDIT" prefills; any other type leaves the form empty under the same title.
        if (type.equals("ADDRESS_EDIT")) {
            JsonObject j = (JsonObject) parser.parse(getIntent().getStringExtra("data"));
            bean = gson.fromJson(j, AddressListBean.DataBean.class);
            edAddress.setText(bean.getAddress());
            edPhone.setText(bean.getMobile());
            edUsername.setText(bean.getConsignee());
            // Uses the same comma-joined format the AddressPop callback writes.
            tvRegion.setText(bean.getProvince() + "," + bean.getCity() + "," + bean.getDistrict());
            addressId = bean.getAddress_id();
            proviceBean = new RegionBean.DataBean(bean.getProvince_id());
            cityBean = new RegionBean.DataBean(bean.getCity_id());
            areaBean = new RegionBean.DataBean(bean.getDistrict_id());

        }
    }

    public void addAddress(String province, String city, String area, String address, String phone, String consignee) {

        // HttpSend.addAddress takes the phone before the address, while this method takes the
        // address first, so the two arguments are swapped here.
        OkHttpUtils.post(loading, Config.ADD_ADDRESS, "para", HttpSend.addAddress(pref.getUserId(), province, city, area, phone, address, consignee, addressId), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {

                JsonObject object = (JsonObject) parser.parse(s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed response leaves the form open with no message.
                        if (MyUtils.isSuccess(object)) {
                            setResult(RESULT);
                            // Both branches finish; only edit mode shows a toast first.
                            if (type.equals("ADDRESS_ADD")) {
                                finish();
                            }else {
                                Toasty.normal(AddAddressActivity.this, "修改成功").show();
                                finish();
                            }
                        }
                    }
                });


            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right, R.id.ll_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                // Checks run in order (consignee, phone, region, address), and each failure shows
                // its toast and returns before any request is made.
                String username = edUsername.getText().toString().trim();
                if (!MyUtils.isString(username)) {
                    Toasty.normal(this, "请填写收货人").show();
                    return;
                }
                String phone = edPhone.getText().toString().trim();
                // The phone must be non-empty and must also pass MyUtils.isMobile.
                if (!MyUtils.isString(phone) || !MyUtils.isMobile(phone)) {
                    Toasty.normal(this, "请填写正确的手机号码").show();
                    return;
                }
                if (proviceBean == null || cityBean == null || areaBean == null) {
                    Toasty.normal(this, "请选择省市区县").show();
                    return;
                }
                String address = edAddress.getText().toString().trim();
                if (!MyUtils.isString(address)) {
                    Toasty.normal(this, "请填写详细地址").show();
                    return;
                }
                // Sends region ids from the beans, not the displayed names.
                addAddress(proviceBean.getId(), cityBean.getId(), areaBean.getId(), address, phone, username);

                break;
            case R.id.ll_region:
                // Closes the soft keyboard left open by a text field before the region popup is
                // shown.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                new XPopup.Builder(this)
                        .asCustom(new AddressPop(this, AddAddressActivity.this, new AddressPop.PopCallBack() {
                            @Override
                            public void onCommit(RegionBean.DataBean provicenterBean, RegionBean.DataBean cityBean1, RegionBean.DataBean area) {
                                tvRegion.setText(provicenterBean.getName() + "," + cityBean1.getName() + "," + area.getName());
                                areaBean = area;
                                cityBean = cityBean1;
                                proviceBean = provicenterBean;
                            }
                        }))
                        .show();


                break;
        }
    }
}
