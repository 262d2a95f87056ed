/*
 * Binds the settings screen's views into a SetActivity and routes taps on its four clickable views
 * to the activity's onViewClicked(View). Every listener passes the tapped view along, so the
 * activity can tell the rows apart by id. unbind() reverses the binding by clearing the activity's
 * fields and detaching each listener. It may run only once per binding.
 */
package cn.com.zalvara.APTP.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind() has run, and that null is the guard against a second unbind.
   */
  private SetActivity target;

  /**
   * Each clickable view is also held here so its listener can be removed in unbind() after the
   * activity's field is cleared.
   */
  private View llAbultView;

  private View llLogoutView;

  private View btnTopLeftView;

  private View llCacheView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fetches the view untyped so the same instance can be cast into the field
    // and also given a click listener. Its description names both uses in the error ButterKnife
    // raises if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_abult, "field 'llAbult' and method 'onViewClicked'");
    target.llAbult = Utils.castView(view, R.id.ll_abult, "field 'llAbult'", LinearLayout.class);
    llAbultView = view;
    // Debounced, so a repeat click that comes before the main loop runs again is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the switch in onViewClicked choose the action by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.llAbult = null;
    target.tvVersion = null;
    target.llLogout = null;
    target.btnTopLeft = null;
    target.tvCache = null;
    target.llCache = null;

    // Detaching the listeners stops a late tap from reaching an activity whose view fields are now
    // null.
    llAbultView.setOnClickListener(null);
    llAbultView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
  }
}
