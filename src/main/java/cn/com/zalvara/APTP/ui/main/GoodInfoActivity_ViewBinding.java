/*
 * Binds GoodInfoActivity's view fields to their layout ids and sends clicks from ten views to the
 * single onViewClicked(View) method. That method receives the clicked view and must tell them
 * apart by id. The constructor looks up every required view, casts it to its field's type and
 * attaches a debouncing listener to each clickable one. It also keeps each clickable view in a
 * private field. unbind uses those fields to null the activity's references and detach the
 * listeners. It can run only once.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.views.LandLayoutVideo;

import com.youth.banner.Banner;

import mehdi.sakout.fancybuttons.FancyButton;

public class GoodInfoActivity_ViewBinding implements Unbinder {
  private GoodInfoActivity target;

  /**
   * One field per clickable view. They exist so unbind can detach each listener after the
   * activity's own fields have been nulled.
   */
  private View llSepcClick;

  private View btnCollectionClick;

  private View btnCartClick;

  private View btnAddCartClick;

  private View btnBuyClick;

  private View btnTopLeftClick;

  private View llCommentListClick;

  private View btnVideoClick;

  private View llCouponClick;

  private View btnTopRightClick;

  @UiThread
  public GoodInfoActivity_ViewBinding(GoodInfoActivity target) {
    // Convenience constructor that uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodInfoActivity_ViewBinding(final GoodInfoActivity target, View source) {
    this.target = target;

    View view;
    // Non-clickable views are found and cast in one call. If the layout lacks the id or the view
    // has another type, an exception is thrown here.
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    // Each clickable view is first fetched as a plain View, so it can be stored for unbind. It is
    // then cast into the activity's typed field.
    view = Utils.findRequiredView(source, R.id.ll_sepc, "field 'llSepc' and method 'onViewClicked'");
    target.llSepc = Utils.castView(view, R.id.ll_sepc, "field 'llSepc'", LinearLayout.class);
    llSepcClick = view;
    // All ten listeners pass the clicked view p0 on, rather than a fixed action. This is what lets
    // one handler serve every button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", FancyButton.class);
    btnCollectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cart, "field 'btnCart' and method 'onViewClicked'");
    target.btnCart = Utils.castView(view, R.id.btn_cart, "field 'btnCart'", FancyButton.class);
    btnCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", FancyButton.class);
    btnAddCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", FancyButton.class);
    btnBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name, price, spec and comment container are plain lookups with no click handling.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // The top-left button uses the same shared handler as the others. Any behaviour for it lives
    // in onViewClicked's branch for btn_top_left.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onViewClicked'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", FancyButton.class);
    btnTopLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_list, "field 'llCommentList' and method 'onViewClicked'");
    target.llCommentList = Utils.castView(view, R.id.ll_comment_list, "field 'llCommentList'", LinearLayout.class);
    llCommentListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Remaining display-only views, including the banner, are bound without listeners.
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The video button is a plain Button, while the other buttons here are FancyButtons. Its field
    // type must match this cast.
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", Button.class);
    btnVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player view is bound as LandLayoutVideo. If the layout uses a different class, the cast
    // fails when the screen opens.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
    // The last clickable view, which also routes to the shared handler.
    view = Utils.findRequiredView(source, R.id.btn_top_right, "field 'btnTopRight' and method 'onViewClicked'");
    target.btnTopRight = Utils.castView(view, R.id.btn_top_right, "field 'btnTopRight'", FancyButton.class);
    btnTopRightClick = view;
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
    GoodInfoActivity target = this.target;
    // Taking the target into a local and nulling the field first makes a repeated unbind throw on
    // its null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 bound view fields on the activity are cleared, so the finished activity no longer
    // holds its views through them.
    target.rvEvaluate = null;
    target.rvInfo = null;
    target.llSepc = null;
    target.btnCollection = null;
    target.btnCart = null;
    target.btnAddCart = null;
    target.btnBuy = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSpec = null;
    target.llComment = null;
    target.btnTopLeft = null;
    target.llCommentList = null;
    target.llGood = null;
    target.tvStoreCount = null;
    target.tvCount = null;
    target.banner = null;
    target.btnVideo = null;
    target.detailPlayer = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.tvEventTime = null;
    target.btnTopRight = null;

    // Listeners are removed from the stored views. Otherwise each view would keep its anonymous
    // listener, and through it the activity.
    llSepcClick.setOnClickListener(null);
    llSepcClick = null;
    btnCollectionClick.setOnClickListener(null);
    btnCollectionClick = null;
    btnCartClick.setOnClickListener(null);
    btnCartClick = null;
    btnAddCartClick.setOnClickListener(null);
    btnAddCartClick = null;
    btnBuyClick.setOnClickListener(null);
    btnBuyClick = null;
    btnTopLeftClick.setOnClickListener(null);
    btnTopLeftClick = null;
    llCommentListClick.setOnClickListener(null);
    llCommentListClick = null;
    btnVideoClick.setOnClickListener(null);
    btnVideoClick = null;
    llCouponClick.setOnClickListener(null);
    llCouponClick = null;
    btnTopRightClick.setOnClickListener(null);
    btnTopRightClick = null;
  }
}
