/*
 * Connects MainFragment's annotated view fields and click method to views in its inflated layout,
 * and undoes that on unbind. The constructor looks up each id in source, which throws if a
 * required view is missing or has the wrong type, and it gives the search button a debounced
 * listener that calls onViewClicked. unbind works once; a second call throws IllegalStateException
 * because target has been cleared.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import com.flyco.tablayout.SlidingTabLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are nulled.
   */
  private View view2131296372;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", FancyButton.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.tab = null;
    target.vp = null;

    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
