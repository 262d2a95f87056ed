/*
 * Shows a paged news list with pull-to-refresh and load-more. initData posts the pid cursor to
 * Config.NEWS_LIST; each accepted response supplies the next pid and a page of items, which are
 * appended to beans for the adapter to show. isMore becomes true once a page comes back short or
 * empty, or the request is rejected, and from then on load-more only shows a toast. Refresh resets
 * beans, isMore and pid and then loads again from the start. Tapping an item opens WebActivity
 * with that item's url.
 */
package cn.com.zalvara.APTP.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.NewsAdapter;
import cn.com.zalvara.APTP.bean.NewsBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.ui.other.WebActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class NewsActivity extends BaseActivity {


    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.progress)
    ProgressLinearLayout progress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter: initData appends each page here, and refresh clears it.
     */
    List<NewsBean.DataBean> beans = new ArrayList<>();
    NewsAdapter adapter;

    /**
     * Starts at "0" and is reset to "0" on refresh; each successful response replaces it with that
     * response's "pid" value.
     */
    String pid = "0";
    /**
     * Once true, load-more stops requesting pages until a refresh sets it back to false.
     */
    boolean isMore;

    private MaterialHeader mMaterialHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        tvTitle.setText("新闻动态");
        initView();
        initData();
    }

    public void initView() {

        rvNews.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter(NewsActivity.this, R.layout.item_news, beans);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(NewsActivity.this, WebActivity.class);
            //传入intent对象
            intent.putExtra("url", beans.get(position).getUrl());
            intent.putExtra("title", "详情");
            //开始Activity
            startActivity(intent);
        });

        // The same gray layout is inflated twice, once for the header and once for the footer,
        // because one view can have only one parent.
        View head = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvNews.getParent(), false);
        View foot = getLayoutInflater().inflate(R.layout.view_gray_footer, (ViewGroup) rvNews.getParent(), false);
        adapter.addFooterView(foot);
        adapter.addHeaderView(head);

        rvNews.setAdapter(adapter);


        //下拉刷新
        mMaterialHeader = new MaterialHeader(this).setShowBezierWave(true);
        mMaterialHeader.setColorSchemeColors(Color.parseColor("#46b39d"));
        refreshLayout.setRefreshHeader(mMaterialHeader);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        mMaterialHeader.setShowBezierWave(false);

        // Requests the next page only while isMore is false; otherwise it shows a toast and ends
        // the load-more animation after 500 ms.
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (!isMore) {
                initData();
            } else {
                Toasty.normal(NewsActivity.this, "没有更多了").show();
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.finishLoadMore();
                    }
                }, 500);
            }
        });

        // All three paging fields are reset before the request, so the first page returned
        // replaces the old list.
        refreshLayout.setOnRefreshListener(layout -> {
            beans.clear();
            isMore = false;
            pid = "0";
            initData();
        });
    }

    public void initData() {
        // loading, parser and gson are inherited from BaseActivity.
        OkHttpUtils.post(loading, Config.NEWS_LIST, "para", HttpSend.newsList(pid), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String response) {
                // Both the refresh and load-more indicators are stopped before parsing, whichever
                // one started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JsonObject object = (JsonObject) parser.parse(response);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        // The next cursor is read before the page is mapped, so pid moves forward
                        // even when the page is empty.
                        JsonPrimitive prim = object.getAsJsonPrimitive("pid");
                        pid = gson.fromJson(prim, String.class);
                        NewsBean bean = gson.fromJson(object, NewsBean.class);

                        // Example: a page of 20 items is appended and leaves isMore false, so
                        // another load is allowed; a page of 7 is appended and sets isMore to
                        // true; an empty page also sets it to true.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                beans.add(bean.getData().get(i));
                            }
                            adapter.setNewData(beans);
                            // a page shorter than 20 items is the last one
                            if (bean.getData().size() < 20) {
                                isMore = true;
                            }
                        } else {
                            isMore = true;
                        }
                        progress.showContent();
                    } else {
                        // A rejected response also stops paging. The empty view is shown only when
                        // nothing has loaded yet, so earlier pages stay visible.
                        isMore = true;
                        if (beans == null || beans.size() == 0)
                            progress.showEmpty(null, "暂无新闻动态", "", skipIds);
                    }
                });
            }

            @Override
            public void fild() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // isMore and pid are left unchanged, so a later load-more asks for the same page
                // again.
                adapter.setNewData(beans);
                Toasty.normal(NewsActivity.this, "网络错误").show();
            }
        });
    }


    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        // Closes the screen; this method is wired to the top-left button by the view binding.
        finish();
    }
}
