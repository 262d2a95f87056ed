/*
 * Binds AddAddressActivity's fields to the views under a root view and sends clicks on the back,
 * save and region views to onViewClicked through debouncing listeners. Kept view references let
 * unbind clear the activity's fields and then remove those three listeners; a second unbind
 * throws.
 */
package cn.com.zalvara.APTP.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private AddAddressActivity target;

  private View btnTopLeftView;

  private View btnTopRightView;

  private View llRegionView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root so lookups reach every id in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description names both the field
    // and the method for that message.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and class-checked in one call.
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_region, "field 'llRegion' and method 'onViewClicked'");
    // The private reference outlives the cleared activity field, so unbind can still detach this
    // listener.
    target.llRegion = Utils.castView(view, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
    llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopLeft = null;
    target.tvTitle = null;
    target.btnTopRight = null;
    target.edUsername = null;
    target.edPhone = null;
    target.tvRegion = null;
    target.llRegion = null;
    target.edAddress = null;

    // Listeners are removed through the private references, which are independent of the fields
    // just set to null.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
  }
}
