/*
 * Loads the profile from the intent, lets the user change name, avatar, sex, birthday and region,
 * and posts them all together. The fields headPic, sex, birthday, prov, city and district carry
 * state between the pickers and save: each picker overwrites its field, and save sends whatever
 * they hold. A new avatar goes through onActivityResult, Luban compression and upLoadImg before it
 * lands in headPic. The file is therefore uploaded even if the user later leaves without saving.
 */
package cn.com.zalvara.APTP.ui.me;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.MeIndexBean;
import cn.com.zalvara.APTP.bean.MsgBean;
import cn.com.zalvara.APTP.bean.UpLoadImgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.views.pop.AddressPop;
import cn.com.zalvara.APTP.views.pop.SexPop;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lxj.xpopup.XPopup;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Edits the profile passed as JSON in "data". A picked avatar is compressed and uploaded at once;
 * saving sends all fields and returns result code 10, on which MeFragment reloads.
 */
public class EditUserActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_top_right)
    FancyButton btnTopRight;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_region)
    TextView tvRegion;

    /**
     * The values saved: those received, each replaced by a new pick. Region values are ids.
     */
    private String headPic, sex, birthday, prov, city, district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvTitle.setText("个人信息");
        btnTopRight.setText("保存");
        // Gson returns null for a missing extra, and the getters below would then throw, so
        // callers must always pass data.
        MeIndexBean.DataBean bean = gson.fromJson(getIntent().getStringExtra("data"), MeIndexBean.DataBean.class);
        headPic = bean.getHead_pic();
        sex = bean.getSex();
        birthday = bean.getBirthday();
        prov = bean.getProvince_id();
        city = bean.getCity_id();
        district = bean.getDistrict_id();
        // headPic holds a path that is prefixed with Config.DOMAN only for display; save sends it
        // unprefixed.
        MyGlide.loadImg(this, Config.DOMAN + headPic, ivHead);
        edName.setText(bean.getNickname());
        tvSex.setText(sexName(sex));
        tvBirthday.setText(birthday);
        // The region line is filled only when a province name is present; otherwise it is left as
        // it is.
        if (MyUtils.isString(bean.getProvince())) {
            tvRegion.setText(bean.getProvince() + "," + bean.getCity() + "," + bean.getDistrict());
        }
    }

    /**
     * SexPop codes: "1" male, "2" female, anything else undisclosed.
     */
    private String sexName(String s) {
        // For example "2" gives the female label, while null or "0" gives the undisclosed one.
        return "1".equals(s) ? "男" : "2".equals(s) ? "女" : "保密";
    }

    public void upLoadImg(File file) {
        // Sends the one compressed file; the first data entry of a successful reply replaces
        // headPic, so such a reply must hold at least one path.
        OkHttpUtils.uploadImg(loading, Config.UPLOAD_IMG, "para", "", Collections.singletonList(file), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                // Parsing runs on the HTTP callback thread; only the view work is moved to the UI
                // thread.
                JsonObject object = (JsonObject) parser.parse(result);
                runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        headPic = gson.fromJson(object, UpLoadImgBean.class).getData().get(0);
                        MyGlide.loadImg(EditUserActivity.this, Config.DOMAN + headPic, ivHead);
                    } else {
                        Toasty.normal(EditUserActivity.this, "头像上传失败").show();
                    }
                });
            }

            // A network failure leaves headPic and the shown image unchanged and shows nothing.
            @Override
            public void fild() {

            }
        });
    }

    public void save(String name) {
        // Sends every field at once; fields the user did not touch keep the values received in
        // initView.
        OkHttpUtils.post(loading, Config.EDIT_USERINFO, "para", HttpSend.editUserInfo(pref.getUserId(), name, headPic, birthday, sex, prov, city, district), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(String result) {
                JsonObject object = (JsonObject) parser.parse(result);
                runOnUiThread(() -> {
                    // The server's message is shown whether or not the save succeeded.
                    Toasty.normal(EditUserActivity.this, gson.fromJson(object, MsgBean.class).getMsg()).show();
                    if (MyUtils.isSuccess(object)) {
                        // The live chat sends these with each message.
                        pref.setNickName(name);
                        pref.setHeadImg(headPic);
                        // Result code 10 is set only on success, so a back press or a failed save
                        // returns without it.
                        setResult(10);
                        finish();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.btn_top_right, R.id.ll_head, R.id.ll_sex, R.id.ll_birthday, R.id.ll_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_top_right:
                // Names made only of whitespace trim to empty and are rejected before any request
                // is sent.
                String name = edName.getText().toString().trim();
                if (!MyUtils.isString(name)) {
                    Toasty.normal(this, "请填写昵称").show();
                    return;
                }
                save(name);
                break;
            case R.id.ll_head:
                // Picks a single image from the gallery or camera; the pick comes back in
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_styles)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ll_sex:
                // SexPop hands back the code string, which is stored as it is and shown through
                // sexName.
                new XPopup.Builder(this).asCustom(new SexPop(this, content -> {
                    sex = content;
                    tvSex.setText(sexName(content));
                })).show();
                break;
            case R.id.ll_birthday:
                // The dialog opens at today's date, not at the stored birthday.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, (picker, y, m, d) -> {
                    // DatePickerDialog months start at 0, hence m + 1; month 0 and day 5 become
                    // "-01-05" after the year, each zero-padded to two digits.
                    birthday = String.format(Locale.CHINA, "%d-%02d-%02d", y, m + 1, d);
                    tvBirthday.setText(birthday);
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_region:
                // The ids of the three picked levels are kept for saving, while their names,
                // joined by commas, are shown.
                new XPopup.Builder(this).asCustom(new AddressPop(this, this, (p, ct, a) -> {
                    prov = p.getId();
                    city = ct.getId();
                    district = a.getId();
                    tvRegion.setText(p.getName() + "," + ct.getName() + "," + a.getName());
                })).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // ignoreBy(100) leaves files below 100 KB uncompressed; Luban calls onSuccess once per
            // file, and here only once because selection is single.
            Luban.with(this)
                    .load(MyUtils.assetsToFiles(PictureSelector.obtainMultipleResult(data)))
                    .ignoreBy(100)
                    .setTargetDir(MyUtils.getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            upLoadImg(file);
                        }

                        // A compression error is dropped: nothing is uploaded and headPic stays as
                        // it was.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
        }
    }
}
