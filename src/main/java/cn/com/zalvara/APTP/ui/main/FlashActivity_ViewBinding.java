/*
 * Binds FlashActivity's five annotated view fields to their layout views and routes back-button
 * clicks to its no-argument onViewClicked; unbind reverses this. Only the back button gets a
 * listener, so it is the only view kept for unbind to detach. The single-argument constructor uses
 * the window's decor view as the lookup root.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  private View btnTopLeftView;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    // The target is nulled first, so calling unbind a second time throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.rvGoods = null;
    target.refreshLayout = null;
    target.progress = null;

    // Removing the listener drops its reference to the activity after unbind.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
  }
}
