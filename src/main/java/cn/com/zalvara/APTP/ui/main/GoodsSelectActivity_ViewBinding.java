/*
 * Connects GoodsSelectActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's matching field, and gives the three buttons debounced click
 * listeners that all call onViewClicked. unbind reverses this by clearing the fields and detaching
 * those listeners.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import com.vlonjatg.progressactivity.ProgressLinearLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class GoodsSelectActivity_ViewBinding implements Unbinder {
  private GoodsSelectActivity target;

  /**
   * These three views are kept so unbind can remove their click listeners after the activity
   * fields are cleared.
   */
  private View btnTopLeftView;
  private View btnSearchView;
  private View btnCloseView;

  @UiThread
  public GoodsSelectActivity_ViewBinding(GoodsSelectActivity target) {
    // The one-argument form uses the window's decor view as the root from which every id is looked
    // up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSelectActivity_ViewBinding(final GoodsSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method to report if the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftView = view;
    // The debouncing listener passes clicks through to doClick, which forwards the clicked view to
    // onViewClicked so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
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
    GoodsSelectActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.edContent = null;
    target.rvList = null;
    target.btnSearch = null;
    target.progress = null;
    target.btnClose = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous listener classes.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
