/*
 * Wires a LiveActivity to its layout: the constructor looks up each view by resource id, stores it
 * in the activity's fields, and attaches click listeners to five buttons that all forward to the
 * activity's onViewClicked. unbind reverses this by nulling the activity's fields and detaching
 * the listeners, and it may run only once per binding instance. The five button views are also
 * kept in this object's own fields, so unbind can still remove their listeners after the
 * activity's references are gone.
 */
package cn.com.zalvara.APTP.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.views.LoveLayout.LoveLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  private LiveActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's btnBack field holds the same
   * view, typed as Button.
   */
  private View btnBackView;
  private View btnStartorstopView;
  private View btnSwitchCameraView;
  private View btnTurnOnFlashLightView;
  private View btnSetHomeOrientationView;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the window's decor view as the search root, so every id below must already exist in the
    // inflated content, which means this must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only feeds that error message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Looked up untyped first, so the same View can be cast into the Button field and also kept in
    // btnBackView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // so rapid taps reach onViewClicked once; the shared handler gets the clicked view and must
    // tell the buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_startorstop, "field 'btnStartorstop' and method 'onViewClicked'");
    target.btnStartorstop = Utils.castView(view, R.id.btn_startorstop, "field 'btnStartorstop'", Button.class);
    btnStartorstopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switchCamera, "field 'btnSwitchCamera' and method 'onViewClicked'");
    target.btnSwitchCamera = Utils.castView(view, R.id.btn_switchCamera, "field 'btnSwitchCamera'", Button.class);
    btnSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_turnOnFlashLight, "field 'btnTurnOnFlashLight' and method 'onViewClicked'");
    target.btnTurnOnFlashLight = Utils.castView(view, R.id.btn_turnOnFlashLight, "field 'btnTurnOnFlashLight'", Button.class);
    btnTurnOnFlashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setHomeOrientation, "field 'btnSetHomeOrientation' and method 'onViewClicked'");
    target.btnSetHomeOrientation = Utils.castView(view, R.id.btn_setHomeOrientation, "field 'btnSetHomeOrientation'", Button.class);
    btnSetHomeOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.llLove = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'llLove'", LoveLayout.class);
    target.rlHeart = Utils.findRequiredViewAsType(source, R.id.rl_heart, "field 'rlHeart'", RelativeLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call trips the guard above.
    this.target = null;

    target.videoView = null;
    target.ivBg = null;
    target.btnBack = null;
    target.tvMembers = null;
    target.btnStartorstop = null;
    target.btnSwitchCamera = null;
    target.btnTurnOnFlashLight = null;
    target.btnSetHomeOrientation = null;
    target.rvMsg = null;
    target.llLove = null;
    target.rlHeart = null;
    target.tvStart = null;

    // Listeners are removed through the locally kept views because the activity's fields were just
    // nulled; this also drops the anonymous listeners' reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnStartorstopView.setOnClickListener(null);
    btnStartorstopView = null;
    btnSwitchCameraView.setOnClickListener(null);
    btnSwitchCameraView = null;
    btnTurnOnFlashLightView.setOnClickListener(null);
    btnTurnOnFlashLightView = null;
    btnSetHomeOrientationView.setOnClickListener(null);
    btnSetHomeOrientationView = null;
  }
}
