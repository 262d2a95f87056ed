/*
 * Shows a bottom sheet for choosing a goods item's spec combination and quantity, then hands the
 * same GoodsInfoBean back through PopCallBack.submit. The sheet shares state by changing the bean
 * itself: each spec group stores its selected index, check_spec holds the chosen combination (key,
 * price, stock, item id) and chooesCount holds the quantity. The price labels, the quantity
 * buttons and the commit button all read these values. onCreate fills the labels, preselects
 * groups from check_spec through initSelect, then wires ParameterAdapter, whose selection callback
 * runs getPrice to resolve the new combination before the price labels are redrawn.
 */
package cn.com.zalvara.APTP.views.pop;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.ParameterAdapter;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.utils.MyUtils;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class SpecPop extends BottomPopupView implements View.OnClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private PopCallBack callBack;
    private GoodsInfoBean bean;
    /**
     * Kept as a field because the quantity buttons and the spec callback both read and rewrite it
     * after onCreate.
     */
    private TextView tvCount;
    /**
     * Created only when the goods have specs; otherwise it stays null.
     */
    private ParameterAdapter adapter;

    public interface PopCallBack{
        void submit(GoodsInfoBean bean);
        void cancel();
    }
    public SpecPop(@NonNull Context context, GoodsInfoBean bean, PopCallBack callBack) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        FancyButton fancyButton = (FancyButton) findViewById(R.id.btn_commit);
        fancyButton.setOnClickListener(this);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        TextView tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿

        // Event pricing shows only when three things hold: the goods are on flash sale, the sale's
        // item_id equals the checked spec's item_id, and MyUtils.isEvent accepts the bean.
        // Otherwise the checked spec's price is shown, or the goods shop_price when that price is
        // an empty string.
        if (bean.getData().getCheck_spec()!=null){
            if (bean.getData().getIs_flash_sale().equals("1")&&bean.getData().getFlash_sale().getItem_id().equals(bean.getData().getCheck_spec().getItem_id())){
                if (MyUtils.isEvent(bean)){
                    tvOldPrice.setVisibility(View.VISIBLE);
                    tvOldPrice.setText("原价 ￥"+bean.getData().getFlash_sale().getShop_price());
                    tvPrice.setText("活动价 ￥"+bean.getData().getFlash_sale().getPrice());
                }else{
                    tvPrice.setText("￥"+ (bean.getData().getCheck_spec().getPrice().equals("")?bean.getData().getShop_price():bean.getData().getCheck_spec().getPrice()));
                }

            }else{
                tvOldPrice.setVisibility(View.GONE);
                tvPrice.setText("￥"+ (bean.getData().getCheck_spec().getPrice().equals("")?bean.getData().getShop_price():bean.getData().getCheck_spec().getPrice()));
            }

        }else{
            // Without a checked spec there is no item id to match, so only the flash-sale flag and
            // MyUtils.isEvent choose between event pricing and shop_price.
            if (bean.getData().getIs_flash_sale().equals("1")){
                if (MyUtils.isEvent(bean)){
                    tvOldPrice.setVisibility(View.VISIBLE);
                    tvOldPrice.setText("原价 ￥"+bean.getData().getFlash_sale().getShop_price());
                    tvPrice.setText("活动价 ￥"+bean.getData().getFlash_sale().getPrice());
                }else{
                    tvPrice.setText("￥"+ bean.getData().getShop_price());
                }
            }else{
                tvPrice.setText("￥"+ bean.getData().getShop_price());
            }

        }

        Button btnAdd = (Button) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        Button btnLess = (Button) findViewById(R.id.btn_less);
        btnLess.setOnClickListener(this);
        tvCount = (TextView) findViewById(R.id.tv_count);
        // Shows the quantity stored in the bean rather than a fixed default.
        tvCount.setText(bean.getData().getChooesCount());

        ImageView ivImg = (ImageView) findViewById(R.id.iv_img);
        tvName.setText(bean.getData().getGoods_name());
        // The image URL is Config.DOMAN followed by the bean's original_img path.
        MyGlide.loadImg(context, Config.DOMAN+bean.getData().getOriginal_img(), ivImg);

        Button close = (Button) findViewById(R.id.btn_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recycler_view_spec = (RecyclerView) findViewById(R.id.rv_spec);
        // The spec list is shown only when it is non-null and non-empty; otherwise it is hidden
        // and no adapter is created.
        if (bean.getData().getSpec()!=null&&bean.getData().getSpec().size()>0){
            recycler_view_spec.setLayoutManager(new LinearLayoutManager(context));
            // Runs before the adapter is built so the adapter sees each group's preselected index.
            // initSelect reads check_spec's key, so check_spec is expected to be set whenever
            // specs exist.
            initSelect();
            adapter = new ParameterAdapter(context, R.layout.item_parameter,
                    bean.getData().getSpec(), new ParameterAdapter.TagCallBack() {
                @Override
                public void onSelect(String title, int select) {
                    // getPrice updates the group selection and check_spec first, so the flash-sale
                    // test below compares against the newly chosen combination's item_id.
                    String price = getPrice(title,select);
                    if (bean.getData().getIs_flash_sale().equals("1")&&bean.getData().getFlash_sale().getItem_id().equals(bean.getData().getCheck_spec().getItem_id())){
                        if (MyUtils.isEvent(bean)){
                            tvOldPrice.setVisibility(View.VISIBLE);
                            tvOldPrice.setText("原价 ￥"+bean.getData().getFlash_sale().getShop_price());
                            tvPrice.setText("活动价 ￥"+bean.getData().getFlash_sale().getPrice());
                            //限购
                            int buy_limit = Integer.parseInt(bean.getData().getFlash_sale().getBuy_limit());
                            // If the current quantity is above the sale limit, both the bean and
                            // the label are clamped to the limit. For example, limit 2 with count
                            // 5 sets both to 2 and shows a toast.
                            int count = Integer.parseInt(bean.getData().getChooesCount());
                            if (buy_limit<count){
                                Toasty.normal(context,"活动商品限购"+buy_limit+"件").show();
                                bean.getData().setChooesCount(""+buy_limit);
                                tvCount.setText(buy_limit+"");
                            }

                        }else{
                            // price is the matched combination's price, or an empty string when no
                            // total_spec entry matched, in which case only the currency sign
                            // shows.
                            tvPrice.setText("￥"+price);
                        }

                    }else{
                        tvOldPrice.setVisibility(View.GONE);
                        tvPrice.setText("￥"+price);
                    }

                }

                @Override
                public void onUnSelect() {
                    // Rebinds the same spec list so the adapter redraws from the bean's stored
                    // selections.
                    adapter.setNewData(bean.getData().getSpec());
                }
            });
            recycler_view_spec.setAdapter(adapter);
        }else{
            recycler_view_spec.setVisibility(View.GONE);
        }




    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Commit passes the changed bean, carrying chooesCount and check_spec, to the callback
            // before closing.
            case R.id.btn_commit:
                callBack.submit(bean);
                dismiss();
                break;
            case R.id.btn_less:
                // The count is read back from the label, which is kept equal to chooesCount. Going
                // below 1 is refused: for example, 1 would become 0, so a toast is shown and
                // nothing changes.
                int less = Integer.parseInt(tvCount.getText().toString().trim());
                less-=1;
                if (less>0){
                    tvCount.setText(less+"");
                    bean.getData().setChooesCount(less+"");
                }else {
                    Toasty.normal(context,"最少购买一件商品哦").show();
                }

                break;
            case R.id.btn_add:
                int up = Integer.parseInt(tvCount.getText().toString().trim());
                up+=1;
                // The stock limit is the checked spec's store_count when a spec is checked, else
                // the goods store_count. For example, count 3 with stock 3 makes up 4, which is
                // refused.
                int countStore = bean.getData().getCheck_spec()==null?Integer.parseInt(bean.getData().getStore_count()):Integer.parseInt(bean.getData().getCheck_spec().getStore_count());
                if (up<=countStore){
                    boolean isbuy = true;
                    // During a flash sale, MyUtils.getBuyCount decides whether the new quantity is
                    // allowed, and buy_limit is used only in the toast text. Unlike the price
                    // logic, this test does not compare item ids.
                    if (bean.getData().getIs_flash_sale().equals("1")){
                        int buy_limit = Integer.parseInt(bean.getData().getFlash_sale().getBuy_limit());
                        isbuy = MyUtils.getBuyCount(up,bean);
                        if (isbuy){
                            tvCount.setText(up+"");
                            bean.getData().setChooesCount(up+"");
                        }else{
                            Toasty.normal(context,"活动商品限购"+buy_limit+"件").show();
                        }

                    }else{
                        tvCount.setText(up+"");
                        bean.getData().setChooesCount(up+"");
                    }


                }else{
                    Toasty.normal(context,"库存不足").show();
                }
                break;
        }


    }

    @Override
    protected int getMaxHeight() {
        // The same 85% cap as SexPop; for example, a 2000-pixel window gives 1700.
        return (int) (XPopupUtils.getWindowHeight(getContext())*.85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_spec;
    }


    /**
     * In each spec group, marks the item whose id is one of the "_"-separated ids of the checked
     * spec key.
     */
    public void initSelect(){
        for (int i = 0;i<bean.getData().getSpec().size();i++){
            for (int j = 0;j<bean.getData().getSpec().get(i).getSpec_item().size();j++){
                // A key such as "12_35" splits into the ids "12" and "35". Ids are compared as
                // strings, and if several items in one group match, the last one wins.
                if (Arrays.asList(bean.getData().getCheck_spec().getKey().split("_")).contains(bean.getData().getSpec()
                        .get(i).getSpec_item().get(j).getId())){
                    bean.getData().getSpec().get(i).setSelect(j);
                }
            }
        }
    }
    /**
     * Flattens every group's items into new SpecItemBean copies that carry only id, item and
     * spec_id. A null or empty spec list or group adds nothing, so the result can be empty but is
     * never null. The loop variable bean hides the field of the same name.
     */
    public List<GoodsInfoBean.DataBean.SpecBean.SpecItemBean> getItem(List<GoodsInfoBean.DataBean.SpecBean> specBeans){
        List<GoodsInfoBean.DataBean.SpecBean.SpecItemBean> itemBeans = new ArrayList<>();
        if (specBeans!=null&&specBeans.size()>0){
            for (GoodsInfoBean.DataBean.SpecBean specBean : specBeans) {
                if (specBean.getSpec_item()!=null&&specBean.getSpec_item().size()>0){
                    for (GoodsInfoBean.DataBean.SpecBean.SpecItemBean bean : specBean.getSpec_item()) {
                        GoodsInfoBean.DataBean.SpecBean.SpecItemBean itemBean = new GoodsInfoBean.DataBean.SpecBean.SpecItemBean();
                        itemBean.setId(bean.getId());
                        itemBean.setItem(bean.getItem());
                        itemBean.setSpec_id(bean.getSpec_id());
                        itemBeans.add(itemBean);
                    }
                }
            }
        }
        return itemBeans;
    }
    /**
     * 获取价格
     */
    public String getPrice(String title,int select){
        // First records select as the selected index of each group whose id equals title.
        for (int i =0;i<bean.getData().getSpec().size();i++){
            if (bean.getData().getSpec().get(i).getId().equals(title)){
                bean.getData().getSpec().get(i).setSelect(select);
            }
        }
        // Builds the lookup key from each group's selected item id, parsed as an int and sorted by
        // number. For example, ids 35 and 12 give "12_35_", which becomes "12_35" once the last
        // underscore is cut. A non-numeric id throws NumberFormatException.
        int[] ints = new int[bean.getData().getSpec().size()];
        for (int i = 0;i<bean.getData().getSpec().size();i++){
            GoodsInfoBean.DataBean.SpecBean.SpecItemBean specItemBean =
                    bean.getData().getSpec().get(i).getSpec_item().get(bean.getData().getSpec().get(i).getSelect());
            ints[i] = Integer.parseInt(specItemBean.getId());
        }
        //升序
        Arrays.sort(ints);
        // Within this class, getPrice runs only from the adapter callback, which exists only for a
        // non-empty spec list, so str has a trailing underscore to cut.
        String str = "";
        for (int anInt : ints) {
            str+=anInt+"_";
        }
        // The first total_spec entry with a matching key is copied into check_spec and its price
        // is returned. With no match, check_spec is left as it was and an empty string is
        // returned.
        for (GoodsInfoBean.DataBean.TotalSpecBean detailBean : bean.getData().getTotal_spec()) {
            if (detailBean.getKey().equals(str.substring(0,str.length()-1))){
                bean.getData().getCheck_spec().setItem_id(detailBean.getItem_id());
                bean.getData().getCheck_spec().setKey(detailBean.getKey());
                bean.getData().getCheck_spec().setPrice(detailBean.getPrice());
                bean.getData().getCheck_spec().setKey_name(detailBean.getKey_name());
                bean.getData().getCheck_spec().setStore_count(detailBean.getStore_count());
                return detailBean.getPrice();
            }
        }
        return "";
    }
}
