/*
 * Shows the details of one order, passed in as JSON in the "data" extra. onCreate parses it into
 * an OrderBean.DataBean with the inherited gson and parser. initData then fills the text views and
 * lists the order's goods in a RecyclerView, and the back button only closes the screen.
 */
package cn.com.zalvara.APTP.ui.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.OrderGoodsAdapter;
import cn.com.zalvara.APTP.bean.OrderBean;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;

import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrderInfoActivity extends BaseActivity {

    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_peisong)
    TextView tvPeisong;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_end_price)
    TextView tvEndPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    private OrderBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
        // The extra must hold a JSON object; if it holds anything else, the cast throws before any
        // view is filled.
        bean = gson.fromJson((JsonObject) parser.parse(getIntent().getStringExtra("data")), OrderBean.DataBean.class);
        initData();
    }

    public void initData() {
        tvAddress.setText(bean.getAddress());
        tvCode.setText(bean.getShopsn());
        tvContent.setText(bean.getUser_note());
        tvPeisong.setText(bean.getExpress());
        tvSn.setText(bean.getOrder_sn());
        // Status "7" shows the server's refund status text directly, and every other btn value is
        // mapped to a label by MyUtils.orderStatus. A null btn throws here.
        if (bean.getBtn().equals("7")){
            tvStatus.setText(bean.getRefund_status());
        }else {
            tvStatus.setText(MyUtils.orderStatus(bean.getBtn()));
        }
        tvTime.setText(MyUtils.getDateFormate(bean.getAdd_time()));
        tvUser.setText(bean.getConsignee() + " " + bean.getMobile());
        // The discount is total minus paid amount in two decimals, for example "100.00" and
        // "85.50" give "￥14.50". A non-numeric amount throws NumberFormatException.
        tvYouhui.setText("￥"+MyUtils.getDouble(Double.parseDouble(bean.getTotal_amount())-Double.parseDouble(bean.getOrder_amount())));
        // The total and paid amounts are shown as received, with only a currency sign added;
        // freight is always shown as ￥0.
        tvPrice.setText("￥"+bean.getTotal_amount());
        tvEndPrice.setText("￥"+bean.getOrder_amount());
        tvYunfei.setText("￥0");

        rvGoods.setLayoutManager(new LinearLayoutManager(this));

        // The goods come from the same parsed order, so the list needs no further request.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(this, R.layout.item_order_goods, bean.getGoodsList());
        rvGoods.setAdapter(adapter);
    }


    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {

        finish();
    }
}
