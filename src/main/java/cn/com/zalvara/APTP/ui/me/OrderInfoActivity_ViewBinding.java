/*
 * Binds the order-detail screen's views into the fields of an OrderInfoActivity and wires its
 * top-left button to that activity's onViewClicked(). The constructor looks up each view by id
 * under a root view and casts it to the field's type. unbind() later clears those fields and
 * detaches the click listener. Bind once and unbind once: a second unbind() throws.
 */
package cn.com.zalvara.APTP.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It becomes null after unbind(), which is how a repeated unbind
   * is detected.
   */
  private OrderInfoActivity target;

  /**
   * Held apart from target.btnTopLeft so unbind() can still detach the listener after it has
   * nulled the activity's field.
   */
  private View btnTopLeftView;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Starts from the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each description string is what ButterKnife puts in its error if the id is missing from the
    // layout or the view is of another type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvPeisong = Utils.findRequiredViewAsType(source, R.id.tv_peisong, "field 'tvPeisong'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvEndPrice = Utils.findRequiredViewAsType(source, R.id.tv_end_price, "field 'tvEndPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    // The debouncing listener drops repeat clicks that arrive before the main loop runs again, so
    // a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() hit the check above and throw
    // instead of clearing again.
    this.target = null;

    target.tvStatus = null;
    target.tvAddress = null;
    target.tvUser = null;
    target.rvGoods = null;
    target.tvPeisong = null;
    target.tvContent = null;
    target.tvCode = null;
    target.tvSn = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvYunfei = null;
    target.tvYouhui = null;
    target.tvEndPrice = null;
    target.btnTopLeft = null;

    // Removing the listener stops a late click from calling onViewClicked() on an activity whose
    // view fields are already null.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
  }
}
