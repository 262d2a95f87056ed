/*
 * Shows one product's detail page and its purchase actions. onCreate reads the goods id, an
 * optional referrer id ("0" when absent) and a flag from the intent, then builds the image viewer
 * and loading placeholders, requests the goods info and records the referral. When the response
 * arrives, goodsInfoBean is filled and drives the price, stock, spec, coupon, banner, comment and
 * image views, with a countdown while a flash sale is running. Click handlers read goodsInfoBean
 * and recId for the cart, buy, collect, share, video, coupon and spec actions, and the popups
 * write their changes back into goodsInfoBean. The isPlay and isPause flags link the embedded
 * video player to the activity lifecycle and to rotation.
 */
package cn.com.zalvara.APTP.ui.main;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.GoodsEvaluateAdapter;
import cn.com.zalvara.APTP.adapter.GoodsInfoImgAdapter;
import cn.com.zalvara.APTP.bean.CollectBean;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;
import cn.com.zalvara.APTP.bean.KeyBean;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.db.DBHelper;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.utils.AES;
import cn.com.zalvara.APTP.utils.CustomLoadingUIProvider2;
import cn.com.zalvara.APTP.utils.GlideImageLoader;
import cn.com.zalvara.APTP.utils.GlideSimpleLoader;
import cn.com.zalvara.APTP.utils.Load;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.utils.PlaceholderHelper;
import cn.com.zalvara.APTP.views.DecorationLayout;
import cn.com.zalvara.APTP.views.LandLayoutVideo;
import cn.com.zalvara.APTP.views.MessagePicturesLayout;
import cn.com.zalvara.APTP.views.pop.GetCouponPop;
import cn.com.zalvara.APTP.views.pop.SpecPop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.samlss.broccoli.Broccoli;

import mehdi.sakout.fancybuttons.FancyButton;

public class GoodInfoActivity extends BaseActivity implements MessagePicturesLayout.Callback {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_store_count)
    TextView tvStoreCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_sepc)
    LinearLayout llSepc;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_comment_list)
    LinearLayout llCommentList;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.btn_collection)
    FancyButton btnCollection;
    @BindView(R.id.btn_add_cart)
    FancyButton btnAddCart;
    @BindView(R.id.btn_buy)
    FancyButton btnBuy;
    @BindView(R.id.btn_cart)
    FancyButton btnCart;
    @BindView(R.id.tv_event_time)
    TextView tvEventTime;

    /**
     * Goods id from the intent. It is sent with the info request, the collect toggle and the
     * comment list, and it is half of the referral key built in handRec.
     */
    private String id;
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;

    Broccoli broccoli;


    private OrientationUtils orientationUtils;
    private Boolean isRec;
    /**
     * True from playVideo until the player's back button is pressed. While it is false, onResume
     * does not resume the video and rotation is not passed to the player.
     */
    private boolean isPlay;
    /**
     * Set by onPause and by the player's back button, and cleared by onResume only while a video
     * is playing. It stops onConfigurationChanged from going full screen for a paused video.
     */
    private boolean isPause;
    /**
     * Stays null until the first successful info response. The spec popup swaps in the object it
     * returns, so every later read sees the user's chosen spec and count.
     */
    GoodsInfoBean goodsInfoBean;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    public static final int TYPE_GOOD = 0;
    public static final int TYPE_CHAT = 1;
    private IWXAPI api;
    /**
     * Registered with the WeChat API in initView, which must happen before the share button sends
     * a request.
     */
    private String app_id = "YOUR_WECHAT_APP_ID";
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * Countdown for a running flash sale, created only in setUpView. It is closed when it finishes
     * and again in onDestroy.
     */
    private Load load;
    //    video
    @BindView(R.id.btn_video)
    Button btnVideo;
    //原图浏览的help
    private ImageWatcherHelper iwHelper;

    private DecorationLayout layDecoration;

    /**
     * Because this is false, the image viewer is offset by the real status bar height rather than
     * 0.
     */
    boolean isTranslucentStatus = false;

    /**
     * "0" is the sentinel for no referrer. handRec skips all referral work on "0", but the value
     * is still sent with addCart and passed to the order screen.
     */
    private String recId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // Without a referrer id extra, recId keeps "0", meaning no referrer.
        if (getIntent().getStringExtra("recId") != null) {
            recId = getIntent().getStringExtra("recId");
        }
        isRec = getIntent().getBooleanExtra("IS_REC", false);
        // initView must run first: it creates the placeholders that the info callback clears and
        // the viewer that banner clicks open.
        initView();
        initData();
        handRec();
    }

    public void initView() {
        // Registering the app here lets the share branch of onViewClicked send requests later.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(app_id);
        layDecoration = new DecorationLayout(GoodInfoActivity.this);
        // The full-size image viewer is shared by banner clicks and comment thumbnails
        // (onThumbPictureClick). The DecorationLayout is both its overlay view and its page
        // listener, and it is attached back to the helper below.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(!isTranslucentStatus ? MyUtils.calcStatusBarHeight(this) : 0) // 需要手动设置透明状态栏高度
                .setErrorImageRes(R.mipmap.error_picture) // 加载失败的显示的图标
                .setOnPictureLongPressListener((v, uri, pos) -> {
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int i, Uri uri, float v, int i1) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int i, Uri uri, int i1) {

                    }
                }) // 监听变化
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider2());
        layDecoration.attachImageWatcher(iwHelper);

        //设置字体
        Typeface fontType = Typeface.createFromAsset(getResources().getAssets(), "fonts/fangzhengcuyuan.ttf");
        tvPrice.setTypeface(fontType);

        // Makes the banner square: both sides are set to the window width.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = MyUtils.getWindowWith(this);
        layoutParams.height = MyUtils.getWindowWith(this);
        banner.setLayoutParams(layoutParams);

        // Skeleton placeholders cover the name, price, banner and counts until initData's response
        // is parsed.
        broccoli = new Broccoli();
        broccoli.addPlaceholders(PlaceholderHelper.getParameter(tvName), PlaceholderHelper.getParameter(tvPrice));
        broccoli.addPlaceholders(
                banner, tvCount, tvStoreCount
        );
        broccoli.show();

    }

    //接人和注册活动
    public void handRec() {
        //记录入驻
        if (!recId.equals("0")) {
            // The key is the encrypted "recId,id" pair. This is the same comma-joined
            // user-and-goods layout that the share button encrypts.
            String act = AES.Encrypt(recId + "," + id);
            // The key is stored locally, so the activation report in setActive runs only once per
            // referrer and goods pair on this device.
            if (!DBHelper.isHaveKey(act)) {
                DBHelper.insertKy(new KeyBean(act));
                setActive();
            }
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                try {
                    // Sets the clip to itself, then setText(null) wipes the clipboard text. Any
                    // exception is swallowed, so a clipboard failure never interrupts the page.
                    cm.setPrimaryClip(cm.getPrimaryClip());
                    cm.setText(null);
                } catch (Exception e) {

                }

            }
        }
    }

    public void initData() {

        // The callback runs off the UI thread, so it parses there and posts view work to
        // runOnUiThread. fild is empty, so after a failed request the placeholders stay on screen
        // and goodsInfoBean stays null.
        OkHttpUtils.post(loading, Config.GOODS_INFO, "para", HttpSend.getGoodsInfo(pref.getUserId(), id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject jsonObject = (JsonObject) parser.parse(result);
                GoodInfoActivity.this.runOnUiThread(() -> {
                    // Placeholders are cleared for any parsed response, even when it does not
                    // report success and the views are left unfilled.
                    broccoli.clearAllPlaceholders();
                    if (MyUtils.isSuccess(jsonObject)) {
                        // The four calls below all need goodsInfoBean to be set first.
                        goodsInfoBean = gson.fromJson(jsonObject, GoodsInfoBean.class);
                        setUpView();
                        handBanner(goodsInfoBean.getData().getTop_images());
                        initEvaluate(goodsInfoBean.getData().getComment());
                        initGoodIng(goodsInfoBean.getData().getContent_images());
                    }
                });

            }

            @Override
            public void fild() {
            }
        });


    }

    /**
     * 发送入驻信息
     */
    public void setActive() {

        // Reports the referrer id to the server. The reply is parsed but nothing is shown or
        // stored.
        OkHttpUtils.post(loading, Config.GET_ACTIVE, "para", HttpSend.setActive(recId), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject jsonObject = (JsonObject) parser.parse(result);
                GoodInfoActivity.this.runOnUiThread(() -> {
                });
            }

            @Override
            public void fild() {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setUpView() {
        // Coupon, comment header and comment list are hidden when their lists are empty. The
        // coupon branch below sets the same visibility again.
        llCoupon.setVisibility(goodsInfoBean.getData().getCoupon().size() == 0 ? View.GONE : View.VISIBLE);
        llComment.setVisibility(goodsInfoBean.getData().getComment().size() == 0 ? View.GONE : View.VISIBLE);
        llCommentList.setVisibility(goodsInfoBean.getData().getComment().size() == 0 ? View.GONE : View.VISIBLE);
        if (goodsInfoBean.getData().getCoupon().size() != 0) {
            llCoupon.setVisibility(View.VISIBLE);
            // When MyUtils.getCoupon gives only whitespace for the coupon list, a generic "coupons
            // available" label is shown instead.
            tvCoupon.setText(MyUtils.getCoupon(goodsInfoBean.getData().getCoupon()).trim().equals("") ? "有可领取优惠券" : MyUtils.getCoupon(goodsInfoBean.getData().getCoupon()));

        } else {
            llCoupon.setVisibility(View.GONE);
        }

        /**
         * 判断初始的活动时间信息
         */
        if (goodsInfoBean.getData().getCheck_spec() != null) {
            // A non-null check_spec means a spec is selected. The label pairs its key name with a
            // count of 1, which matches the chosen count set further down.
            tvSpec.setText(goodsInfoBean.getData().getCheck_spec().getKey_name() + "1个");
            tvStoreCount.setText("库存" + goodsInfoBean.getData().getCheck_spec().getStore_count());
            //有活动
            if (goodsInfoBean.getData().getIs_flash_sale().equals("1") && goodsInfoBean.getData().getCheck_spec().getItem_id().equals(goodsInfoBean.getData().getFlash_sale().getItem_id())) {
                //手机系统时间戳
                Date curDate = new Date(System.currentTimeMillis());
                //活动结束时间戳
                Date endDate = new Date(Long.parseLong(goodsInfoBean.getData().getFlash_sale().getEnd_time() + "000"));
                //活动开始时间戳
                Date stareDate = new Date(Long.parseLong(goodsInfoBean.getData().getFlash_sale().getStart_time() + "000"));
                // end_time and start_time are in seconds; appending "000" turns them into
                // milliseconds, so "90" becomes 90000. diff is the time left: end 90000 minus now
                // 30000 gives 60000 ms for the countdown. A non-numeric time throws
                // NumberFormatException.
                long diff = endDate.getTime() - curDate.getTime();
                //            当前时间大于开始时间，小于结束时间
                if (stareDate.getTime() < curDate.getTime() && curDate.getTime() < endDate.getTime()) {
                    //处于活动区间
                    tvEventTime.setVisibility(View.VISIBLE);
                    // Both comparisons are strict, so the exact start or end instant counts as
                    // outside the sale. The sale price applies only when the sale's item_id equals
                    // the selected spec's item_id.
                    tvPrice.setText("活动价￥" + goodsInfoBean.getData().getFlash_sale().getPrice());
                    // Load counts down diff ms. success receives the formatted remaining time for
                    // the label, and finish swaps in an "ended" message and stops the timer.
                    load = new Load(this, diff, new Load.LoadCallBack() {
                        @Override
                        public void success(String result) {
                            tvEventTime.setText("距离本次活动结束还有:" + result);
                        }

                        @Override
                        public void finish() {
                            tvEventTime.setText("活动已结束");
                            load.closeTimer();
                        }
                    });
                    load.loadStart();
                } else {
                    //不处于活动区间
                    tvEventTime.setVisibility(View.GONE);
                    // Outside the sale window, the spec's regular price is shown.
                    tvPrice.setText(RMB + goodsInfoBean.getData().getCheck_spec().getPrice());
                }
            } else {
                //无活动
                tvPrice.setText("￥" + goodsInfoBean.getData().getCheck_spec().getPrice());
            }


        } else {
            // Without a spec, stock and price come from the goods itself, and the spec label shows
            // only the count of 1.
            tvStoreCount.setText("库存" + " : " + goodsInfoBean.getData().getStore_count());
            tvSpec.setText("1个");
            if (goodsInfoBean.getData().getIs_flash_sale().equals("1")) {
                //手机系统时间戳
                Date curDate = new Date(System.currentTimeMillis());
                //活动结束时间戳
                Date endDate = new Date(Long.parseLong(goodsInfoBean.getData().getFlash_sale().getEnd_time() + "000"));
                //活动开始时间戳
                Date stareDate = new Date(Long.parseLong(goodsInfoBean.getData().getFlash_sale().getStart_time() + "000"));

                // Same timing logic as the spec branch, but the sale is not tied to an item_id,
                // and the fallback price is shop_price.
                long diff = endDate.getTime() - curDate.getTime();
                //            当前时间大于开始时间，小于结束时间
                if (stareDate.getTime() < curDate.getTime() && curDate.getTime() < endDate.getTime()) {
                    //处于活动区间
                    tvEventTime.setVisibility(View.VISIBLE);
                    tvPrice.setText("活动价￥" + goodsInfoBean.getData().getFlash_sale().getPrice());
                    load = new Load(this, diff, new Load.LoadCallBack() {
                        @Override
                        public void success(String result) {
                            tvEventTime.setText("距离本次活动结束还有:" + result);
                        }

                        @Override
                        public void finish() {
                            tvEventTime.setText("活动已结束");
                            load.closeTimer();
                        }
                    });
                    load.loadStart();
                } else {
                    //不处于活动区间
                    tvEventTime.setVisibility(View.GONE);
                    tvPrice.setText("￥" + goodsInfoBean.getData().getShop_price());

                }
            } else {
                //无活动
                tvPrice.setText("￥" + goodsInfoBean.getData().getShop_price());
            }
        }

        // The play button appears only when the goods has a non-empty video path.
        btnVideo.setVisibility(goodsInfoBean.getData().getVideo().equals("") ? View.GONE : View.VISIBLE);


        tvName.setText(goodsInfoBean.getData().getGoods_name());
        tvCount.setText("销量 : " + goodsInfoBean.getData().getSales_sum());
        // The default buy count is "1". addCart, the buy intent and the spec popup's label all
        // read it.
        goodsInfoBean.getData().setChooesCount("1");
        // A goods_collect of "0" means not collected; any other value shows the collected text and
        // icon.
        btnCollection.setText(goodsInfoBean.getData().getGoods_collect().equals("0") ? "收藏" : "已收藏");
        btnCollection.setIconResource(goodsInfoBean.getData().getGoods_collect().equals("0") ? R.mipmap.icon_uncollect : R.mipmap.icon_collected);
    }

    /**
     * 添加到购物车
     */
    public void addCart() {
        // When no spec is chosen, "0" is sent as the item id. The buy path sends "" instead.
        OkHttpUtils.post(loading, Config.ADD_CART, "para", HttpSend.addCart(pref.getUserId(), recId, goodsInfoBean.getData().getGoods_id(),
                goodsInfoBean.getData().getCheck_spec() != null ? goodsInfoBean.getData().getCheck_spec().getItem_id() : "0",
                goodsInfoBean.getData().getChooesCount()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject jsonObject = (JsonObject) parser.parse(result);
                String resultCode = MyUtils.getResult(jsonObject);
                GoodInfoActivity.this.runOnUiThread(() -> {
                    // Result "0" means success, and the CART_NUM broadcast tells receivers to
                    // refresh the cart badge. Any other code shows the server's message.
                    if (resultCode.equals("0")) {
                        Toasty.normal(GoodInfoActivity.this, "添加购物车成功").show();
                        //做角标变化
                        Intent intent = new Intent("CART_NUM");
                        sendBroadcast(intent);
                    } else {
                        MsgBean msgBean = gson.fromJson(jsonObject, MsgBean.class);
                        Toasty.normal(GoodInfoActivity.this, msgBean.getMsg()).show();
                    }
                });
            }

            @Override
            public void fild() {
            }
        });
    }

    //    收藏/取消收藏
    public void collection(String id) {
        // The server toggles the collect state. The button shows the state the reply returns, not
        // a local flip, and it stays unchanged when the result is not "0".
        OkHttpUtils.post(loading, Config.COLLECTION, "para", HttpSend.collection(pref.getUserId(), id), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject jsonObject = (JsonObject) parser.parse(result);
                GoodInfoActivity.this.runOnUiThread(() -> {
                    CollectBean collectBean = gson.fromJson(jsonObject, CollectBean.class);
                    if (collectBean.getResult().equals("0")) {
                        btnCollection.setText(collectBean.getData().getGoods_collect().equals("0") ? "收藏" : "已收藏");
                        btnCollection.setIconResource(collectBean.getData().getGoods_collect().equals("0") ? R.mipmap.icon_uncollect : R.mipmap.icon_collected);
                    }
                });
            }

            @Override
            public void fild() {
            }
        });
    }

    public void handBanner(List<String> data) {
        // Each relative path gets the Config.DOMAN prefix twice: as a string for the banner loader
        // and as a Uri for the full-size viewer. An empty list gives an empty banner.
        List<String> list = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        for (String l : data) {
            list.add(Config.DOMAN + l);
            uris.add(Uri.parse(Config.DOMAN + l));
        }
        // The banner auto-advances every 4000 ms.
        banner.setDelayTime(4000);
        banner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Opens the viewer at the tapped slide, with the banner's image views as
                        // the source views and the matching Uri list.
                        iwHelper.show(banner.getImageViews().get(position), banner.getImageViews(), uris);
                    }
                })
                .start();
    }

    public void initEvaluate(List<GoodsInfoBean.DataBean.CommentBean> commentBeans) {
        // Nested scrolling is off, so this list does not take part in a parent's nested scroll.
        // The same holds for the content image list below.
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluate.setNestedScrollingEnabled(false);
        // The activity is passed both as the context and as the adapter's fourth argument. Item
        // clicks are given an empty listener.
        GoodsEvaluateAdapter goodsInfoAdapter = new GoodsEvaluateAdapter(R.layout.item_comment, commentBeans, this,GoodInfoActivity.this);
        goodsInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvEvaluate.setAdapter(goodsInfoAdapter);

    }

    /**
     * Shows the content images in a vertical list. Item clicks do nothing.
     */
    final void initGoodIng(List<GoodsInfoBean.DataBean.ContentImagesBean> data) {
        rvInfo.setLayoutManager(new LinearLayoutManager(this));
        rvInfo.setNestedScrollingEnabled(false);
        GoodsInfoImgAdapter goodsInfoAdapter = new GoodsInfoImgAdapter(R.layout.item_goods_img, data,
                this
        );
        goodsInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rvInfo.setAdapter(goodsInfoAdapter);
    }

    /**
     * 视频播放
     */
    private void playVideo() {

        // isPlay tells onResume and onConfigurationChanged that the player holds a video.
        isPlay = true;
        // The play button and the top-left back button are hidden while the player is showing. The
        // player's own back handler restores them.
        btnVideo.setVisibility(View.GONE);
        btnTopLeft.setVisibility(View.GONE);
        // The player is sized to the same square as the banner.
        ViewGroup.LayoutParams layoutParams = detailPlayer.getLayoutParams();
        layoutParams.width = MyUtils.getWindowWith(this);
        layoutParams.height = MyUtils.getWindowWith(this);
        detailPlayer.setLayoutParams(layoutParams);

        //设置播放内容
        detailPlayer.setUp(Config.DOMAN + goodsInfoBean.getData().getVideo(), true, goodsInfoBean.getData().getGoods_name());
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.play_bg);
        // A fixed local image is the cover until playback starts.
        detailPlayer.setThumbImageView(imageView);
        //增加title
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        //设置可滑动用于移动进度
        detailPlayer.setIsTouchWiget(true);


//        点击返回键
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses rather than releases, so tapping play again calls playVideo and sets the
                // player up afresh. isPlay false stops onResume and rotation from restarting it.
                detailPlayer.getCurrentPlayer().onVideoPause();
                isPause = true;
                isPlay = false;
                detailPlayer.setVisibility(View.GONE);
                btnTopLeft.setVisibility(View.VISIBLE);
                btnVideo.setVisibility(View.VISIBLE);
            }
        });

        detailPlayer.startPlayLogic();


    }


    /**
     * PNG is lossless, so the 100 quality value has no effect on the bytes.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @OnClick({R.id.ll_comment_list, R.id.btn_add_cart, R.id.ll_coupon, R.id.btn_buy, R.id.btn_collection, R.id.btn_cart, R.id.btn_top_right, R.id.ll_sepc, R.id.btn_top_left, R.id.btn_video})
    public void onViewClicked(View view) {
        // Until the goods info has arrived, the actions that read it do nothing; logged out, cart
        // and buy still open the login screen.
        if (goodsInfoBean == null && (view.getId() == R.id.ll_coupon || view.getId() == R.id.ll_sepc || view.getId() == R.id.btn_video
                || pref.getIsLog() && (view.getId() == R.id.btn_add_cart || view.getId() == R.id.btn_buy))) {
            return;
        }
        // Cart, buy, cart list, collect and share need a login. Without one, each of them opens
        // LogActivity instead.
        switch (view.getId()) {
            case R.id.btn_add_cart:
                if (pref.getIsLog()) {
//                    添加购物车
                    addCart();
                } else {
                    startActivity(new Intent(this, LogActivity.class));
                }
                break;
            case R.id.btn_buy:
                if (pref.getIsLog()) {
//          立即购买
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    // The order screen receives the order type, goods id, chosen count, spec item
                    // id ("" without a spec) and a buy-now action.
                    intent.putExtra("ORDER_TYPE", "ORDER_TYPE_GOOD");
//                    商品id
                    intent.putExtra("ORDER_GOODS_ID", goodsInfoBean.getData().getGoods_id());
//                    购买的数量
                    intent.putExtra("ORDER_GOODS_NUM", goodsInfoBean.getData().getChooesCount());
//                    规格id
                    intent.putExtra("ORDER_ITEM_ID", goodsInfoBean.getData().getCheck_spec() == null ? "" : goodsInfoBean.getData().getCheck_spec().getItem_id());
//                    类型
                    intent.putExtra("ORDER_ACTION", "buy_now");
                    // The referrer id goes along with the order, so purchases made from a shared
                    // link carry it.
                    intent.putExtra("recId",recId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LogActivity.class));
                }

                break;
            case R.id.btn_cart:
                if (pref.getIsLog()) {
//            购物车
                    startActivity(new Intent(this, CartActivity.class));
                } else {
                    startActivity(new Intent(this, LogActivity.class));
                }

                break;
            case R.id.btn_collection:
                if (pref.getIsLog()) {
//            收藏
                    collection(id);
                } else {
                    startActivity(new Intent(this, LogActivity.class));
                }

                break;

            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                if (pref.getIsLog()) {
                    // The share request is built and sent on a new thread. Any exception is
                    // printed and not shown to the user.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                WXTextObject textObj = new WXTextObject();
                                // The shared text is the goods' word, then the encrypted
                                // "userId,goodsId" between two ✐ marks.
                                textObj.text = goodsInfoBean.getData().getWord() + "✐" + AES.Encrypt(pref.getUserId() + "," + goodsInfoBean.getData().getGoods_id())+ "✐";
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = textObj;
                                msg.description = "legong";
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.message = msg;
                                // The current time in milliseconds is used as the request's
                                // transaction id.
                                req.transaction = String.valueOf(System.currentTimeMillis());
                                // WXSceneSession sends the text to a chat rather than to a
                                // timeline.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                api.sendReq(req);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }).start();
                } else {
                    startActivity(new Intent(this, LogActivity.class));
                }
                break;
            case R.id.btn_video:
//                视频
                if (!goodsInfoBean.getData().getVideo().equals("")) {
                    // The player is made visible before playVideo sets it up and starts it.
                    detailPlayer.setVisibility(View.VISIBLE);
                    playVideo();
                }

                break;

            // The coupon popup receives the current coupon list. Its submit writes the updated
            // list back and refreshes the label with the same fallback as setUpView.
            case R.id.ll_coupon:
                //优惠券
                new XPopup.Builder(this).asCustom(new GetCouponPop(this, this, loading,goodsInfoBean.getData().getCoupon(), new GetCouponPop.PopCallBack() {
                    @Override
                    public void submit(List<GoodsInfoBean.DataBean.CouponBean> data) {
                        goodsInfoBean.getData().setCoupon(data);
                        tvCoupon.setText(MyUtils.getCoupon(goodsInfoBean.getData().getCoupon()).trim().equals("") ? "有可领取优惠券" : MyUtils.getCoupon(goodsInfoBean.getData().getCoupon()));
                    }
                })).show();


                break;
            case R.id.ll_sepc:

                // The spec popup works on goodsInfoBean and returns it with the chosen spec and
                // count filled in.
                new XPopup.Builder(this).asCustom(new SpecPop(this, goodsInfoBean, new SpecPop.PopCallBack() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void submit(GoodsInfoBean data) {
                        // Replaces the shared bean, so later cart, buy and share actions use the
                        // chosen spec and count.
                        goodsInfoBean = data;
                        //有规格
                        if (data.getData().getCheck_spec() != null) {
                            // As in setUpView, the sale applies to a spec only when the sale's
                            // item_id matches it. Here MyUtils.isEvent decides whether the sale is
                            // running now, and no new countdown is started.
                            if (data.getData().getIs_flash_sale().equals("1") && data.getData().getFlash_sale().getItem_id().equals(data.getData().getCheck_spec().getItem_id())) {

                                if (MyUtils.isEvent(goodsInfoBean)) {
                                    tvEventTime.setVisibility(View.VISIBLE);
                                    tvPrice.setText("活动价 ￥" + data.getData().getFlash_sale().getPrice());
                                } else {
                                    tvPrice.setText("￥" + goodsInfoBean.getData().getCheck_spec().getPrice());
                                }
                            } else {
                                tvEventTime.setVisibility(View.GONE);
                                tvPrice.setText("￥" + goodsInfoBean.getData().getCheck_spec().getPrice());
                            }
                            tvStoreCount.setText("库存" + goodsInfoBean.getData().getCheck_spec().getStore_count());
                            tvSpec.setText(goodsInfoBean.getData().getCheck_spec().getKey_name() + "  " + goodsInfoBean.getData().getChooesCount() + "个");
                        } else {
                            //无规格
                            if (data.getData().getIs_flash_sale().equals("1")) {
                                tvStoreCount.setText("库存" + goodsInfoBean.getData().getStore_count());
                                tvSpec.setText(goodsInfoBean.getData().getChooesCount() + "个");
                                if (MyUtils.isEvent(goodsInfoBean)) {
                                    tvEventTime.setVisibility(View.VISIBLE);
                                    tvPrice.setText("活动价￥" + goodsInfoBean.getData().getFlash_sale().getPrice());
                                } else {
                                    tvPrice.setText("￥" + goodsInfoBean.getData().getShop_price());
                                }
                            } else {
                                tvEventTime.setVisibility(View.GONE);
                                tvStoreCount.setText("库存" + goodsInfoBean.getData().getStore_count());
                                tvSpec.setText(goodsInfoBean.getData().getChooesCount() + "个");
                            }
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                })).show();

                break;

            case R.id.ll_comment_list:
                //评论列表
                Intent intent = new Intent(this, CommentListActivity.class);
                // The comment list screen gets only the goods id.
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPause() {
        // The player is paused on every pause, whether or not a video was started.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes only a video started by playVideo and not closed with the player's back button.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
        super.onResume();
    }

    @Override
    public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> imageList) {
        // Callback from MessagePicturesLayout. It opens the full-size viewer from the tapped
        // thumbnail, with its sibling views and URIs.
        iwHelper.show(imageView, imageViews, imageList);
    }

    @Override
    public void onBackPressed() {
        // 原图浏览时只关闭浏览
        if (iwHelper.handleBackPressed()) {
            return;
        }

        // After the viewer check, the order is: first return the orientation to portrait, then
        // leave a windowed full-screen player if one is open, and only then close the activity.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped so it does not keep updating views after the activity is
        // destroyed.
        super.onDestroy();
        if (load != null) {
            load.closeTimer();
        }
        // The player is released even when its back button has paused and hidden it.
        detailPlayer.getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
//如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation is passed to the player only while a video is playing and not paused.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


}
