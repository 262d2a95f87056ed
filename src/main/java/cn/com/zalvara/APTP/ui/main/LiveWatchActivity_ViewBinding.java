/*
 * Connects the activity's annotated fields and click handler to views in its layout, and releases
 * them again. The constructor looks up each required view by id and casts it to the field's type.
 * For the heart area, back button and send bar it also installs a click listener that forwards to
 * onViewClicked. Those three views are kept in fields so that unbind can clear their listeners
 * after nulling the activity's view fields.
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
import cn.com.zalvara.APTP.views.LoveLayout.LoveLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveWatchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private LiveWatchActivity target;

  private View rlHeartView;
  private View btnBackView;
  private View llSendView;

  @UiThread
  public LiveWatchActivity_ViewBinding(LiveWatchActivity target) {
    // With no root given, the window's decor view is searched, so every id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveWatchActivity_ViewBinding(final LiveWatchActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llLove = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'llLove'", LoveLayout.class);
    // A failed lookup or a wrong view type raises an error naming the field, so layout ids and
    // field types must stay in step.
    view = Utils.findRequiredView(source, R.id.rl_heart, "field 'rlHeart' and method 'onViewClicked'");
    target.rlHeart = Utils.castView(view, R.id.rl_heart, "field 'rlHeart'", RelativeLayout.class);
    rlHeartView = view;
    // The debouncing listener ignores a click that arrives again before the main thread runs its
    // re-enable step, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvMembers = Utils.findRequiredViewAsType(source, R.id.tv_members, "field 'tvMembers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send, "field 'llSend' and method 'onViewClicked'");
    target.llSend = Utils.castView(view, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveWatchActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivBg = null;
    target.llLove = null;
    target.rlHeart = null;
    target.ivHead = null;
    target.tvMembers = null;
    target.btnBack = null;
    target.llSend = null;
    target.rvMsg = null;
    target.tvName = null;

    // Listeners are removed from the kept views so those views no longer hold a path back to the
    // activity.
    rlHeartView.setOnClickListener(null);
    rlHeartView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llSendView.setOnClickListener(null);
    llSendView = null;
  }
}
