/*
 * Shows regions as buttons and highlights one selected row. index holds the selected adapter
 * position, with -1 meaning none. setSelect stores it and redraws every row, so the old highlight
 * clears. A click first reports the row's position to the CallBack and then selects that row.
 */
package cn.com.zalvara.APTP.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.RegionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class RegionAdapter extends BaseQuickAdapter<RegionBean.DataBean, BaseViewHolder> {

    private CallBack callBack;
    private String colorUnSelect="#FFFFFF";
    private String colorSelect="#DFDFDF";
    private int index=-1;
    public RegionAdapter(int layoutResId, @Nullable List<RegionBean.DataBean> data,CallBack callBack) {
        super(layoutResId, data);
        this.callBack=callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RegionBean.DataBean item) {
        FancyButton button= helper.getView(R.id.btn_address);
        button.setText(item.getName());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onSelect(helper.getLayoutPosition());
                // The callback runs before setSelect, so inside onSelect getSelect still returns
                // the previous selection.
                setSelect(helper.getLayoutPosition());
            }
        });
        // Both colours are set on every bind, so a recycled button never keeps a stale highlight.
        if (helper.getAdapterPosition() == index) {
            button.setBackgroundColor(Color.parseColor(colorSelect));
        } else {
            button.setBackgroundColor(Color.parseColor(colorUnSelect));
        }
    }
    public void setSelect(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return index;
    }

    public interface CallBack{

        void onSelect(int position);
    }
}
