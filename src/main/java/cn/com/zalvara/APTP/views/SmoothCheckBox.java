/*
 * Circular check box drawn by hand. A tap flips the state through setChecked, which calls the
 * listener only when the value really changes, while setCheckedNoListener updates the state and
 * redraws silently. onDraw paints a filled circle with a white tick when checked and a grey ring
 * otherwise.
 */
package cn.com.zalvara.APTP.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形勾选框, 点击切换并通知监听
 */
public class SmoothCheckBox extends View {
    private boolean checked;
    private OnCheckedChangeListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path tick = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the value it already has does nothing, so the listener never hears a repeat.
        if (this.checked != checked) {
            setCheckedNoListener(checked);
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    /**
     * 只改状态, 不通知监听
     */
    public void setCheckedNoListener(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 22dp per side, e.g. 66px at density 3, within what the parent allows.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side and the stroke is an eighth of it, so a 66px view
        // gives r 33 and a stroke of 4.125.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        float stroke = r / 8f;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#46b39d"));
            canvas.drawCircle(w / 2, h / 2, r, paint);
            tick.reset();
            // The tick points are offsets from the centre scaled by r, so the mark grows with the
            // view.
            tick.moveTo(w / 2 - r * 0.5f, h / 2);
            tick.lineTo(w / 2 - r * 0.1f, h / 2 + r * 0.4f);
            tick.lineTo(w / 2 + r * 0.5f, h / 2 - r * 0.35f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#B3B3B3"));
            // The ring is drawn at r minus half the stroke so its outer edge stays inside the view
            // instead of being clipped.
            canvas.drawCircle(w / 2, h / 2, r - stroke / 2, paint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
