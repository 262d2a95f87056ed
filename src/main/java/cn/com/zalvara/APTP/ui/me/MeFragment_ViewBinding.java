/*
 * Looks up the fragment's views under a given root and writes twenty-nine of them into MeFragment
 * fields. Sixteen of those also get a debounced listener that passes the tapped view to the
 * fragment's single onViewClicked(View). The binding keeps its own reference to each clickable
 * view, so unbind() can still detach listeners after nulling the fragment's fields. unbind()
 * clears the fields first, then the listeners, and may run only once.
 */
package cn.com.zalvara.APTP.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

/**
 * Binds MeFragment's views and wires its sixteen click targets to onViewClicked.
 * unbind() undoes both.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); unbind() uses its null state to detect a
   * repeated call.
   */
  private MeFragment target;

  /**
   * These point at the same objects as the fragment's fields for the clickable views; the
   * fragment's copies are nulled first in unbind(), so the listeners are reached through these.
   */
  private View tvLogView;
  private View llAllView;
  private View llWaitpayView;
  private View llWaitsendView;
  private View llWaitgetView;
  private View llOverView;
  private View llWarrantView;
  private View llPvView;
  private View llActiveView;
  private View btnCheckinView;
  private View llAddressView;
  private View llBindView;
  private View llSetView;
  private View llCollectionView;
  private View llCenterView;
  private View btnCopyView;

  /**
   * This is the only constructor, with no decor-view default; the caller passes the view tree to
   * search, such as the fragment's inflated root, and calls it on the UI thread.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views use the one-step lookup that finds and casts together, and it throws with
    // the quoted field name when the id is missing or the class differs.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'tvPv'", TextView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
    target.tvWarrant = Utils.findRequiredViewAsType(source, R.id.tv_warrant, "field 'tvWarrant'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // This binding attaches no listener to the four msg buttons.
    target.msgWaitPay = Utils.findRequiredViewAsType(source, R.id.msg_wait_pay, "field 'msgWaitPay'", Button.class);
    target.msgWaitSend = Utils.findRequiredViewAsType(source, R.id.msg_wait_send, "field 'msgWaitSend'", Button.class);
    target.msgWaitGet = Utils.findRequiredViewAsType(source, R.id.msg_wait_get, "field 'msgWaitGet'", Button.class);
    target.msgWaitComment = Utils.findRequiredViewAsType(source, R.id.msg_wait_comment, "field 'msgWaitComment'", Button.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so one
    // object backs both tvLog and tvLogView, and the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onViewClicked'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    tvLogView = view;
    // The debouncing listener drops a further click that arrives before it re-enables, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call this same method, so the passed view p0 is the only thing
        // that tells the calls apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waitpay, "field 'llWaitpay' and method 'onViewClicked'");
    target.llWaitpay = Utils.castView(view, R.id.ll_waitpay, "field 'llWaitpay'", LinearLayout.class);
    llWaitpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waitsend, "field 'llWaitsend' and method 'onViewClicked'");
    target.llWaitsend = Utils.castView(view, R.id.ll_waitsend, "field 'llWaitsend'", LinearLayout.class);
    llWaitsendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waitget, "field 'llWaitget' and method 'onViewClicked'");
    target.llWaitget = Utils.castView(view, R.id.ll_waitget, "field 'llWaitget'", LinearLayout.class);
    llWaitgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    llOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llTop sits between the clickable rows in lookup order but gets no listener; the order of
    // these lookups does not matter because each one is independent.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_warrant, "field 'llWarrant' and method 'onViewClicked'");
    target.llWarrant = Utils.castView(view, R.id.ll_warrant, "field 'llWarrant'", LinearLayout.class);
    llWarrantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pv, "field 'llPv' and method 'onViewClicked'");
    target.llPv = Utils.castView(view, R.id.ll_pv, "field 'llPv'", LinearLayout.class);
    llPvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active, "field 'llActive' and method 'onViewClicked'");
    target.llActive = Utils.castView(view, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    llActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llLoged and llLog are bound for display only, and neither gets a click listener.
    target.llLoged = Utils.findRequiredViewAsType(source, R.id.ll_loged, "field 'llLoged'", LinearLayout.class);
    target.llLog = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'llLog'", LinearLayout.class);
    // btnCheckin is cast to Button rather than LinearLayout, so if the layout changes its type,
    // castView throws at bind time.
    view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'btnCheckin' and method 'onViewClicked'");
    target.btnCheckin = Utils.castView(view, R.id.btn_checkin, "field 'btnCheckin'", Button.class);
    btnCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "field 'llBind' and method 'onViewClicked'");
    target.llBind = Utils.castView(view, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    llBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_center, "field 'llCenter' and method 'onViewClicked'");
    target.llCenter = Utils.castView(view, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the sixteen listeners; a clickable view added to this list also needs a private
    // field above and a clearing pair in unbind().
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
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
    // Copied to a local so this.target can be nulled before the fragment's fields are cleared
    // through the local.
    MeFragment target = this.target;
    // Throws on a second unbind() before it can reach the listener fields below, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment instance
    // lives on, and code that reads them after unbind() gets null.
    target.tvName = null;
    target.tvPv = null;
    target.tvActive = null;
    target.tvWarrant = null;
    target.tvSn = null;
    target.ivHead = null;
    target.msgWaitPay = null;
    target.msgWaitSend = null;
    target.msgWaitGet = null;
    target.msgWaitComment = null;
    target.tvLog = null;
    target.llAll = null;
    target.llWaitpay = null;
    target.llWaitsend = null;
    target.llWaitget = null;
    target.llOver = null;
    target.llTop = null;
    target.llWarrant = null;
    target.llPv = null;
    target.llActive = null;
    target.llLoged = null;
    target.llLog = null;
    target.btnCheckin = null;
    target.llAddress = null;
    target.llBind = null;
    target.llSet = null;
    target.llCollection = null;
    target.llCenter = null;
    target.btnCopy = null;

    // Detaching the listeners matters because each anonymous listener holds the fragment; after
    // that the binding drops its own view references too.
    tvLogView.setOnClickListener(null);
    tvLogView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llWaitpayView.setOnClickListener(null);
    llWaitpayView = null;
    llWaitsendView.setOnClickListener(null);
    llWaitsendView = null;
    llWaitgetView.setOnClickListener(null);
    llWaitgetView = null;
    llOverView.setOnClickListener(null);
    llOverView = null;
    llWarrantView.setOnClickListener(null);
    llWarrantView = null;
    llPvView.setOnClickListener(null);
    llPvView = null;
    llActiveView.setOnClickListener(null);
    llActiveView = null;
    btnCheckinView.setOnClickListener(null);
    btnCheckinView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llBindView.setOnClickListener(null);
    llBindView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCenterView.setOnClickListener(null);
    llCenterView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
