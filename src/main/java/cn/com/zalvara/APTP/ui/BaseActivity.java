/*
 * Base activity that sets up shared helpers (preferences, a loading dialog, Gson, a JSON parser
 * and a list of view ids) in onCreate, and on each resume checks the clipboard for a payload
 * framed by ✐ markers. The text between the first and last marker goes to AES.Decrypt, and a
 * result shaped like "userId,goodsId" opens GoodInfoActivity with both ids and the IS_REC flag.
 * Subclasses must call super.onCreate before they use pref or loading, because both stay null
 * until then.
 */
package cn.com.zalvara.APTP.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.utils.AES;
import cn.com.zalvara.APTP.views.BufferDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {
    public BufferDialog loading;
    public MyPreference pref;
    public String RMB = "￥";
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    /**
     * Starts empty; onCreate adds R.id.top_bar each time the activity is created.
     */
    public List<Integer> skipIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = MyPreference.getInstance(this);
        loading = new BufferDialog(this);
        skipIds.add(R.id.top_bar);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String clipContent = getClipContent();
        if (clipContent.contains("✐")) {
            // x is the index just past the first marker and y is the index of the last marker, so
            // substring(x, y) leaves out both markers; e.g. "a✐XYZ✐b" gives x=2, y=5 and the
            // payload "XYZ".
            int x = clipContent.indexOf("✐") + 1;
            int y = clipContent.lastIndexOf("✐");
            // a single marker leaves no payload between two markers
            if (x > y) {
                return;
            }
            String deJson = AES.Decrypt(clipContent.substring(x, y));
            // The null check covers a Decrypt call that yields no text. The split is at the first
            // comma, so any later commas stay in the goods id; e.g. "7,42" gives user 7 and goods
            // 42.
            if (deJson != null && deJson.contains(",")) {
                String userId = deJson.substring(0, deJson.indexOf(","));
                String goodsId = deJson.substring(deJson.indexOf(",") + 1, deJson.length());
                Intent intent = new Intent(this, GoodInfoActivity.class);
                intent.putExtra("id", goodsId);
                intent.putExtra("recId", userId);
                intent.putExtra("IS_REC", true);
                startActivity(intent);

            }
        }

    }

    /**
     * Returns the first item's text of the primary clip, or "" when there is no clipboard service,
     * no clip, no item or empty text, so callers can call contains without a null check. An item
     * with no text gives the string "null" through String.valueOf, not "".
     */
    public String getClipContent() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null)
            if (cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
                String addedTextFromClipboard = String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
                if (!TextUtils.isEmpty(addedTextFromClipboard))
                    return addedTextFromClipboard;
            }
        return "";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
