/*
 * Builds one review row per ordered item, with a title, the item image, a four-column image grid,
 * a star rating and a text box. Each input is reported through CallBack together with the row's
 * layout position. On every bind the grid and the text box are refilled from the bean's selectList
 * and content, so those inputs survive row recycling only if the host writes them back to the
 * bean.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.OrderBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.views.StarIndicator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评价列表适配器
 */

public class ConfirmCommentAdapter extends BaseQuickAdapter<OrderBean.DataBean.GoodsListBean, BaseViewHolder> {

    private Context context;
    private CallBack callBack;
    private int themeId;

    public ConfirmCommentAdapter(Context context, int layoutResId, @Nullable List<OrderBean.DataBean.GoodsListBean> data, CallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.callBack = callBack;
        themeId = R.style.picture_default_style;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, OrderBean.DataBean.GoodsListBean bean) {
        helper.setText(R.id.tv_title, bean.getGoods_name());

        MyGlide.loadImg(context, Config.DOMAN + bean.getOriginal_img(), (ImageView) helper.getView(R.id.iv_head));

        RecyclerView recyclerView = helper.getView(R.id.rv_img);
        // A fresh grid adapter is created on every bind, given this row's image list and limited
        // to nine pictures; tapping its add slot asks the host to pick images for this row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        GridImageAdapter imageAdapter = new GridImageAdapter(context, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                callBack.onImageSelect(helper.getLayoutPosition());
            }
        });
        imageAdapter.setList(bean.getSelectList());
        imageAdapter.setSelectMax(9);
        recyclerView.setAdapter(imageAdapter);

        StarIndicator starIndicator = helper.getView(R.id.star);

        starIndicator.setStarChoseListener(new StarIndicator.StarChoseListener() {
            @Override
            public void choseNumber(int number) {
                // The rating arrives as an int and is sent as its decimal string, so 4 becomes
                // "4".
                callBack.onRating(helper.getLayoutPosition(), number + "");
            }
        });


        final EditText editText = helper.getView(R.id.ed_content);
        // A recycled row drops the watcher of its earlier bind. The text is restored from the bean
        // so recycled rows show what was typed. It is set before this bind adds its watcher.
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        editText.setText(bean.getContent());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every keystroke with the whole current text rather than the change, so
                // the host can overwrite the stored content each time.
                callBack.onContent(helper.getLayoutPosition(), charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // Kept on the view so that the next bind of this recycled row can find the watcher and
        // remove it.
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);

    }


    public interface CallBack {
        void onImageSelect(int position);

        void onRating(int position, String count);

        void onContent(int position, String content);
    }
}
