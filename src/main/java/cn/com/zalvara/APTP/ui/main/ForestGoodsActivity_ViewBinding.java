/*
 * Connects ForestGoodsActivity's annotated fields to the views of its layout and routes the
 * top-left button's clicks to onViewClicked. unbind clears those references once, after which the
 * binding cannot be reused.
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

import mehdi.sakout.fancybuttons.FancyButton;

public class ForestGoodsActivity_ViewBinding implements Unbinder {
  private ForestGoodsActivity target;

  private View btnTopLeftClick;

  @UiThread
  public ForestGoodsActivity_ViewBinding(ForestGoodsActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForestGoodsActivity_ViewBinding(final ForestGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A required lookup fails with an exception when the id is absent, and the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftClick = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so the screen
    // is not closed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForestGoodsActivity target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.refreshLayout = null;
    target.btnTopLeft = null;
    target.tvTitle = null;

    // The clicked view is kept in btnTopLeftClick only so its listener can be removed here.
    btnTopLeftClick.setOnClickListener(null);
    btnTopLeftClick = null;
  }
}
