/*
 * Each addLoveView call spawns a coloured heart that travels for three seconds from the bottom
 * centre to a random point on the top edge. It follows a cubic Bézier curve through two random
 * control points, fades out on the way and is then removed. heart() draws the shape as a path
 * scaled to size, and BasEvaluator supplies the points along the curve.
 */
package cn.com.zalvara.APTP.views.LoveLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞的爱心: 从底部中间沿贝塞尔曲线飘到顶部, 渐隐后移除
 */
public class LoveLayout extends RelativeLayout {
    /**
     * One of these colours is picked at random for each heart.
     */
    private static final int[] COLORS = {Color.parseColor("#FF5A5F"), Color.parseColor("#FFB400"), Color.parseColor("#46b39d"), Color.parseColor("#7B68EE")};
    private Random random = new Random();
    private int size;

    public LoveLayout(Context context) {
        this(context, null);
    }

    public LoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hearts are 30 dp square, converted to pixels once here.
        size = (int) (30 * getResources().getDisplayMetrics().density);
    }

    public void addLoveView() {
        final ImageView love = new ImageView(getContext());
        love.setImageDrawable(heart(COLORS[random.nextInt(COLORS.length)]));
        addView(love, new LayoutParams(size, size));
        // Positions are top-left corners, so the heart's size is subtracted to keep it inside the
        // layout; the floor of 1 keeps nextInt valid when the layout is unmeasured or smaller than
        // a heart.
        int w = Math.max(getWidth() - size, 1), h = Math.max(getHeight() - size, 1);
        PointF start = new PointF(w / 2f, h);
        PointF end = new PointF(random.nextInt(w), 0);
        // The first control point lies in the lower half and the second in the upper half; for
        // example, h = 600 gives cp1.y from 300 to 600 and cp2.y from 0 to 300.
        PointF cp1 = new PointF(random.nextInt(w), h / 2f + random.nextInt(h / 2 + 1));
        PointF cp2 = new PointF(random.nextInt(w), random.nextInt(h / 2 + 1));
        ValueAnimator animator = ValueAnimator.ofObject(new BasEvaluator(cp1, cp2), start, end);
        animator.setDuration(3000);
        animator.addUpdateListener(animation -> {
            PointF p = (PointF) animation.getAnimatedValue();
            float f = animation.getAnimatedFraction();
            love.setX(p.x);
            love.setY(p.y);
            love.setAlpha(1 - f);
            // Scale grows from 0.3 to full size in the first 14% of the run, then holds: at f =
            // 0.14 it is 0.3 + 0.7 = 1.
            love.setScaleX(Math.min(1f, 0.3f + f * 5));
            love.setScaleY(Math.min(1f, 0.3f + f * 5));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart when its animation ends keeps finished views from piling up
                // in the layout.
                removeView(love);
            }
        });
        animator.start();
    }

    private ShapeDrawable heart(int color) {
        Path path = new Path();
        // Drawn in a 100 by 100 box that PathShape scales to the drawable bounds: from the bottom
        // point up the left lobe to the top-centre dip, then mirrored down the right lobe.
        path.moveTo(50, 90);
        path.cubicTo(10, 60, 0, 35, 15, 18);
        path.cubicTo(30, 2, 50, 12, 50, 28);
        path.cubicTo(50, 12, 70, 2, 85, 18);
        path.cubicTo(100, 35, 90, 60, 50, 90);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        // The intrinsic size equals the view size, so the ImageView shows the heart at exactly 30
        // dp.
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
