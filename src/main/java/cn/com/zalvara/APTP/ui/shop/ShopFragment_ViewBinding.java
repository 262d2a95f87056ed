/*
 * Connects ShopFragment to its layout: the constructor looks up both lists and both sort buttons
 * in the inflated view, assigns them to the fragment's fields and gives each button a click
 * listener that calls onViewClicked. unbind undoes all of it and may run only once. ShopFragment
 * gets an instance through ButterKnife.bind and calls unbind in onDestroyView.
 */
package cn.com.zalvara.APTP.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as used up.
   */
  private ShopFragment target;

  private View sortCountView;
  private View sortPriceView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of the wrong type; the quoted text names the field
    // in that error.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sort_count, "field 'btnSortCount' and method 'onViewClicked'");
    target.btnSortCount = Utils.castView(view, R.id.btn_sort_count, "field 'btnSortCount'", FancyButton.class);
    sortCountView = view;
    // The debouncing listener drops a second click that follows too quickly, so a fast double tap
    // sorts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort_price, "field 'btnSortPrice' and method 'onViewClicked'");
    target.btnSortPrice = Utils.castView(view, R.id.btn_sort_price, "field 'btnSortPrice'", FancyButton.class);
    sortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind fails instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvItem = null;
    target.btnSortCount = null;
    target.btnSortPrice = null;

    // Removing listeners keeps the buttons from holding the fragment after the view is gone.
    sortCountView.setOnClickListener(null);
    sortCountView = null;
    sortPriceView.setOnClickListener(null);
    sortPriceView = null;
  }
}
