/*
 * Binds each shipping address to a list row and forwards the row's four tap targets to an
 * AddressCallBack. convert fills the name with the phone as returned by MyUtils.getPhone, builds
 * the full address text, and attaches click listeners that report the row's layout position at the
 * moment of the click, so the host maps that position back to its own data list.
 */
package cn.com.zalvara.APTP.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.AddressListBean;
import cn.com.zalvara.APTP.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地址列表适配器
 */

public class AddressAdapter extends BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> {

    /**
     * Receiver of every tap set up in convert; it must be non-null, since the listeners call it
     * without a check.
     */
    private AddressCallBack callBack;


    public AddressAdapter(int layoutResId, @Nullable List<AddressListBean.DataBean> data, AddressCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;

    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, AddressListBean.DataBean bean) {
        helper.setText(R.id.tv_user, bean.getConsignee() + "  " + MyUtils.getPhone(bean.getMobile()));

        // is_default must be non-null; only the exact string "1" marks the default address, which
        // gets a coloured "(默认)" prefix. In both branches the address parts are joined with no
        // separator and passed through Html.fromHtml, so any markup inside them is interpreted.
        if (bean.getIs_default().equals("1")) {

            helper.setText(R.id.tv_address, Html.fromHtml("<font color='#46b39d'>(默认)</font>" + bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress()));

        } else {
            helper.setText(R.id.tv_address, Html.fromHtml(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress()));
        }

        helper.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onDelete(helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.btn_admin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onAdmin(helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onEdit(helper.getLayoutPosition());
            }
        });

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onItemClick(helper.getLayoutPosition());
            }
        });


    }


    /**
     * Implemented by the host screen, with one method per tappable view in the row: the row body
     * (ll_item), btn_del, btn_admin and btn_edit.
     */
    public interface AddressCallBack {

        void onItemClick(int position);

        void onDelete(int position);

        void onAdmin(int position);

        void onEdit(int position);
    }
}
