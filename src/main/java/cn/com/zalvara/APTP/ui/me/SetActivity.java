/*
 * Shows the settings screen with its title, current cache size and app version, plus rows for an
 * about page, logging out and clearing the cache. onCreate binds the views before setting any
 * text. One click handler then acts on the tapped view's id. Logout goes through a confirmation
 * popup, and its submit callback clears the stored login state, broadcasts the change and closes
 * the screen.
 */
package cn.com.zalvara.APTP.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.ui.other.WebActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.views.pop.ToastPop;

import com.lxj.xpopup.XPopup;

import es.dmoral.toasty.Toasty;

import mehdi.sakout.fancybuttons.FancyButton;

public class SetActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.ll_abult)
  LinearLayout llAbult;
  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.ll_logout)
  LinearLayout llLogout;
  @BindView(R.id.btn_top_left)
  FancyButton btnTopLeft;
  @BindView(R.id.tv_cache)
  TextView tvCache;
  @BindView(R.id.ll_cache)
  LinearLayout llCache;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set);
    // Binding has to come before the setText calls below, because the view fields are null until
    // then.
    ButterKnife.bind(this);
    tvTitle.setText("设置");
    // The raw size from getCacheSize is turned into display text by getFormatSize.
    tvCache.setText(MyUtils.getFormatSize(MyUtils.getCacheSize(this)));
    tvVersion.setText("当前版本V" + MyUtils.getVersionName(this));
  }

  @OnClick({R.id.btn_top_left, R.id.ll_abult, R.id.ll_logout, R.id.ll_cache})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_top_left:
        finish();
        break;
      case R.id.ll_abult:
        // The about page opens in WebActivity, with its address and heading passed as the url and
        // title extras.
        Intent intent = new Intent(SetActivity.this, WebActivity.class);
        intent.putExtra("url", Config.ABULT);
        intent.putExtra("title", "关于我们");
        startActivity(intent);
        break;
      case R.id.ll_logout:
        new XPopup.Builder(this).asCustom(new ToastPop(this, "退出登录!", "您确定要退出登录吗？", new ToastPop.PopCallBack() {
          @Override
          public void submit() {
            // Clears the user id and nickname and drops the logged-in flag. The two broadcasts,
            // CART_NUM and LOG_OUT, then notify any receivers registered for those actions before
            // the screen closes.
            pref.setUserId("");
            pref.setNickName("");
            pref.setIsLog(false);
            Intent intent = new Intent("CART_NUM");
            sendBroadcast(intent);
            Intent intent1=new Intent("LOG_OUT");
            sendBroadcast(intent1);
            finish();
          }

          @Override
          public void cancel() {

          }
        })).show();
        break;
      case R.id.ll_cache:
        MyUtils.deleteFolderFile(Config.COMPRESS_PATH, false);
        MyUtils.clearImageDiskCache(this);
        // The label is set to 0kb directly rather than measured again after the deletions.
        tvCache.setText("0kb");
        Toasty.normal(this, "清除缓存成功").show();
        break;
    }
  }
}
