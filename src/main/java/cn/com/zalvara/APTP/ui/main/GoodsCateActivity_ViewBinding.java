/*
 * Binds GoodsCateActivity's top-left button, title, list and progress layout to their layout ids.
 * It sends the button's clicks, with the clicked view, to onViewClicked(View). unbind nulls those
 * fields and detaches the listener, and throws if it is called a second time.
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

import com.vlonjatg.progressactivity.ProgressLinearLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class GoodsCateActivity_ViewBinding implements Unbinder {
  private GoodsCateActivity target;

  private View btnTopLeftClick;

  @UiThread
  public GoodsCateActivity_ViewBinding(GoodsCateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCateActivity_ViewBinding(final GoodsCateActivity target, View source) {
    this.target = target;

    View view;
    // The button is fetched as a plain View first, so it can be kept in btnTopLeftClick for
    // unbind. It is then cast to FancyButton for the field.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's switch on view id decides the
        // action.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The progress layout must be a ProgressLinearLayout, or this lookup throws.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCateActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later call fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.rvList = null;
    target.progress = null;

    // Detaching the listener here drops the last reference the button holds to the activity.
    btnTopLeftClick.setOnClickListener(null);
    btnTopLeftClick = null;
  }
}
