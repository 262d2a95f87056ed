/*
 * Shows the home screen. On first creation it sizes the banner, the ad image and four promo cells
 * from the window width, then covers the content with placeholders. Once the fragment is prepared
 * and visible, it posts one request for the home data. The JSON reply is parsed into bean on the
 * UI thread, the placeholders are cleared, and the banner, category grid, notice marquee, ad image
 * and promo backgrounds are filled from it. Clicks on those views go through doJump or start
 * activities directly, and the ad image shares an invitation page to WeChat for logged-in users.
 */
package cn.com.zalvara.APTP.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.MainItemAdapter;
import cn.com.zalvara.APTP.bean.MainBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.LazyLoadFragment;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.ui.other.WebActivity;
import cn.com.zalvara.APTP.utils.GlideImageLoader;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.utils.PlaceholderHelper;
import cn.com.zalvara.APTP.views.BufferDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

@SuppressLint("ValidFragment")
public class HomeFragment extends LazyLoadFragment {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_notice_place)
    ImageView ivNoticePlace;
    @BindView(R.id.tv_notice_place)
    TextView tvNoticePlace;
    @BindView(R.id.ll_notice_place)
    LinearLayout llNoticePlace;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.btn_carema)
    Button btnCarema;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.iv_item4)
    ImageView ivItem4;
    @BindView(R.id.tv_item4)
    TextView tvItem4;
    @BindView(R.id.ll_cate_place)
    LinearLayout llCatePlace;
    @BindView(R.id.rv_cate)
    RecyclerView rvCate;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.rl1_bg)
    ImageView rl1Bg;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl2_bg)
    ImageView rl2Bg;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl3_bg)
    ImageView rl3Bg;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl4_bg)
    ImageView rl4Bg;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    /**
     * Inflated root kept across calls, so a later onCreateView hands back the same view instead of
     * inflating, binding and sizing again.
     */
    private View v;
    /**
     * Dialog passed to OkHttpUtils.post for the home request.
     */
    public  BufferDialog loading;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    Unbinder unbinder;
    /**
     * isPrepared turns true once views are bound, and mHasLoadedOnce turns true when the first
     * reply reaches the UI thread; lazyLoad needs the first to be true and the second to be false.
     */
    private boolean isPrepared;
    boolean mHasLoadedOnce;
    private MyPreference pref;
    /**
     * WeChat handle created and registered in initView and used only by the share on iv_ad.
     */
    private IWXAPI api;
    private String app_id = "YOUR_WECHAT_APP_ID";

    /**
     * Placeholder set shown in initView and cleared when the home reply arrives.
     */
    Broccoli broccoli;

    public static HomeFragment getInstance(String title) {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips ButterKnife binding, initView and lazyLoad, so the
        // placeholders and WeChat registration happen once per fragment instance.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, v);
        pref = MyPreference.getInstance(getActivity());
        // isPrepared must be set before lazyLoad, which returns early without it, and initView
        // must run first so broccoli and loading exist when the request starts.
        isPrepared = true;
        initView();
        lazyLoad();
        return v;
    }

    MainBean bean;

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from LazyLoadFragment. If the view is ready but the fragment is
        // not visible, nothing loads until lazyLoad runs again while it is visible; after the
        // first reply, it never loads again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        initData();

    }

    public void initView() {
        // Created and registered here so the share in onViewClicked reuses one handle.
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(app_id);
        loading = new BufferDialog(getActivity());
        // Banner and top area are full width and half as tall, e.g. a 1080 px window gives 1080 by
        // 540.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = MyUtils.getWindowWith(getActivity());
        params.height = MyUtils.getWindowWith(getActivity()) / 2;
        banner.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = rlTop.getLayoutParams();
        params1.width = MyUtils.getWindowWith(getActivity());
        params1.height = MyUtils.getWindowWith(getActivity()) / 2;
        rlTop.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = ivAd.getLayoutParams();
        params2.width = MyUtils.getWindowWith(getActivity());
        // Ad image height is 0.373 of the width, truncated to int: 1080 gives 402.
        params2.height = (int) (MyUtils.getWindowWith(getActivity()) * 0.373);
        ivAd.setLayoutParams(params2);
        ViewGroup.LayoutParams params3 = rl1.getLayoutParams();
        // Cell unit is the width minus 24 dp, split in three. At 3 px per dp, (1080 - 72) / 3 =
        // 336, so rl1 is 336 wide and 336 * 2 + 12 = 684 tall, two cell heights plus 4 dp.
        params3.width = (MyUtils.getWindowWith(getActivity()) - MyUtils.dp2px(getActivity(), 24)) / 3;
        params3.height = params3.width * 2 + MyUtils.dp2px(getActivity(), 4);
        rl1.setLayoutParams(params3);
        ViewGroup.LayoutParams params4 = rl2.getLayoutParams();
        // Integer division happens before doubling: 1008 / 3 * 2 = 672 wide and 336 tall; rl3 and
        // rl4 below are 336 squares.
        params4.width = (MyUtils.getWindowWith(getActivity()) - MyUtils.dp2px(getActivity(), 24)) / 3 * 2;
        params4.height = (MyUtils.getWindowWith(getActivity()) - MyUtils.dp2px(getActivity(), 24)) / 3;
        rl2.setLayoutParams(params4);
        ViewGroup.LayoutParams params5 = rl3.getLayoutParams();
        params5.width = (MyUtils.getWindowWith(getActivity()) - MyUtils.dp2px(getActivity(), 24)) / 3;
        params5.height = (MyUtils.getWindowWith(getActivity()) - MyUtils.dp2px(getActivity(), 24)) / 3;
        rl3.setLayoutParams(params5);
        ViewGroup.LayoutParams params6 = rl4.getLayoutParams();
        params6.width = (MyUtils.getWindowWith(getActivity()) - MyUtils.dp2px(getActivity(), 24)) / 3;
        params6.height = (MyUtils.getWindowWith(getActivity()) - MyUtils.dp2px(getActivity(), 24)) / 3;
        rl4.setLayoutParams(params6);
        broccoli = new Broccoli();
        // Image and text items get parameters from PlaceholderHelper, while the banner and
        // background images below are added as plain views.
        broccoli.addPlaceholders(
                PlaceholderHelper.getParameter(ivItem1),
                PlaceholderHelper.getParameter(ivItem2),
                PlaceholderHelper.getParameter(ivItem3),
                PlaceholderHelper.getParameter(ivItem4),
                PlaceholderHelper.getParameter(tvItem1),
                PlaceholderHelper.getParameter(tvItem2),
                PlaceholderHelper.getParameter(tvItem3),
                PlaceholderHelper.getParameter(tvItem4),
                PlaceholderHelper.getParameter(tvNoticePlace)
        );
        broccoli.addPlaceholders(
                banner, ivNoticePlace, ivAd, rl1Bg, rl2Bg, rl3Bg, rl4Bg
        );
        broccoli.show();
    }

    public void initData() {
        // Posts to Config.MAIN with the single form field para and an empty value. The callback
        // parses the reply before checking that the fragment is still attached.
        OkHttpUtils.post(loading, Config.MAIN, "para", "", new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String data) {
                JsonObject object = (JsonObject) parser.parse(data);
                // A response that arrives after the screen has been left is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    // Set before the isSuccess check, so a reply that isSuccess rejects still
                    // clears the placeholders and stops any later reload.
                    mHasLoadedOnce = true;
                    broccoli.clearAllPlaceholders();
                    rvCate.setVisibility(View.VISIBLE);
                    llCatePlace.setVisibility(View.GONE);
                    llNotice.setVisibility(View.VISIBLE);
                    llNoticePlace.setVisibility(View.GONE);
                    // bean is assigned only here. The promo cells do nothing until it is, and
                    // the other handlers that read it are set up only after it is.
                    if (MyUtils.isSuccess(object)) {
                        bean = gson.fromJson(object, MainBean.class);
                        handBanner();
                        handItem();
                        handMarquee();
                        handAd();
                        handButtom();
                    }
                });


            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * Builds full image URLs by prefixing Config.DOMAN to each ad code, keeping imgs in the same
     * order as the ad list so a click position indexes both.
     */
    public void handBanner() {
        List<MainBean.DataBean.AdBean> ad = bean.getData().getAd();
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < ad.size(); i++) {
            imgs.add(Config.DOMAN + ad.get(i).getAd_code());
        }
        // Each banner slide stays 4000 ms before advancing.
        banner.setDelayTime(4000);
        banner.setImages(imgs).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position picks the same ad whose image was shown; its flag and link go to
                // doJump.
                doJump(bean.getData().getAd().get(position).getFlag(), bean.getData().getAd().get(position).getAd_link());
            }
        }).start();
    }

    public void handItem() {
        // Nav entries are laid out four per row.
        rvCate.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        MainItemAdapter adapter = new MainItemAdapter(R.layout.item_main_item, bean.getData().getNav(), getActivity());
        adapter.setOnItemClickListener((adapter1, view, position) -> {

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is on link_id: "4" opens the live list only when logged in, else the
                // login screen; "1", "3" and "2" open their screens, "2" passing the entry's link
                // name as title; any other id does nothing.
                if (bean.getData().getNav().get(position).getLink_id().equals("4")) {
                    if (pref.getIsLog()) {
                        Intent intent = new Intent(getActivity(), LiveListActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LogActivity.class);
                        startActivity(intent);
                    }

                } else if (bean.getData().getNav().get(position).getLink_id().equals("1")) {
                    Intent intent = new Intent(getActivity(), NewsActivity.class);
                    startActivity(intent);
                } else if (bean.getData().getNav().get(position).getLink_id().equals("3")) {
                    Intent intent = new Intent(getActivity(), ForestGoodsActivity.class);
                    startActivity(intent);
                } else if (bean.getData().getNav().get(position).getLink_id().equals("2")) {
                    Intent intent = new Intent(getActivity(), FlashActivity.class);
                    intent.putExtra("title", bean.getData().getNav().get(position).getLink_name());
                    startActivity(intent);
                }
            }
        });
        rvCate.setAdapter(adapter);
    }

    public void handMarquee() {
        // Titles stay empty when the notice list is null or empty, so the marquee is started with
        // an empty list.
        List<MainBean.DataBean.NoticeBean> notice = bean.getData().getNotice();
        List<String> title = new ArrayList<>();
        if (notice != null && notice.size() != 0) {
            // This loop variable named bean shadows the field inside the loop only.
            for (MainBean.DataBean.NoticeBean bean : notice
                    ) {
                title.add(bean.getTopic_title());
            }
        }
        // Font is loaded from the app's assets on each call.
        marqueeView.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/fangzhengcuyuan.ttf"));
        marqueeView.startWithList(title);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // position indexes getNotice in the same order the titles were added.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", bean.getData().getNotice().get(position).getUrl());
                intent.putExtra("title", "详情");
                getActivity().startActivity(intent);
            }
        });
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no notices there is nothing to open.
                if (notice == null || notice.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // Opens whichever notice the marquee is showing now, using its current position.
                intent.putExtra("url", bean.getData().getNotice().get(marqueeView.getPosition()).getUrl());
                intent.putExtra("title", "详情");
                getActivity().startActivity(intent);
            }
        });
    }

    public void handAd() {
        // Loads the red_ad image into ivAd; the click on ivAd does not read this ad.
        MyGlide.loadImg(getActivity(), Config.DOMAN + bean.getData().getRed_ad().getAd_code(), ivAd);
    }

    /**
     * Loads the four promo backgrounds in the order rl1 to rl4, matching the flash sale, one, two
     * and three ads that onViewClicked hands to doJump.
     */
    public void handButtom() {
        bean.getData().getFlash_sale();
        MainBean.DataBean.FlashSaleAdBean flash_sale_ad = bean.getData().getFlash_sale_ad();
        MainBean.DataBean.OneAdBean one_ad = bean.getData().getOne_ad();
        MainBean.DataBean.TwoAdBean two_ad = bean.getData().getTwo_ad();
        MainBean.DataBean.ThreeAdBean three_ad = bean.getData().getThree_ad();
        MyGlide.loadImg(getActivity(), Config.DOMAN + flash_sale_ad.getAd_code(), rl1Bg);
        MyGlide.loadImg(getActivity(), Config.DOMAN + one_ad.getAd_code(), rl2Bg);
        MyGlide.loadImg(getActivity(), Config.DOMAN + two_ad.getAd_code(), rl3Bg);
        MyGlide.loadImg(getActivity(), Config.DOMAN + three_ad.getAd_code(), rl4Bg);
    }


    /**
     * code selects the target and id is passed on as the URL or item id. Example: code "goods_id"
     * with id "123" opens GoodInfoActivity with id "123", recId "0" and IS_REC false; an unknown
     * code does nothing.
     */
    public void doJump(String code, String id) {
        if (code.equals("url")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", id);
            intent.putExtra("title", "详情");
            getActivity().startActivity(intent);
        } else if (code.equals("goods_id")) {
            Intent i = new Intent(getActivity(), GoodInfoActivity.class);
            i.putExtra("id", id);
            i.putExtra("recId", "0");
            i.putExtra("IS_REC", false);
            startActivity(i);
        } else if (code.equals("cat_id")) {
            Intent i = new Intent(getActivity(), GoodsCateActivity.class);
            i.putExtra("id", id);
            startActivity(i);
        }
    }

    /**
     * The four promo cells read bean, which exists only after a successful load; until then they
     * do nothing.
     */
    @OnClick({R.id.iv_ad, R.id.btn_carema, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4})
    public void onViewClicked(View view) {
        // iv_ad and btn_carema do not read bean, so they pass even before the data loads.
        if (bean == null && view.getId() != R.id.iv_ad && view.getId() != R.id.btn_carema) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_ad:
                // Sharing requires a logged-in user, whose id is appended to the share link;
                // otherwise a toast is shown.
                if (pref.getIsLog()) {
                    // Share an invitation web page to a WeChat chat
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            try {

                                WXWebpageObject webpage = new WXWebpageObject();

                                // Shared link is Config.SHARE followed by the stored user id.
                                webpage.webpageUrl = Config.SHARE + pref.getUserId();

                                WXMediaMessage msg = new WXMediaMessage(webpage);

                                msg.title = "邀请您注册示例APP";

                                msg.description = "我在示例发现了一个不错的商品，赶快来看看吧。";

                                // Thumbnail is decoded from a bundled resource, set on the
                                // message, then recycled.
                                Bitmap thumb = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.logo_line);

                                msg.setThumbImage(thumb);

                                thumb.recycle();

                                SendMessageToWX.Req req = new SendMessageToWX.Req();

                                req.transaction = "webpage";

                                req.message = msg;

                                // WXSceneSession sends the page to a chat session rather than to
                                // Moments.
                                req.scene = SendMessageToWX.Req.WXSceneSession;

                                // Any exception while building or sending the message is printed
                                // and dropped.
                                api.sendReq(req);

                            } catch (Exception e) {

                                e.printStackTrace();

                            }

                        }

                    }).start();
                } else {
                    Toasty.normal(getActivity(), "请先登录").show();
                }

                break;
            case R.id.btn_carema:
                // Opens the camera screen with no extras, whether or not data has loaded.
                startActivity(new Intent(getActivity(), CaremaActivity.class));
                break;
            // Each promo cell forwards its own ad's flag and link to doJump, so a change to the
            // cell order must also change handButtom.
            case R.id.rl_1:
                doJump(bean.getData().getFlash_sale_ad().getFlag(), bean.getData().getFlash_sale_ad().getAd_link());
                break;
            case R.id.rl_2:
                doJump(bean.getData().getOne_ad().getFlag(), bean.getData().getOne_ad().getAd_link());
                break;
            case R.id.rl_3:
                doJump(bean.getData().getTwo_ad().getFlag(), bean.getData().getTwo_ad().getAd_link());
                break;
            case R.id.rl_4:
                doJump(bean.getData().getThree_ad().getFlag(), bean.getData().getThree_ad().getAd_link());
                break;
        }
    }
}
