/*
 * Connects BindCodeActivity's bound fields to views in its layout and sends clicks on both top
 * buttons to onViewClicked, which tells them apart by view id. The one-argument constructor uses
 * the activity's window decor view as the root to search. unbind nulls every field and removes the
 * stored click listeners, and it refuses to run twice.
 */
package cn.com.zalvara.APTP.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class BindCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null.
   */
  private BindCodeActivity target;

  /**
   * Only the clickable buttons are stored, because unbind has to clear their listeners.
   */
  private View btnTopLeftView;
  private View btnTopRightView;

  @UiThread
  public BindCodeActivity_ViewBinding(BindCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCodeActivity_ViewBinding(final BindCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_top_left is missing from the layout; the text names the field and the method
    // for that message.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    btnTopRightView = view;
    // Clicks here reach onViewClicked, which validates edCode before calling bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCodeActivity target = this.target;
    // A second unbind throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.btnTopRight = null;
    target.edCode = null;
    target.tvCode = null;

    // Clearing the listeners stops the buttons from calling the released activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
  }
}
