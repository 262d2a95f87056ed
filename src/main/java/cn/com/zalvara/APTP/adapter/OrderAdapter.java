/*
 * Binds each order to a card showing its number, total, item count, time and a nested list of its
 * goods. The order's btn code, a string from "1" to "7", sets which of the pay, express and refund
 * buttons are visible, what the second button says and what the status label reads. The second
 * button's click handler checks the same code again when it is clicked. Paying, cancelling,
 * confirming receipt and refunding go to the OrderCallBack given at construction, with the row's
 * current layout position. Viewing, reviewing and tracking start activities directly with Intent
 * extras.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.OrderBean;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.me.CommentActivity;
import cn.com.zalvara.APTP.ui.me.ExpActivity;
import cn.com.zalvara.APTP.ui.me.OrderInfoActivity;
import cn.com.zalvara.APTP.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrderAdapter extends BaseQuickAdapter<OrderBean.DataBean, BaseViewHolder> {

    private Context context;
    private OrderCallBack callBack;
    /**
     * One Gson instance turns whole orders into JSON for the "data" extra of the detail and review
     * screens.
     */
    private Gson gson=new Gson();

    public OrderAdapter(Context context, int layoutResId, @Nullable List<OrderBean.DataBean> data,OrderCallBack callBack) {
        super(layoutResId, data);
        this.context=context;
        this.callBack=callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,final OrderBean.DataBean item) {
        helper.setText(R.id.tv_sn,"订单编号:"+item.getOrder_sn());
        helper.setText(R.id.tv_all_price,"合计:"+item.getMoney());
        helper.setText(R.id.tv_count,"共计"+item.getNum()+"件商品");
        helper.setText(R.id.tv_time, MyUtils.getDateFormate(item.getAdd_time()));


        // A new LinearLayoutManager and OrderGoodsAdapter are built on every bind, so a recycled
        // card never keeps the previous order's goods.
        RecyclerView recyclerView = helper.getView(R.id.rv_order_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(context, R.layout.item_order_goods, item.getGoodsList());
        // The click position indexes this order's own goods list, so the goods screen gets that
        // item's goods_id; recId is always "0" and IS_REC false.
        orderGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, GoodInfoActivity.class);
            intent.putExtra("id", item.getGoodsList().get(position).getGoods_id());
            intent.putExtra("recId", "0");
            intent.putExtra("IS_REC", false);
            context.startActivity(intent);
        });
        recyclerView.setAdapter(orderGoodsAdapter);

        FancyButton btn1 = helper.getView(R.id.btn1);
        FancyButton btn_refund = helper.getView(R.id.btn3);

        FancyButton btn_express = helper.getView(R.id.btn_express);


        // The pay button shows only for code "1". Its label and listener are reset on every bind.
        if (item.getBtn().equals("1")) {
            btn1.setVisibility(View.VISIBLE);
        } else {
            btn1.setVisibility(View.GONE);
        }

        btn1.setText("立即支付");
        // The position is read when the click happens, not when the row was bound, so the callback
        // gets the row's place in the layout at click time.
        btn1.setOnClickListener(v -> callBack.onPay(helper.getLayoutPosition()));

        TextView tvType = helper.getView(R.id.tv_type);
        FancyButton action2 = helper.getView(R.id.btn2);

        // Code to state: 1 pending payment with cancel, 2 cancelled, 3 awaiting shipment with the
        // refund button, 4 awaiting receipt with confirm, 5 awaiting review with review now, 6
        // completed, and 7 whose label is the order's refund_status text. Codes 2, 3, 6 and 7
        // label the second button "view order". Express tracking shows for 4, 5 and 6. For any
        // other code these views are not touched, so they keep what they showed when the view was
        // last bound.
        if (item.getBtn().equals("1")) {
            action2.setText("取消订单");
            tvType.setText("待支付");
            btn_express.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
        } else if (item.getBtn().equals("2")) {
            action2.setText("查看订单");
            tvType.setText("已取消");
            btn_express.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);
        } else if (item.getBtn().equals("3")) {
            action2.setText("查看订单");
            tvType.setText("待发货");
            btn_express.setVisibility(View.GONE);
            btn_refund.setVisibility(View.VISIBLE);
        } else if (item.getBtn().equals("4")) {
            action2.setText("确认收货");
            tvType.setText("待收货");
            btn_express.setVisibility(View.VISIBLE);
            btn_refund.setVisibility(View.GONE);
        } else if (item.getBtn().equals("5")) {
            action2.setText("立即评价");
            tvType.setText("待评价");
            btn_express.setVisibility(View.VISIBLE);
            btn_refund.setVisibility(View.GONE);
        } else if (item.getBtn().equals("6")) {
            action2.setText("查看订单");
            tvType.setText("已完成");
            btn_express.setVisibility(View.VISIBLE);
            btn_refund.setVisibility(View.GONE);
        } else if (item.getBtn().equals("7")) {
            action2.setText("查看订单");
            tvType.setText(item.getRefund_status());
            btn_express.setVisibility(View.GONE);
            btn_refund.setVisibility(View.GONE);

        }

        // The listener is set for every code, but the button is made visible only for codes 4 to
        // 6. The carrier code and waybill number are sent as "code" and "num".
        btn_express.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExpActivity.class);
            intent.putExtra("code", item.getShipping_code());
            intent.putExtra("num", item.getInvoice_no());
            context.startActivity(intent);
        });

        // The branches match the labels set above. Code 1 cancels and code 4 confirms receipt
        // through the callback. Code 5 opens the review screen, and codes 2, 3, 6 and 7 open the
        // order detail screen, each with the order as JSON. Any other code does nothing.
        action2.setOnClickListener(v -> {
            if (item.getBtn().equals("1")) {
                callBack.onCancle(helper.getLayoutPosition());
            } else if (item.getBtn().equals("2")) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("data", gson.toJson(item));
                context.startActivity(intent);
            } else if (item.getBtn().equals("3")) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("data", gson.toJson(item));
                context.startActivity(intent);
            } else if (item.getBtn().equals("4")) {
                callBack.onSure(helper.getLayoutPosition());
            } else if (item.getBtn().equals("5")) {
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("data", gson.toJson(item));
                context.startActivity(intent);
            } else if (item.getBtn().equals("6")) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("data", gson.toJson(item));
                context.startActivity(intent);
            } else if (item.getBtn().equals("7")) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("data", gson.toJson(item));
                context.startActivity(intent);
            }

        });

        btn_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund button is made visible only for code "3".
                callBack.onRefund(helper.getLayoutPosition());
            }
        });
    }
    /**
     * Every method gets only the order's position in this adapter, not the order itself, so the
     * implementer must look the order up by position.
     */
    public interface OrderCallBack{
        void onPay(int position);
        void onCancle(int position);
        void onSure(int position);

        void onRefund(int position);
    }
}
