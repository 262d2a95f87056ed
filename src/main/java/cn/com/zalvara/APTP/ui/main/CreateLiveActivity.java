/*
 * Lets the user name and describe a live room, pick one cover image, and create the room on the
 * server. A commit click checks the two text fields and the selection, then upLoadImg sends the
 * compressed cover. Only when the upload succeeds does its callback call setData, which posts the
 * room with the first returned image entry. On success it opens LiveActivity with parts split from
 * the reply message and closes this screen. selectList is shared by the picker, the preview,
 * getFiles and the delete button, and bean carries the upload reply from upLoadImg to setData.
 */
package cn.com.zalvara.APTP.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.MsgBean;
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
import com.luck.picture.lib.entity.LocalMedia;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class CreateLiveActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_des)
    EditText edDes;
    @BindView(R.id.btn_commit)
    FancyButton btnCommit;
    @BindView(R.id.ll_live_add)
    LinearLayout llLiveAdd;
    @BindView(R.id.btn_del_img)
    Button btnDelImg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Picker style passed to theme() in selectPic; it is set in onCreate, before any pick can
     * start.
     */
    private int themeId;
    /**
     * Current cover selection. onViewClicked refuses to commit while it is empty, which is what
     * lets getFiles read index 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upload reply. It stays null until an upload succeeds, and setData reads its first data
     * entry, so setData must only run after a successful upload.
     */
    UpLoadImgBean bean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_live);
        ButterKnife.bind(this);
        themeId = R.style.picture_default_styles;
        tvTitle.setText("创建直播间");
    }

    public void upLoadImg() {
        // The reply is handled inside runOnUiThread so the view reads and toasts happen on the
        // main thread.
        OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", getFiles(), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject object = (JsonObject) parser.parse(result);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        // Stored before setData is called so the create request can take the
                        // uploaded image reference from it.
                        bean = gson.fromJson(object, UpLoadImgBean.class);
                        // The fields are read again at this point, so text edited while the upload
                        // was running is what gets sent.
                        setData(edName.getText().toString().trim(),
                                edDes.getText().toString().trim());
                    } else {
                        Toasty.normal(CreateLiveActivity.this, "头像上传失败").show();
                    }
                });
            }

            // A failed upload does nothing here, so no room is created and no message is shown.
            @Override
            public void fild() {

            }
        });
    }

    /**
     * Wraps the compressed file of the single selected image in a list; the commit checks
     * guarantee the selection is not empty when this runs.
     */
    public List<File> getFiles() {
        List<File> list = new ArrayList<>();
        list.add(new File(selectList.get(0).getCompressPath()));
        return list;
    }

    public void setData(String name, String des) {
        OkHttpUtils.post(loading, Config.CREATE_LIVE, "para",
                HttpSend.createLive(pref.getUserId(), name, des, bean.getData().get(0)), new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void success(String result) {
                        JsonObject object = (JsonObject) parser.parse(result);
                        runOnUiThread(() -> {
                            if (MyUtils.isSuccess(object)) {
                                // The message holds pipe-separated parts, and the pipe is escaped
                                // because split takes a regex. For example "u|m|c" gives url u,
                                // members m and chat_id c: index 1 is members and index 2 is
                                // chat_id.
                                String[] arr=gson.fromJson(object,MsgBean.class).getMsg().split("\\|");
                                Intent intent = new Intent(CreateLiveActivity.this, LiveActivity.class);
                                intent.putExtra("url", arr[0]);
                                intent.putExtra("chat_id", arr[2]);
                                intent.putExtra("members", arr[1]);
                                startActivity(intent);
                                // Finishing takes this form off the back stack, so leaving the
                                // live screen does not return here.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void fild() {

                    }
                });
    }

    /**
     * Single selection mode limits the pick to one image despite maxSelectNum 9. compress(true)
     * fills the compressed path that getFiles uploads.
     */
    public void selectPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick({R.id.ll_live_add, R.id.btn_top_left, R.id.btn_del_img, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Checks run in order (name, description, cover); the first failure shows its
                // toast and stops, so one click gives at most one message.
                if (!MyUtils.isString(edName.getText().toString().trim())) {
                    Toasty.normal(this, "请填写聊天室名称").show();
                    return;
                } else if (!MyUtils.isString(edDes.getText().toString().trim())) {
                    Toasty.normal(this, "请填写聊天室说明").show();
                    return;
                } else if (selectList.size() == 0) {
                    Toasty.normal(this, "请上传直播封面").show();
                    return;
                }
                upLoadImg();
                break;
            // Returns to the empty state: the add tile shows again and the preview and delete
            // button hide, matching the cleared selection.
            case R.id.btn_del_img:
                selectList.clear();
                llLiveAdd.setVisibility(View.VISIBLE);
                ivBg.setVisibility(View.GONE);
                btnDelImg.setVisibility(View.GONE);
                break;
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.ll_live_add:
                selectPic();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current selection and preview
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // The preview decodes the original path, while getFiles uploads the compressed path.
            Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getPath());
            llLiveAdd.setVisibility(View.GONE);
            ivBg.setVisibility(View.VISIBLE);
            btnDelImg.setVisibility(View.VISIBLE);
            ivBg.setImageBitmap(bitmap);
        }
    }
}
