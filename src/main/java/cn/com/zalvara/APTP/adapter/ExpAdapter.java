/*
 * Shows tracking entries as a timeline, splitting each entry's time string into a date label and a
 * time label; the first row's step marker uses green_round and every other row uses gray_circle.
 */
package cn.com.zalvara.APTP.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.ExpBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 物流信息适配器
 */

public class ExpAdapter extends BaseQuickAdapter<ExpBean.DataBean, BaseViewHolder> {

    public ExpAdapter(int layoutResId, @Nullable List<ExpBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExpBean.DataBean bean) {
        // The time string must be at least 11 characters long: characters 0 to 9 become the date,
        // index 10 is skipped as a separator, and everything from index 11 on is the time.
        holder.setText(R.id.tv_date, bean.getTime().substring(0, 10));
        holder.setText(R.id.tv_time, bean.getTime().substring(11, bean.getTime().length()));
        holder.setText(R.id.tv_content, bean.getContext());

        View view = holder.getView(R.id.view_step);

        if (holder.getLayoutPosition() == 0) {

            view.setBackgroundResource(R.drawable.green_round);
        } else {
            view.setBackgroundResource(R.drawable.gray_circle);
        }
    }
}
