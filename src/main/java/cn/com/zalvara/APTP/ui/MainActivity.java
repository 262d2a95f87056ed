/*
 * Launch screen that asks for storage and camera permissions, then opens the guide on first use or
 * HomeActivity otherwise, and closes itself. The routing is in the callback that requestPermission
 * hands to PermissionUtils, and onRequestPermissionsResult repeats it when the system reports
 * success. Because it extends BaseActivity, the clipboard check in onResume also runs here.
 */
package cn.com.zalvara.APTP.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.other.GuideActivity;
import cn.com.zalvara.APTP.utils.PermissionUtils;

public class MainActivity extends BaseActivity {
    /**
     * A separate field that hides BaseActivity.pref; onCreate sets it from the same
     * MyPreference.getInstance(this).
     */
    private MyPreference pref;
    private String[] pers = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };
    /**
     * Request code for the whole pers array; the result handler branches on this code.
     */
    private final int WRITE_EXTERNAL_STORAGE_CODE = 1;
    private final int ACCESS_FINE_LOCATION_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pref = MyPreference.getInstance(this);

        requestPermission();
    }

    private void requestPermission() {
        MainActivity activity = MainActivity.this;
        // The lambda holds the routing: on first use it goes to the guide, otherwise home. Calling
        // finish keeps this screen out of the back stack.
        PermissionUtils.checkAndRequestMorePermissions(this, pers, WRITE_EXTERNAL_STORAGE_CODE,
                () -> {
                    if (pref.getIsFirst()) {
                        startActivity(new Intent(activity, GuideActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(activity, HomeActivity.class));
                        finish();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            // The routing here mirrors the callback in requestPermission. Until the request
            // succeeds, it asks again and stays on this screen, unless a permission was denied
            // for good: the system would answer such a request at once, over and over.
            case WRITE_EXTERNAL_STORAGE_CODE:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {

                    if (pref.getIsFirst()) {
                        startActivity(new Intent(this, GuideActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    }
                } else {
                    // permissions[i] and grantResults[i] are parallel arrays. If grantResults is
                    // empty and the success check rejects it, the loop finds nothing and the
                    // request is made again.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                                && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            return;
                        }
                    }
                    requestPermission();
                }
                break;
        }
    }


}
