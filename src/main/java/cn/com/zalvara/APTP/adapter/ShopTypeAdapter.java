/*
 * Shows shop categories as a vertical tab list with one row, index, highlighted. The highlighted
 * row gets a white background, black text at sp_14 and a visible indicator line. Other rows get a
 * light grey background, grey text at sp_13 and no line. index starts at 0, so the first row is
 * highlighted before any choice is made. The adapter handles no clicks; a caller moves the
 * highlight with setSelect, which redraws every row.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.ShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopTypeAdapter extends BaseQuickAdapter<ShopBean.DataBean, BaseViewHolder> {

    private String colorUnSelect = "#F6F6F6";
    private String colorSelect = "#ffffff";
    private int index = 0;
    private Context context;

    public ShopTypeAdapter(Context context, int layoutResId, @Nullable List<ShopBean.DataBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.DataBean item) {

        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());

        View lineView = helper.getView(R.id.view_line);

        if (helper.getAdapterPosition() == index) {
            helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(colorSelect));
            textView.setTextColor(Color.parseColor("#000000"));
            // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX
            // to keep it from being scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.sp_14));

            lineView.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(colorUnSelect));
            textView.setTextColor(Color.parseColor("#777777"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.sp_13));
            lineView.setVisibility(View.GONE);
        }
    }

    public void setSelect(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return index;
    }
}
