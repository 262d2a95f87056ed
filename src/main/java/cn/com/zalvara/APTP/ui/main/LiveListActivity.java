/*
 * Shows a two-column staggered grid of live streams, fetched page by page twenty at a time, with
 * pull-to-refresh and load-more. initData posts a request for the current page, and its success
 * callback appends results to the shared beans list, hands that list to the adapter, and either
 * advances page or sets isMore once the total is covered. The refresh listener clears beans and
 * resets paging before calling initData, while the load-more listener fetches again only while
 * isMore is false. Tapping an item opens the watch screen with that item as JSON, and the
 * top-right button opens the create screen only when the last response granted live permission.
 */
package cn.com.zalvara.APTP.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.LiveListAdapter;
import cn.com.zalvara.APTP.bean.LiveListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class LiveListActivity extends BaseActivity {

	@BindView(R.id.btn_top_left)
	FancyButton btnTopLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.btn_top_right)
	FancyButton btnTopRight;
	@BindView(R.id.rv_live)
	RecyclerView rvLive;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.progress)
	ProgressLinearLayout progress;

	private MaterialHeader mMaterialHeader;
	/**
	 * Next page to request, starting at 1; it advances only after a successful response that
	 * leaves items still to load.
	 */
	int page = 1;
	LiveListAdapter adapter;
	List<LiveListBean.DataBean.OnlineInfoBean> beans = new ArrayList<>();
	/**
	 * True once the loaded pages cover the reported total, meaning there is nothing more to fetch;
	 * false means another page can be requested.
	 */
	boolean isMore;
	/**
	 * Last parsed response; it stays null until the first successful load, which onViewClicked
	 * depends on.
	 */
	LiveListBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_list);
		ButterKnife.bind(this);
		initView();
		initData();
	}

	public void initView() {
		tvTitle.setText("直播列表");
		btnTopRight.setText("发起直播");
		LiveListActivity activity = this;
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		rvLive.setLayoutManager(manager);
		adapter = new LiveListAdapter(this, R.layout.item_live_list, beans);
		// The lambda's adapter parameter shadows the field. The clicked position indexes beans,
		// the same list the adapter displays, and that entry is serialised to JSON under the
		// "data" extra.
		adapter.setOnItemClickListener((adapter, view, i) -> {
			Intent intent = new Intent(activity, LiveWatchActivity.class);
			intent.putExtra("data", gson.toJson(beans.get(i)));
			activity.startActivity(intent);
		});
		rvLive.setAdapter(adapter);
		MaterialHeader header = new MaterialHeader(this).setShowBezierWave(true);
		header.setColorSchemeColors(Color.parseColor("#46b39d"));
		refreshLayout.setRefreshHeader(header);
		refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
		refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);
		refreshLayout.setDisableContentWhenRefresh(true);
		refreshLayout.setDisableContentWhenLoading(true);
		refreshLayout.setEnableHeaderTranslationContent(false);
		// Reads the header back and turns the bezier wave off, so the true passed at construction
		// is not what ends up in effect.
		mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
		mMaterialHeader.setShowBezierWave(false);
		// Because isMore true means the end was reached, a load-more gesture at the end shows a
		// toast and finishes the spinner after half a second instead of sending a request.
		refreshLayout.setOnLoadMoreListener(layout -> {
			if (!isMore) {
				initData();
			} else {
				Toasty.normal(activity, "没有更多了").show();
				layout.getLayout().postDelayed(new Runnable() {
					@Override
					public void run() {
						layout.finishLoadMore();
					}
				}, 500);
			}
		});
		// Clearing the list and resetting page and isMore before fetching makes the next response
		// rebuild the content from page 1.
		refreshLayout.setOnRefreshListener(layout -> {
			beans.clear();
			isMore = false;
			page = 1;
			initData();
		});
	}

	public void initData() {
		OkHttpUtils.post(loading, Config.LIVE_LIST, "para", HttpSend.liveList(pref.getUserId(), page + "", "20"), new OkHttpUtils.HttpCallBack() {
			@Override
			public void success(String s) {
				// Both indicators are finished, whichever gesture started the request.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				JsonObject object = (JsonObject) parser.parse(s);
				// Parsing happens on the callback's thread; list, adapter and empty-state updates
				// are posted to the UI thread.
				runOnUiThread(() -> {
					if (MyUtils.isSuccess(object)) {
						bean = gson.fromJson(object, LiveListBean.class);
						if (bean.getData().getOnlineInfo() != null && bean.getData().getOnlineInfo().size() > 0) {
							beans.addAll(bean.getData().getOnlineInfo());
						}
						adapter.setNewData(beans);
						int totalNum = Integer.parseInt(gson.fromJson(bean.getData().getTotalNum(), String.class));
						// Example with a total of 45: page 1 covers 20, so page becomes 2; page 2
						// covers 40, so page becomes 3; page 3 covers 60, which is at least 45, so
						// isMore turns true and page stays 3.
						if (page * 20 >= totalNum) {
							isMore = true;
						} else {
							isMore = false;
							page++;
						}
						if (beans.size() == 0) {
							progress.showEmpty(null, "当前暂无直播", "", skipIds);
						} else {
							progress.showContent();
						}
					} else {
						// On a non-success response, items already loaded stay visible, and the
						// empty view appears only if nothing has been loaded yet.
						if (beans == null || beans.size() == 0) {
							progress.showEmpty(null, "当前暂无直播", "", skipIds);
						}
					}
				});
			}

			@Override
			public void fild() {
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				// On network failure the paging state is left as it was, so the next load-more
				// requests the same page again.
				adapter.setNewData(beans);
				Toasty.normal(LiveListActivity.this, "网络错误").show();
			}
		});
	}

	@OnClick({R.id.btn_top_left, R.id.btn_top_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_top_left:
				finish();
				break;
			case R.id.btn_top_right:
				// Requires a loaded response whose is_live value is exactly "1"; before any
				// successful load, bean is null and the no-permission toast is shown.
				if (bean != null && bean.getData().getIs_live().equals("1")) {
					startActivity(new Intent(this, CreateLiveActivity.class));
				} else {
					Toasty.normal(this, "您没有直播权限").show();
				}
				break;
		}
	}
}
