/*
 * Launches MainActivity as Android starts it and follows each permission outcome. With storage and
 * camera granted, the first run goes through GuideActivity to HomeActivity, and a later run goes
 * straight home. Without them, MainActivity requests both. It asks again after a denial the system
 * allows it to repeat, and it stops asking, but stays open, after a final denial. answer() feeds
 * each decision back the way the system's permission screen returns it.
 */
package cn.com.zalvara.APTP;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.MainActivity;
import cn.com.zalvara.APTP.ui.other.GuideActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch command of the README: the launcher activity, as Android starts it. */
public class StartTest extends AppTest {
    /**
     * The order matters: the request is compared in order, and answer() sends these names so that
     * results[i] belongs to PERMISSIONS[i].
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Action of the intent that requestPermissions starts; Robolectric records it as the next
     * started activity.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Test
    public void firstRunShowsTheGuideThenHomeAndLaterRunsGoHome() {
        // Granting before setup lets MainActivity find both permissions already held and skip the
        // request.
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GuideActivity guide = next(main, GuideActivity.class);
        assertTrue(main.isFinishing());
        click(guide, R.id.btn_start);
        assertFalse(pref.getIsFirst());
        HomeActivity home = next(guide, HomeActivity.class);
        assertEquals(4, ((CommonTabLayout) home.findViewById(R.id.tablayout)).getChildCount());
        System.out.println("Launched: MainActivity -> GuideActivity -> HomeActivity with 4 tabs");

        // The first-run flag cleared by the guide's button persists, so a second launch skips the
        // guide.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(again, HomeActivity.class);
    }

    @Test
    public void deniedAccessAsksAgainUntilGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        assertArrayEquals(PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);
        Intent request = shadow.getNextStartedActivity();
        assertEquals(ASK, request.getAction());

        // denied once, not for good: the system lets the app ask again
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // CAMERA denied with the rationale flag set counts as a denial that may be asked again, so
        // a second request must follow.
        answer(main, request, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        request = shadow.getNextStartedActivity();
        assertEquals(ASK, request.getAction());
        assertFalse(main.isFinishing());

        shadowOf(app).grantPermissions(PERMISSIONS);
        answer(main, request, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        next(main, GuideActivity.class);
    }

    @Test
    public void accessDeniedForGoodIsNotAskedAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // The rationale flag is left unset here, so the CAMERA denial is final and no new request
        // may start.
        answer(main, shadow.getNextStartedActivity(), PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(shadow.getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /** The user's answer, delivered as the system's permission screen delivers it. */
    private static void answer(MainActivity main, Intent request, int... results) {
        // Activity hands a result for the permission request intent to onRequestPermissionsResult,
        // reading the names and results from these two extras.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }
}
