/*
 * Lists the comments of one item, given by the id extra, twenty per page with pull-down refresh
 * and pull-up paging, and opens comment pictures in a full-screen viewer. onCreate binds the views
 * and initView sets up the viewer and the refresh layout, then starts a refresh whose listener
 * resets the list, the end flag and the cursor pid before fetching. initData posts id, pid and a
 * page size of 20, appends the returned comments, and stores the pid from the response as the next
 * cursor. It sets isMore when a page comes back short, empty or with a failed status, after which
 * load-more only shows a notice. Each update builds a new adapter over the shared list.
 */
package cn.com.zalvara.APTP.ui.main;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.GoodsEvaluateAdapter;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.CustomLoadingUIProvider2;
import cn.com.zalvara.APTP.utils.GlideSimpleLoader;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.DecorationLayout;
import cn.com.zalvara.APTP.views.MessagePicturesLayout;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CommentListActivity extends BaseActivity implements MessagePicturesLayout.Callback {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    private String id;
    /**
     * Left false, so the viewer below is given the status bar height as its top offset instead of
     * 0.
     */
    boolean isTranslucentStatus = false;
    private ImageWatcherHelper iwHelper;
    /**
     * Paging cursor: "0" asks for the first page, then each successful answer replaces it with the
     * pid it returns.
     */
    String pid = "0";
    /**
     * True once the end of the comments is reached; while true, load-more sends no request.
     */
    boolean isMore;
    /**
     * Grows across pages and is handed whole to each new adapter.
     */
    List<GoodsInfoBean.DataBean.CommentBean> list = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DecorationLayout layDecoration;
    private MaterialHeader mMaterialHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        // The id is sent with every page request made from initData.
        id = getIntent().getStringExtra("id");
        // Must run before initView, which uses the bound title, list and refresh layout.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvTitle.setText("评论");
        layDecoration = new DecorationLayout(this);

        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader()) // glide 图片加载器
                .setTranslucentStatus(!isTranslucentStatus ? MyUtils.calcStatusBarHeight(this) : 0) // 配置状态栏高度
                .setErrorImageRes(R.mipmap.error_picture)
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() { // 长按图片的回调
                    @Override
                    public void onPictureLongPress(ImageView v, Uri uri, int pos) {
                    }
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int pos, Uri uri, float animatedValue, int state) {
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int pos, Uri uri, int state) {
                    }
                }) // 状态改变的回调

                .setOtherView(layDecoration) // 你的自定义ui
                .addOnPageChangeListener(layDecoration) // 页面切换时向外层抛出回调
                .setLoadingUIProvider(new CustomLoadingUIProvider2()) // 自定义loading
        ;
        // Links the decoration layer, already set as the viewer's other view and page listener,
        // back to the helper.
        layDecoration.attachImageWatcher(iwHelper);

        MaterialHeader header = new MaterialHeader(this).setShowBezierWave(true);
        header.setColorSchemeColors(Color.parseColor("#46b39d"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setPrimaryColorsId(R.color.tab_checked, android.R.color.white);//全局设置主题颜色
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移列表或者内容

        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        // The header read back is the one set above, so the wave turned on when it was built ends
        // up off.
        mMaterialHeader.setShowBezierWave(false);
        // The first page is loaded through this refresh, by the refresh listener set below, which
        // runs the reset and the first fetch.
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While paging has not ended, the next page is requested with the stored cursor.
                if (!isMore) {
                    initData(pid);
                } else {
                    Toasty.normal(CommentListActivity.this, "没有更多了").show();
                    // No request runs to close the footer here, so it is closed after 500 ms.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 500);
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh clears the list and the rows showing it, the end flag and the cursor
                // together so paging starts again from page one.
                list.clear();
                initEvaluate(list);
                isMore = false;
                pid = "0";
                initData(pid);

            }
        });
    }

    public void initData(String pid) {
        // The page size "20" must match the 20 in the short-page test in success.
        OkHttpUtils.post(Config.COMMENT_LIST, "para", HttpSend.getCommentList(id, pid, "20"), new OkHttpUtils.HttpCallBack() {

            @Override
            public void success(String result) {
                // Both are finished because either a refresh or a load-more may be the one
                // waiting.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JsonObject object = (JsonObject) parser.parse(result);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        JsonPrimitive jsonPrimitive = object.getAsJsonPrimitive("pid");
                        // Writes the field, not the parameter of the same name, so the next
                        // load-more sends the cursor from this answer.
                        CommentListActivity.this.pid = gson.fromJson(jsonPrimitive, String.class);
                        JsonArray array = object.getAsJsonArray("data");
                        if (array != null && array.size() > 0) {
                            // Appends to the existing rows, so pages accumulate until a refresh
                            // clears them.
                            for (int i = 0; i < array.size(); i++) {
                                GoodsInfoBean.DataBean.CommentBean bean = gson.fromJson(array.get(i), GoodsInfoBean.DataBean.CommentBean.class);
                                CommentListActivity.this.list.add(bean);
                            }
                            // The adapter is rebuilt over the whole list rather than told about
                            // the new rows.
                            initEvaluate(CommentListActivity.this.list);
                            // For example, 20 rows leave paging open, while 13 rows end it; a last
                            // page of exactly 20 leads to one more request, which comes back empty
                            // and sets the flag in the branch below.
                            if (array.size() < 20) {
                                isMore = true;
                            }
                        } else {
                            isMore = true;
                            Toasty.normal(CommentListActivity.this, "没有更多了").show();
                        }
                    } else {
                        // A failed status also ends paging; only a refresh resets isMore.
                        isMore = true;
                        Toasty.normal(CommentListActivity.this, "没有更多了").show();
                    }
                });
            }

            @Override
            public void fild() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toasty.normal(CommentListActivity.this, "网络错误").show();
            }
        });
    }

    public void initEvaluate(List<GoodsInfoBean.DataBean.CommentBean> commentBeans) {
        // Each call sets a new layout manager and adapter, so the whole list is bound again.
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluate.setNestedScrollingEnabled(false);
        GoodsEvaluateAdapter adapter = new GoodsEvaluateAdapter(R.layout.item_comment, commentBeans, this, this);
        rvEvaluate.setAdapter(adapter);
    }


    @Override
    public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageContainer, List<Uri> originList) {
        // Opens the viewer at the tapped thumbnail, with its sibling thumbnails and the full-size
        // image uris.
        iwHelper.show(imageView, imageContainer, originList);
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        finish();
    }
}
