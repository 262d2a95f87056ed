/*
 * Computes points on a cubic Bezier curve for a property animation. The animator supplies the
 * fraction t and the start and end points, and the two control points fixed in the constructor
 * bend the path between them.
 */
package cn.com.zalvara.APTP.views.LoveLayout;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint1;
    private PointF controlPoint2;

    public BasEvaluator(PointF controlPoint1, PointF controlPoint2){
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;

    }
    @Override
    public PointF evaluate(float t, PointF startValue,
                           PointF endValue) {

        // A new point is returned on each call. At t=0 it equals startValue and at t=1 it equals
        // endValue. At t=0.5 the weights for start, control 1, control 2 and end are 0.125, 0.375,
        // 0.375 and 0.125.
        PointF point = new PointF();
        //三阶贝塞尔曲线方程
        point.x = startValue.x * (1 - t) * (1 - t) * (1 - t) + 3 * controlPoint1.x * t * (1 - t) * (1 - t) +
                3 * controlPoint2.x * t * t * (1 - t) + endValue.x * t * t * t;
        point.y = startValue.y * (1 - t) * (1 - t) * (1 - t) + 3 * controlPoint1.y * t * (1 - t) * (1 - t) +
                3 * controlPoint2.y * t * t * (1 - t) + endValue.y * t * t * t;
        return point;

    }

}
