/*
 * Five-star rating bar that draws each star in its own fifth of the width, gold up to choseNumber
 * and grey after it. A tap changes the rating only when a listener is set, and setChoseNumber by
 * itself just redraws.
 */
package cn.com.zalvara.APTP.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五颗星的评分条; 设置了监听时点击第 i 颗星即选中 i 颗
 */
public class StarIndicator extends View {
    private static final int COUNT = 5;
    /**
     * Starts at five. setChoseNumber does not clamp, so values above five draw every star gold and
     * zero or less draws none.
     */
    private int choseNumber = COUNT;
    private StarChoseListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path star = new Path();

    public StarIndicator(Context context) {
        this(context, null);
    }

    public StarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChoseNumber(int number) {
        choseNumber = number;
        invalidate();
    }

    public void setStarChoseListener(StarChoseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        // The preferred width is five 18dp stars plus four quarter-star gaps; at density 3 that is
        // 5 * 54 + 4 * 13 = 322.
        setMeasuredDimension(resolveSize(size * COUNT + size / 4 * (COUNT - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // Returning true for every event is what lets the view receive ACTION_UP, and the rating
        // is taken only there.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The star index is the x position divided by a fifth of the width, plus one, kept
            // within 1 to 5. With width 322, x 130 gives 130 / 64.4 = 2 and a rating of 3, and a
            // release left of the view gives 1.
            int number = Math.min(COUNT, Math.max(1, (int) (event.getX() / (getWidth() / (float) COUNT)) + 1));
            setChoseNumber(number);
            listener.choseNumber(number);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            star.reset();
            // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart and
            // starting straight up, which traces a five-pointed star.
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float len = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (len * Math.cos(a)), y = cy + (float) (len * Math.sin(a));
                if (k == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < choseNumber ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
        }
    }

    public interface StarChoseListener {
        void choseNumber(int number);
    }
}
