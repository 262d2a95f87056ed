/*
 * Finds LogActivity's eight display and input fields under a root and attaches a debounced
 * listener to four more views, each of which passes itself to onViewClicked(View). Those four have
 * no activity field, so only this binding holds them. unbind() nulls the eight fields, then
 * detaches the four listeners, and throws if it is called a second time.
 */
package cn.com.zalvara.APTP.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

/**
 * Binds LogActivity's fields and routes its four clickable views to onViewClicked.
 */
public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  /**
   * The binding's only references to the clickable views, needed to remove their listeners in
   * unbind().
   */
  private View btnBackView;
  private View btnCommitView;
  private View tvRegView;
  private View tvForgetView;

  @UiThread
  public LogActivity_ViewBinding(LogActivity target) {
    // The search root is the window decor view, so setContentView must come before binding, as it
    // does in LogActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw with the quoted field name when an id is absent or the view has another
    // class.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    // Looked up only for its click; the description names no field because LogActivity declares
    // none for this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the tapped view, and LogActivity switches
        // on that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClicked'");
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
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
    LogActivity target = this.target;
    // A repeated unbind() throws here before it reaches the listener fields, which would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.ivPhone = null;
    target.edPhone = null;
    target.llPhone = null;
    target.ivPwd = null;
    target.edPwd = null;
    target.llPwd = null;

    // Each listener holds the activity through its captured target, so detaching it lets the
    // activity be collected.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
