/*
 * Runtime-permission helpers for an Activity. checkAndRequestMorePermissions keeps only the
 * permissions not yet granted, then either calls back at once or asks the system for just those.
 * isPermissionRequestSuccess checks the grant results that come back in
 * onRequestPermissionsResult.
 */
package cn.com.zalvara.APTP.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * 全部已授权时立即回调, 否则申请未授权的权限, 结果回到 onRequestPermissionsResult
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack) {
        // Collects only the missing permissions, so an already granted one is never requested
        // again.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else {
            // The callback is not called on this path; the caller must check the outcome in
            // onRequestPermissionsResult with the same requestCode.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as failure.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }
}
