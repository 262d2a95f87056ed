/*
 * Binds each CameraBean to a list row titled by its position and, on tap, opens CameraInfoActivity
 * with that camera's URL and the same title as extras. The adapter keeps both a Context and an
 * Activity: the Context builds the Intent and the Activity starts it.
 */
package cn.com.zalvara.APTP.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.CameraBean;
import cn.com.zalvara.APTP.ui.main.CameraInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 摄像头列表, 点击打开摄像头页面
 */
public class CameraAdapter extends BaseQuickAdapter<CameraBean, BaseViewHolder> {

    private Context context;
    private Activity activity;

    public CameraAdapter(Context context, Activity activity, int layoutResId, @Nullable List<CameraBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CameraBean item) {
        // Titles are one-based from the layout position, so the first row reads 摄像头 1 and the
        // fifth 摄像头 5; the URL itself is not shown in the row.
        String title = "摄像头 " + (helper.getLayoutPosition() + 1);
        helper.setText(R.id.tv_title, title);
        // The listener captures this binding's item and title, so each bind of a recycled row
        // replaces the previous listener.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CameraInfoActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("title", title);
            activity.startActivity(intent);
        });
    }
}
