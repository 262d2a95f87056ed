/*
 * Shows flash-sale items, each with a live countdown, status text, a buy button, prices and a
 * progress bar. convert picks one of three states from the item's start and end times: a running
 * sale counts down to its end, an upcoming one counts down to its start, and an ended one shows
 * fixed text. Each countdown is a Load kept both in the loads list and in the tag of the row's
 * time view; rebinding the row stops the old one, and close() stops all that remain. When a
 * countdown finishes, the host is told through onStatusChange.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.FlashBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.Load;
import cn.com.zalvara.APTP.utils.MyGlide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 限时活动
 */

public class FlashAdapter extends BaseQuickAdapter<FlashBean.DataBean, BaseViewHolder> {

    private Context context;

    private CallBack callBack;

    /**
     * Every countdown started in convert and not yet stopped by a rebind is kept here so that
     * close() can reach it.
     */
    private ArrayList<Load> loads = new ArrayList<>();


    public FlashAdapter(Context context, int layoutResId, @Nullable List<FlashBean.DataBean> data, CallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.callBack = callBack;
    }


    /**
     * Stops every tracked countdown and empties the list; rows bound afterwards start new
     * countdowns, which are tracked again.
     */
    public void close() {

        if (loads.size() > 0) {

            for (int i = 0; i < loads.size(); i++) {

                loads.get(i).closeTimer();

            }

            loads.clear();

        }
    }


    @Override
    protected void convert(@NonNull final BaseViewHolder helper, FlashBean.DataBean bean) {


        // The current time is read once per bind, so the state chosen here stays fixed until the
        // row is bound again, even while its countdown runs.
        Date nowDate = new Date(System.currentTimeMillis());

        // The times arrive as seconds in string form; appending "000" multiplies them by 1000 to
        // give milliseconds, so "1700" becomes 1700000 ms. A non-numeric value throws
        // NumberFormatException.
        final Date endDate = new Date(Long.parseLong(bean.getEnd_time() + "000"));

        Date startDate = new Date(Long.parseLong(bean.getStart_time() + "000"));

        final TextView tv_time = helper.getView(R.id.tv_time);

        final TextView tv_status = helper.getView(R.id.tv_status);

        final FancyButton btnGo = helper.getView(R.id.btn_go);

        // A recycled row stops the countdown of the item it showed before.
        if (tv_time.getTag() != null) {
            ((Load) tv_time.getTag()).closeTimer();
            loads.remove(tv_time.getTag());
        }

        btnGo.setText("去抢购");


        // 活动进行中
        if (startDate.getTime() < nowDate.getTime() && nowDate.getTime() < endDate.getTime()) {

            // Milliseconds left until the end: an end 10000 ms after now gives a countdown of
            // 10000. Each time Load calls success, the string it passes is shown after the label.
            long time = endDate.getTime() - nowDate.getTime();

            Load load = new Load(context, time, new Load.LoadCallBack() {
                @Override
                public void success(String times) {
                    tv_time.setText("活动结束还有:" + times);
                    tv_status.setText("活动进行中！");
                    btnGo.setBackgroundResource(R.drawable.red_circle);
                }

                @Override
                public void finish() {
                    // This only notifies the host; the row keeps its last text until it is bound
                    // again.
                    callBack.onStatusChange();
                }

            });

            // Tracked in two places: the list serves close(), and the tag serves the next rebind
            // of this view.
            loads.add(load);
            tv_time.setTag(load);
            load.loadStart();

            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onGo(helper.getLayoutPosition());
                }
            });


        } else if (startDate.getTime() > nowDate.getTime()) {

            long time = startDate.getTime() - nowDate.getTime();

            Load load = new Load(context, time, new Load.LoadCallBack() {
                @Override
                public void success(String times) {
                    tv_time.setText("活动开始还有:" + times);
                    tv_status.setText("活动未开始！");
                    btnGo.setBackgroundResource(R.drawable.gray_more_round);
                }

                @Override
                public void finish() {
                    callBack.onStatusChange();
                }

            });

            loads.add(load);
            tv_time.setTag(load);
            load.loadStart();

            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Upcoming rows never reach onGo; a tap only shows a toast.
                    Toasty.normal(context, "活动未开始，请稍候！").show();
                }
            });

        } else if (nowDate.getTime() > endDate.getTime()) {

            // Ended: no countdown is started and tapping does nothing. If now equals the start or
            // end time exactly, none of the branches runs.
            tv_time.setText("活动已结束");
            tv_status.setText("活动已结束！");

            btnGo.setBackgroundResource(R.drawable.gray_more_round);
            // Clears any listener that a recycled row may still hold from a running or upcoming
            // bind.
            btnGo.setOnClickListener(null);
        }



        // getGoods() must be non-null here, since its image is read in every state.
        MyGlide.loadImg(context, Config.DOMAN + bean.getGoods().getOriginal_img(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, bean.getGoods_name());
        helper.setText(R.id.tv_price, "￥" + bean.getPrice());
        TextView tv_old = helper.getView(R.id.tv_old_price);
        tv_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old.getPaint().setAntiAlias(true);
        // The struck-through old price is the spec price when a spec price object exists, and the
        // goods' shop price otherwise.
        tv_old.setText(bean.getSpec_goods_price() == null ?  "￥" + bean.getGoods().getShop_price() : "￥" + bean.getSpec_goods_price().getPrice());
        // The label is capped at 100, so 130 shows "活动进度100%", while the bar receives the raw
        // percent.
        helper.setText(R.id.tv_progress, "活动进度" + (bean.getPercent() <= 100 ? bean.getPercent() : 100) + "%");
        ((ZzHorizontalProgressBar) helper.getView(R.id.pb4)).setProgress(bean.getPercent());

    }


    public interface CallBack {
        void onStatusChange();

        void onGo(int position);

    }
}
