/*
 * Wires a HomeFragment to the views in its inflated layout. The constructor looks up each required
 * view by resource id, casts it to the declared widget type and stores it in the fragment's
 * fields. Six of those views are also hooked to the fragment's onViewClicked through debouncing
 * click listeners. unbind reverses this by nulling every fragment field and detaching those six
 * listeners, and it may run only once per binding object.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;

import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, which unbind treats as an error.
   */
  private HomeFragment target;

  /**
   * Each of these six holds a view that received a click listener in the constructor, so unbind
   * can still reach it after the fragment fields are nulled; display-only views need no such
   * reference because nothing was attached to them.
   */
  private View btnCaremaViewRef;
  private View ivAdViewRef;
  private View rl1ViewRef;
  private View rl2ViewRef;
  private View rl3ViewRef;
  private View rl4ViewRef;

  /**
   * Must run on the UI thread. Each lookup is expected to throw if the id is missing from source
   * or the view is not of the requested type, and the description string passed with it names the
   * field and, where relevant, the click method for that error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first and cast separately, because the same
    // untyped reference is kept for the listener and for the ViewRef field.
    view = Utils.findRequiredView(source, R.id.btn_carema, "field 'btnCarema' and method 'onViewClicked'");
    target.btnCarema = Utils.castView(view, R.id.btn_carema, "field 'btnCarema'", Button.class);
    btnCaremaViewRef = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. All six
    // clickable views share the one onViewClicked method, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are found and cast in a single call.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", RecyclerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four rl views follow the same lookup, cast, store and listen steps as the button above.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onViewClicked'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    rl3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    rl4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background images and item views below are display-only and get no listener.
    target.rl1Bg = Utils.findRequiredViewAsType(source, R.id.rl1_bg, "field 'rl1Bg'", ImageView.class);
    target.rl2Bg = Utils.findRequiredViewAsType(source, R.id.rl2_bg, "field 'rl2Bg'", ImageView.class);
    target.rl3Bg = Utils.findRequiredViewAsType(source, R.id.rl3_bg, "field 'rl3Bg'", ImageView.class);
    target.rl4Bg = Utils.findRequiredViewAsType(source, R.id.rl4_bg, "field 'rl4Bg'", ImageView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'ivItem4'", ImageView.class);
    target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
    target.llCatePlace = Utils.findRequiredViewAsType(source, R.id.ll_cate_place, "field 'llCatePlace'", LinearLayout.class);
    target.ivNoticePlace = Utils.findRequiredViewAsType(source, R.id.iv_notice_place, "field 'ivNoticePlace'", ImageView.class);
    target.tvNoticePlace = Utils.findRequiredViewAsType(source, R.id.tv_notice_place, "field 'tvNoticePlace'", TextView.class);
    target.llNoticePlace = Utils.findRequiredViewAsType(source, R.id.ll_notice_place, "field 'llNoticePlace'", LinearLayout.class);
  }

  /**
   * Overrides must call through to this method. It nulls every field so the fragment keeps no
   * references to the bound views, and a second call throws because target is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guard against a repeat call: target is nulled on the next line, so any second unbind lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the resets below, which work through the local copy, so the
    // binding counts as released even if a later step throws.
    this.target = null;

    target.btnCarema = null;
    target.banner = null;
    target.rvCate = null;
    target.marqueeView = null;
    target.rlTop = null;
    target.ivAd = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.rl1Bg = null;
    target.rl2Bg = null;
    target.rl3Bg = null;
    target.rl4Bg = null;
    target.llNotice = null;
    target.tvLook = null;
    target.ivItem1 = null;
    target.tvItem1 = null;
    target.ivItem2 = null;
    target.tvItem2 = null;
    target.ivItem3 = null;
    target.tvItem3 = null;
    target.ivItem4 = null;
    target.tvItem4 = null;
    target.llCatePlace = null;
    target.ivNoticePlace = null;
    target.tvNoticePlace = null;
    target.llNoticePlace = null;

    // Listeners are removed through the saved references, since the matching fragment fields are
    // already null at this point.
    btnCaremaViewRef.setOnClickListener(null);
    btnCaremaViewRef = null;
    ivAdViewRef.setOnClickListener(null);
    ivAdViewRef = null;
    rl1ViewRef.setOnClickListener(null);
    rl1ViewRef = null;
    rl2ViewRef.setOnClickListener(null);
    rl2ViewRef = null;
    rl3ViewRef.setOnClickListener(null);
    rl3ViewRef = null;
    rl4ViewRef.setOnClickListener(null);
    rl4ViewRef = null;
  }
}
