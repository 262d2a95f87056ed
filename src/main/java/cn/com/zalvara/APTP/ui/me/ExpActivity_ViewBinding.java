/*
 * Looks up ExpActivity's views by id, stores three of them in its fields and sends top-left clicks
 * to onViewClicked; unbind() reverses this and works only once. The one-argument constructor
 * searches the activity's window decor view, so it can only run after the content view is set.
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

import com.vlonjatg.progressactivity.ProgressLinearLayout;

/**
 * Binds ExpActivity's title, list and progress layout, and the top-left click.
 */
public class ExpActivity_ViewBinding implements Unbinder {
  private ExpActivity target;

  /**
   * Held only so unbind() can detach its listener, since the activity keeps no field for this
   * button.
   */
  private View btnTopLeftView;

  @UiThread
  public ExpActivity_ViewBinding(ExpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpActivity_ViewBinding(final ExpActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when the layout lacks the id, so a missing view fails at
    // bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onViewClicked'");
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvExp = Utils.findRequiredViewAsType(source, R.id.rv_exp, "field 'rvExp'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpActivity target = this.target;
    // A second unbind() throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvExp = null;
    target.progress = null;

    // The anonymous listener captured the activity, so clearing it stops the view from keeping the
    // activity reachable.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
  }
}
