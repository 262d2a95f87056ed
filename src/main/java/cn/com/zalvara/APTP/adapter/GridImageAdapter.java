/*
 * Shows picked LocalMedia images as square cells, each with a delete badge, plus a trailing add
 * cell while fewer than selectMax are picked. Views are built in code, not inflated from a layout.
 * The adapter works on the list reference passed to setList, which must be called before the
 * RecyclerView asks for a count. Tapping a badge removes from that same list. Tapping the add cell
 * only notifies the listener, so the caller must add items and refresh the adapter.
 */
package cn.com.zalvara.APTP.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 评价图片网格: 已选图片(可删除) + 未满时末尾的添加格
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private Context context;
    private onAddPicClickListener listener;
    private List<LocalMedia> list;
    /**
     * Upper bound on picked images; it stays 9 until setSelectMax changes it.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the reference, not a copy, so deletions made here show up in the caller's list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // With 3 images and a max of 9 the count is 4, the fourth being the add cell; with 9
        // images the count is 9 and no add cell appears.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Four density-independent pixels converted to pixels, e.g. 8 px at density 2.0, used for
        // both the cell padding and the badge's side padding.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        FrameLayout layout = new FrameLayout(context);
        layout.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec for both dimensions makes every thumbnail square,
                // whatever the column width.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        image.setBackgroundColor(Color.parseColor("#EEEEEE"));
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView del = new TextView(context);
        del.setText("×");
        del.setTextColor(Color.WHITE);
        del.setBackgroundColor(Color.parseColor("#80000000"));
        del.setPadding(pad, 0, pad, 0);
        layout.addView(del, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ViewHolder(layout, image, del);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the extra slot past the last image can equal list.size(), so this branch draws the
        // add cell.
        if (position == list.size()) {
            // Cancels any image load left on a recycled holder so it cannot paint over the add
            // icon.
            Glide.with(context).clear(holder.image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.del.setVisibility(View.GONE);
            holder.image.setOnClickListener(v -> listener.onAddPicClick());
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(list.get(position).getPath()).into(holder.image);
            holder.del.setVisibility(View.VISIBLE);
            // Drops a click listener that a recycled add cell may have left on this view.
            holder.image.setOnClickListener(null);
            holder.del.setOnClickListener(v -> {
                // Reads the position at tap time, not the bound one, because earlier removals may
                // have shifted this row.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full rebind renumbers the remaining cells and brings back the add cell
                    // once the count falls below the maximum.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView del;

        ViewHolder(View view, ImageView image, TextView del) {
            super(view);
            this.image = image;
            this.del = del;
        }
    }
}
