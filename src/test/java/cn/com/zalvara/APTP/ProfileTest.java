/*
 * Runs one profile edit end to end: a newly registered user opens the fourth tab of HomeActivity,
 * then EditUserActivity, where a blank name and an empty region are refused and name, sex,
 * birthday, region and a large picked photo are set and saved. The saved values are then checked
 * in the preferences, on the server, and in the me tab and a reopened editor. The pick helper taps
 * region rows once their lists have loaded.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.me.EditUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile from the me tab. */
public class ProfileTest extends AppTest {

    @Test
    public void editsEachFieldAndTheAvatarAndTheMeTabShowsThem() throws Exception {
        registerNewUser();
        HomeActivity home = start(HomeActivity.class, new Intent());
        ((CommonTabLayout) home.findViewById(R.id.tablayout)).getChildAt(3).performClick();
        idle(0);
        // Fragment 3 matches tab 3 only while the fragments keep the order in which setTabData
        // added them.
        View me = home.getSupportFragmentManager().getFragments().get(3).getView();
        // Waiting for this prefix makes sure the new user's profile is on screen before the editor
        // is opened.
        await(() -> text(me, R.id.tv_name).startsWith("用户"));
        click(home, R.id.ll_center);
        EditUserActivity edit = next(home, EditUserActivity.class);
        assertEquals("保密", text(edit.getWindow().getDecorView(), R.id.tv_sex));

        // A single space counts as no name, so saving is refused with a toast.
        type(edit, R.id.ed_name, " ");
        click(edit, R.id.btn_top_right);
        assertEquals("请填写昵称", toast());
        type(edit, R.id.ed_name, "新名字");

        click(edit, R.id.ll_sex);
        click(edit, R.id.btn_sex_woman);
        assertEquals("女", text(edit.getWindow().getDecorView(), R.id.tv_sex));

        click(edit, R.id.ll_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so (2000, 0, 2) is 2 January 2000, shown as 2000-01-02.
        date.updateDate(2000, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("2000-01-02", text(edit.getWindow().getDecorView(), R.id.tv_birthday));

        click(edit, R.id.ll_region);
        // Committing before any province is picked is refused with a toast.
        click(edit, R.id.btn_commit);
        assertEquals("请选择省", toast());
        // Rows 1, 1 and 0 of the province, city and area lists give the region asserted below,
        // joined with commas.
        pick(edit, R.id.rv_province, 1);
        pick(edit, R.id.rv_city, 1);
        pick(edit, R.id.rv_area, 0);
        click(edit, R.id.btn_commit);
        assertEquals("吉林省,延边州,延吉市", text(edit.getWindow().getDecorView(), R.id.tv_region));

        click(edit, R.id.ll_head);
        Intent started = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        assertEquals("image/*", started.getType());
        assertFalse(started.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality of 100 has no effect; the 1600x1200 image makes a
            // large file, so the server's copy can be checked for shrinking.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file back as the content picker's answer.
        shadowOf(edit).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The loading dialog closing marks the end of the work started by the picked photo.
        await(() -> ShadowDialog.getLatestDialog() == edit.loading && !edit.loading.isShowing());

        click(edit, R.id.btn_top_right);
        awaitToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals(10, shadowOf(edit).getResultCode());
        assertEquals("新名字", pref.getNickName());
        String head = pref.getHeadImg();
        assertTrue(head, head.startsWith("/public/upload/"));
        HttpURLConnection c = (HttpURLConnection) new URL(Config.DOMAN + head).openConnection();
        assertEquals(200, c.getResponseCode());
        // getContentLength gives -1 when the server sends no length, so this also requires one; a
        // length below the local file size shows that the server kept a smaller image.
        assertTrue(c.getContentLength() > 0 && c.getContentLength() < photo.length());

        // Replays the editor's result into HomeActivity, as happens when the editor closes, so the
        // me tab picks up the new name.
        shadowOf(home).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await(() -> text(me, R.id.tv_name).equals("新名字"));
        click(home, R.id.ll_center);
        View again = next(home, EditUserActivity.class).getWindow().getDecorView();
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("2000-01-02", text(again, R.id.tv_birthday));
        assertEquals("吉林省,延边州,延吉市", text(again, R.id.tv_region));
        assertEquals("新名字", text(again, R.id.ed_name));
    }


    /** Picks a row of one of the region picker's lists, once laid out. */
    private static void pick(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        await(() -> rv.getAdapter().getItemCount() > pos && rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.btn_address).performClick();
        idle(0);
    }
}
