/*
 * Bottom popup for picking a province, then a city, then a district from three chained lists
 * loaded from the server. onCreate builds the three adapters and requests the province list. Each
 * pick clears the picks below it and calls getRegion with the chosen id as parent, and the
 * response fills the next list on the UI thread. The three selected beans live in fields that the
 * commit button checks before passing them to PopCallBack. getRegion writes into the adapters, so
 * it must only run after onCreate has created them.
 */
package cn.com.zalvara.APTP.views.pop;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.RegionAdapter;
import cn.com.zalvara.APTP.bean.RegionBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.BufferDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class AddressPop extends BottomPopupView {
    /**
     * Passed to every region request as the loading dialog that OkHttpUtils.post is given.
     */
    public BufferDialog loading;
    private MyPreference pref;
    private Activity activity;

    /**
     * These constants tell getRegion which list and adapter a response should fill.
     */
    public static final int TYPE_PROVINCE = 0;
    public static final int TYPE_CITY = 1;
    public static final int TYPE_AREA = 2;

    private JsonParser parser = new JsonParser();
    private Gson gson = new Gson();

    private RegionAdapter provinceAdapter, cityAdapter, areaAdapter;

    /**
     * The current picks. Null means no pick yet at that level, and commit refuses to proceed while
     * any of them is null.
     */
    private RegionBean.DataBean provice = null, city = null, area = null;

    /**
     * The lists backing the three adapters. getRegion replaces each one with the server's list, so
     * the onSelect handlers look up positions in the latest response.
     */
    private List<RegionBean.DataBean> proviceBeans = new ArrayList<>();
    private List<RegionBean.DataBean> cityBeans = new ArrayList<>();
    private List<RegionBean.DataBean> areaBeans = new ArrayList<>();

    private PopCallBack callBack;
    private Context context;


    /**
     * activity is used in getRegion to run response handling through runOnUiThread.
     */
    public AddressPop(@NonNull Context context, Activity activity, PopCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        pref = MyPreference.getInstance(context);
        this.activity = activity;
        loading = new BufferDialog(context);
    }

    public interface PopCallBack {
        void onCommit(RegionBean.DataBean provinceBean, RegionBean.DataBean cityBean, RegionBean.DataBean areaBean);
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        // Checks province, then city, then area, and shows a toast for the first one missing. The
        // callback and dismiss run only when all three are set.
        FancyButton btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provice == null) {
                    Toasty.normal(context, "请选择省").show();
                    return;
                }

                if (city == null) {
                    Toasty.normal(context, "请选择城市").show();
                    return;
                }

                if (area == null) {
                    Toasty.normal(context, "请选择区县").show();
                    return;
                }

                callBack.onCommit(provice,city,area);
                dismiss();
            }
        });

        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView rvProvince = findViewById(R.id.rv_province);
        RecyclerView rvCity = findViewById(R.id.rv_city);
        RecyclerView rvArea = findViewById(R.id.rv_area);


        LinearLayout llPop = findViewById(R.id.ll_pop);

        // Width is the full window width. Height is 85% of the window height less 36 dp converted
        // to pixels, so a 2000 px tall window gives 1700 px minus that offset.
        ViewGroup.LayoutParams params = llPop.getLayoutParams();
        params.width = MyUtils.getWindowWith(context);
        params.height = (int) ((MyUtils.getWindowHeight(context) * 0.85f) - MyUtils.dp2px(context, 36.0f));
        llPop.setLayoutParams(params);


        //省
        rvProvince.setLayoutManager(new LinearLayoutManager(context));
        // Adapters start with null data, and getRegion supplies their lists once responses arrive.
        provinceAdapter = new RegionAdapter(R.layout.item_select_address, null, new RegionAdapter.CallBack() {
            @Override
            public void onSelect(int position) {
                // Changing the province empties the city and area lists and clears the city and area
                // picks. This stops a city or area from the old province from being committed. The
                // city list is filled when the request returns.
                provice = proviceBeans.get(position);
                cityBeans.clear();
                cityAdapter.setNewData(cityBeans);
                areaBeans.clear();
                areaAdapter.setNewData(areaBeans);
                areaAdapter.setSelect(-1);
                cityAdapter.setSelect(-1);
                city= null;
                area=null;
                getRegion(proviceBeans.get(position).getId(), TYPE_CITY);
            }
        });
        rvProvince.setAdapter(provinceAdapter);


        //市
        rvCity.setLayoutManager(new LinearLayoutManager(context));
        cityAdapter = new RegionAdapter(R.layout.item_select_address, null, new RegionAdapter.CallBack() {
            @Override
            public void onSelect(int position) {
                // Changing the city empties the area list and clears the area pick. The area list is
                // filled when its request returns.
                city = cityBeans.get(position);
                areaBeans.clear();
                areaAdapter.setNewData(areaBeans);
                getRegion(cityBeans.get(position).getId(), TYPE_AREA);
                areaAdapter.setSelect(-1);
                area = null;
            }
        });
        rvCity.setAdapter(cityAdapter);


        //区
        rvArea.setLayoutManager(new LinearLayoutManager(context));
        // The district is the last level, so picking one only records it and sends no request.
        areaAdapter = new RegionAdapter(R.layout.item_select_address, null, new RegionAdapter.CallBack() {
            @Override
            public void onSelect(int position) {
                area = areaBeans.get(position);
            }
        });
        rvArea.setAdapter(areaAdapter);
        // The province list is requested with parent id "0" only after all three adapters exist,
        // because the response handler writes into provinceAdapter.
        getRegion("0", TYPE_PROVINCE);
    }


    /**
     * Posts the user id and parent id under the key "para" to Config.GET_REGION. The JSON is
     * parsed on the callback's thread, then handled on the UI thread. If MyUtils.isSuccess accepts
     * the response, its RegionBean data becomes the new list for the given type and goes to that
     * adapter. Unsuccessful responses and failed requests leave every list unchanged.
     */
    public void getRegion(String parent_id, final int type) {
        OkHttpUtils.post(loading, Config.GET_REGION, "para", HttpSend.getRegion(pref.getUserId(), parent_id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                final JsonObject obj = (JsonObject) parser.parse(data);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            if (type == TYPE_PROVINCE) {
                                RegionBean bean = gson.fromJson(obj, RegionBean.class);
                                // The field is reassigned rather than filled, so provinceAdapter
                                // and the province onSelect both read this new list.
                                proviceBeans = bean.getData();
                                provinceAdapter.setNewData(proviceBeans);
                            } else if (type == TYPE_CITY) {
                                RegionBean bean = gson.fromJson(obj, RegionBean.class);
                                cityBeans.clear();
                                cityBeans = bean.getData();
                                cityAdapter.setNewData(cityBeans);
                            } else if (type == TYPE_AREA) {
                                RegionBean bean = gson.fromJson(obj, RegionBean.class);
                                areaBeans.clear();
                                areaBeans = bean.getData();
                                areaAdapter.setNewData(areaBeans);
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

    /**
     * Caps the popup at 85% of the window height, the same base that onCreate uses for the inner
     * layout before taking off 36 dp.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    /**
     * Supplies the layout whose views onCreate looks up by id.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_address;
    }
}
