/*
 * Lists a goods item's specification groups, each row holding a name and a TagFlowLayout of its
 * option texts, and reports option picks to a TagCallBack. For each bound row, convert copies the
 * option texts into an array. initTag then builds a new TagAdapter over that array, attaches it to
 * the row's flow layout and preselects the group's stored select index. mFlowLayout and mAdapter
 * are overwritten on every bind, so they refer to the row bound most recently. Picking a different
 * option reports its spec_id and position, and a deselection reports onUnSelect with no details.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class ParameterAdapter extends BaseQuickAdapter<GoodsInfoBean.DataBean.SpecBean, BaseViewHolder> {

    private TagFlowLayout mFlowLayout;
    private TagAdapter<String> mAdapter;
    private LayoutInflater mInflater;
    private Context context;
    private TagCallBack callBack;
    private List<GoodsInfoBean.DataBean.SpecBean> data;

    public ParameterAdapter(Context context, int layoutResId, @Nullable List<GoodsInfoBean.DataBean.SpecBean> data,TagCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.data = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final GoodsInfoBean.DataBean.SpecBean item) {

        mFlowLayout = helper.getView(R.id.id_flowlayout);
        // The flow layout is tagged with the spec group's id.
        mFlowLayout.setTag(item.getId());

        helper.setText(R.id.tv_name, item.getName());

        // The array length equals the option count, so a group with no options gets an empty array
        // and an empty tag list.
        String[] items = new String[item.getSpec_item().size()];

        for (int i = 0; i < item.getSpec_item().size(); i++) {
            items[i] = item.getSpec_item().get(i).getItem();
        }
        initTag(items, item.getSelect(),item.getSpec_item());

    }


    /**
     * itemBeans must match items position for position, because onSelected reads the spec_id from
     * itemBeans at the tag position. index comes from the group's select field and is preselected
     * once the adapter is attached.
     */
    public void initTag(String[] items, int index, List<GoodsInfoBean.DataBean.SpecBean.SpecItemBean> itemBeans) {

        mAdapter = new TagAdapter<String>(items) {
            // last position reported to the callback
            int lastPosition;

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // attachToRoot is false, so the flow layout only supplies layout params;
                // TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Reselecting the same position is not reported. Because lastPosition starts at 0, a
                // first selection of position 0 is not reported either.
                if (lastPosition != position) {
                    callBack.onSelect(itemBeans.get(position).getSpec_id(), position);
                    lastPosition = position;
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Every deselection is reported without a position, so the callback cannot tell
                // which option was dropped.
                callBack.onUnSelect();
            }

        };

        mFlowLayout.setAdapter(mAdapter);
        mAdapter.setSelectedList(index);
        // The layout-level listener is left empty; all reporting goes through the TagAdapter
        // overrides above.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

    }

    public interface TagCallBack {

        void onSelect(String id, int position);

        void onUnSelect();

    }
}
