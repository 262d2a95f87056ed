/*
 * Connects SignInActivity's annotated fields and its click handler to the views under a root view,
 * and undoes that connection. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each id, stores the typed view in the activity
 * field, and gives the five clickable ids a DebouncingOnClickListener that forwards to
 * onViewClicked. Clickable views are also kept in private fields so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import com.necer.calendar.MonthCalendar;

import mehdi.sakout.fancybuttons.FancyButton;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null in unbind, which is how a repeated unbind is detected.
   */
  private SignInActivity target;

  /**
   * Kept so unbind can remove the listener even after the activity field is cleared.
   */
  private View btnLeftView;

  private View btnRightView;

  private View btnTopLeftView;

  private View btnCheckinView;

  private View btnTopRightView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class, naming
    // the quoted field in the message.
    target.monthCalendar = Utils.findRequiredViewAsType(source, R.id.monthCalendar, "field 'monthCalendar'", MonthCalendar.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // The debouncing listener ignores clicks that follow another too quickly, so a rapid double
    // tap on check-in forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'btnCheckin' and method 'onViewClicked'");
    target.btnCheckin = Utils.castView(view, R.id.btn_checkin, "field 'btnCheckin'", Button.class);
    btnCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvIntegralOne = Utils.findRequiredViewAsType(source, R.id.tv_integral_one, "field 'tvIntegralOne'", TextView.class);
    // btn_top_right has no activity field, only a click handler, so just the listener and the
    // private reference are stored.
    view = Utils.findRequiredView(source, R.id.btn_top_right, "method 'onViewClicked'");
    btnTopRightView = view;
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
    SignInActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.monthCalendar = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.tvTitle = null;
    target.btnTopLeft = null;
    target.btnCheckin = null;
    target.tvIntegral = null;
    target.tvIntegralOne = null;

    // Listeners capture target, so removing them stops the views from holding the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnCheckinView.setOnClickListener(null);
    btnCheckinView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
  }
}
