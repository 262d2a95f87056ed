/*
 * Lets the user rate and review each good of one order, attach pictures to each good, and submit
 * everything. The order arrives as JSON in the "data" extra. Its goods list feeds the adapter,
 * while a parallel list of commit beans collects ratings, text and uploaded image data at the same
 * positions. Pictures are chosen with PictureSelector, then compressed with Luban, which writes
 * each compressed path back onto the selected item. On submit the text of every good is checked,
 * pictures are uploaded one good at a time in a chain driven by the index field, and the final
 * commit sends refresh broadcasts and closes the screen.
 */
package cn.com.zalvara.APTP.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.ConfirmCommentAdapter;
import cn.com.zalvara.APTP.bean.CommentCommitBean;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.bean.OrderBean;
import cn.com.zalvara.APTP.bean.UpLoadImgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    private ConfirmCommentAdapter adapter;
    /**
     * One entry per good, in the same order as goodBeans. Ratings, content and uploaded image data
     * are written here by position, and commit sends the whole list.
     */
    List<CommentCommitBean> commentCommitBeans;
    /**
     * Goods shown by the adapter. Each one holds its typed content and its current picture
     * selection until submit.
     */
    private List<OrderBean.DataBean.GoodsListBean> goodBeans;
    private int themeId;
    private int aspect_ratio_x, aspect_ratio_y;
    private String orderId;

    private int chooseMode = PictureMimeType.ofImage();


    /**
     * Position of the good whose picker was opened, or -1 before the first pick. onActivityResult
     * and the compression callbacks both read it when they run.
     */
    public int imgPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // The same "data" extra is parsed twice: once for the order id and once for its goods.
        orderId = gson.fromJson(parser.parse(getIntent().getStringExtra("data")), OrderBean.DataBean.class).getOrder_id();
        goodBeans = MyUtils.getGoods(gson.fromJson(parser.parse(getIntent().getStringExtra("data")), OrderBean.DataBean.class).getGoodsList());
        // Built from goodBeans, so both lists line up by position. Every later write indexes them
        // with the same number.
        commentCommitBeans = MyUtils.getCommentGoods(goodBeans);
        initView();
    }

    /**
     * Cursor for upLoadImg's walk over goodBeans. It starts at 0, and only upLoadImg moves it.
     */
    int index = 0;

    /**
     * 上传图片
     */
    public void upLoadImg() {
            // Works forward from index, and once index equals the size, commit runs. For example,
            // with three goods holding 2, 0 and 1 pictures: two files are uploaded and stored at
            // 0, good 1 is skipped, one file is uploaded for 2, then index becomes 3 and commit is
            // called.
            if (goodBeans.size() != index) {

                // A good with no pictures is skipped without sending a request.
                if (goodBeans.get(index).getSelectList() != null && goodBeans.get(index).getSelectList().size() > 0) {
                    // All of this good's pictures are sent in one uploadImg call, with the list
                    // built by getFiles.
                    OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", getFiles(index), new OkHttpUtils.HttpCallBack() {
                        @Override
                        public void success(String s) {
                            JsonObject object = (JsonObject) parser.parse(s);

                            // Result handling moves to the UI thread, where the next upload or the
                            // commit is started.
                            runOnUiThread(() -> {
                                if (MyUtils.isSuccess(object)) {
                                    UpLoadImgBean bean = gson.fromJson(object, UpLoadImgBean.class);
                                    // The returned data is stored on the commit bean at the same
                                    // position as the good.
                                    commentCommitBeans.get(index).setImg(bean.getData());
                                    index++;
                                    // The next upload starts only after this one has succeeded, so
                                    // requests for different goods never overlap.
                                    upLoadImg();
                                } else {
                                    // On a server-side failure index stays where it is, so the
                                    // next upLoadImg call starts again with this same good.
                                    Toasty.normal(CommentActivity.this, "图片上传失败").show();
                                }
                            });
                        }

                        @Override
                        public void fild() {

                        }
                    });

                } else {
                    index++;
                    upLoadImg();
                }

            } else {
                commit();
            }

    }

    /**
     * Builds the upload list from the compress path of each picture selected for the good at
     * index, keeping selection order.
     */
    public List<File> getFiles(int index) {
        List<File> list = new ArrayList<>();
        for (int j = 0; j < goodBeans.get(index).getSelectList().size(); j++) {
            Logger.d("===========" + goodBeans.get(index).getSelectList().get(j).getCompressPath());
            list.add(new File(goodBeans.get(index).getSelectList().get(j).getCompressPath()));

        }
        return list;
    }


    public void commit() {
        // Sends the user id, order id and every commit bean in one request. It is reached only
        // after all picture uploads succeed, or directly when no good has pictures.
        OkHttpUtils.post(loading, Config.ADD_COMMENT, "para", HttpSend.addComment(pref.getUserId(), orderId, commentCommitBeans), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String s) {
                JsonObject object = (JsonObject) parser.parse(s);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        Toasty.normal(CommentActivity.this, "提交成功").show();
                        // Both broadcasts are sent before finish(), so receivers of these actions
                        // hear about the new comment.
                        Intent ordersIntent = new Intent("REFRESH_ORDER");
                        sendBroadcast(ordersIntent);
                        Intent refreshMeIntent = new Intent("REFRESH_ME");
                        sendBroadcast(refreshMeIntent);
                        finish();
                    } else {
                        // On failure the server's message is shown and the screen stays open.
                        MsgBean msgBean = gson.fromJson(object, MsgBean.class);
                        Toasty.normal(CommentActivity.this, msgBean.getMsg()).show();

                    }
                });
            }

            @Override
            public void fild() {

            }
        });

    }

    public void initView() {
        // Style applied to the picture picker opened from the adapter callback.
        themeId = R.style.picture_default_styles;
        tvTitle.setText("评价");
        btnTopRight.setText("提交");
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports row events by position, and those positions index goodBeans and
        // commentCommitBeans directly.
        adapter = new ConfirmCommentAdapter(this, R.layout.item_confirm_comment, goodBeans, new ConfirmCommentAdapter.CallBack() {
            @Override
            public void onImageSelect(int position) {
                // Remembered so that the picker result and its compression know which good to
                // update.
                imgPosition = position;
                // Allows 1 to 9 images with the camera and compression enabled. The good's current
                // selection is passed in, so reopening edits it instead of starting over.
                PictureSelector.create(CommentActivity.this)
                        .openGallery(chooseMode)
                        .theme(themeId)
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(false)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(goodBeans.get(position).getSelectList())
                        .minimumCompressSize(50)
                        .cropCompressQuality(50)
                        .synOrAsy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onRating(int position, String ratingCount) {
                // The rating goes straight onto the commit bean, while the text stays on the good
                // until submit copies it over.
                commentCommitBeans.get(position).setGoods_rank(ratingCount);

            }

            @Override
            public void onContent(int position, String content) {
                goodBeans.get(position).setContent(content);
            }
        });
        rvComment.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing: only RESULT_OK for CHOOSE_REQUEST updates a good.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    // Compression is started before the selection is stored. Its callbacks then
                    // write into the list stored on the good at imgPosition.
                    List<File> files = MyUtils.assetsToFiles(PictureSelector.obtainMultipleResult(data));
                    withLs(files);

                    // The new selection replaces the good's previous list, which the picker had
                    // been given as its starting state.
                    goodBeans.get(imgPosition).setSelectList(PictureSelector.obtainMultipleResult(data));


                    // Rebinding the list makes the changed row show the new pictures.
                    adapter.setNewData(goodBeans);
                    break;
            }
        }
    }


    public int count = 0;

    public <T> void withLs(List<T> objects) {
        // count pairs compression results with pictures in selection order: with three pictures,
        // the results fill items 0, 1 and 2.
        count = 0;
        // Files under Luban's 100 KB ignore size are left as they are. Results are written to
        // MyUtils.getPath() under the filter and rename rules below.
        Luban.with(this)
                .load(objects)
                .ignoreBy(100)
                .setTargetDir(MyUtils.getPath())
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are not compressed; the lowercase check makes the
                        // GIF match case-insensitive.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // The output name is the MD5 of the source path written in base 32, so
                            // the same source always maps to the same file name.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger bi = new BigInteger(1, md.digest());
                            return bi.toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Logger.d("======onSuccess" + file.getAbsolutePath());
                        // Points the item at the new file and marks it compressed, so getFiles
                        // uploads this file.
                        goodBeans.get(imgPosition).getSelectList().get(count).setCompressPath(file.getAbsolutePath());
                        goodBeans.get(imgPosition).getSelectList().get(count).setCompressed(true);
                        count++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This picture keeps the picker's compress path; the next result belongs
                        // to the next picture.
                        count++;
                    }
                }).launch();
    }


    @OnClick({R.id.btn_top_left, R.id.btn_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                // Going back discards the ratings, text and pictures entered so far.
                finish();
                break;
            case R.id.btn_top_right:
                //提交

                for (int i = 0; i < goodBeans.size(); i++) {
                    // Every good needs text. The first empty one stops the submit with a toast
                    // before any upload starts, and the copies made before it stay on the commit
                    // beans.
                    if (MyUtils.isString(goodBeans.get(i).getContent())) {
                        commentCommitBeans.get(i).setContent(goodBeans.get(i).getContent());
                    }else {
                        Toasty.normal(this, "请填写评论内容").show();
                        return;
                    }

                }

                // If any good has pictures they are uploaded first, and upLoadImg then commits;
                // otherwise the commit is sent straight away.
                if (MyUtils.isHaveImg(goodBeans)){
                    upLoadImg();
                }else {
                    commit();
                }
                break;
        }
    }


}
