/*
 * Opens HomeActivity, taps its camera button and checks that CaremaActivity lists one camera
 * titled "摄像头 1". Tapping that row opens CameraInfoActivity, whose inner WebView must have been
 * given the live-play address for the camera. The test also fetches that address through
 * LiveTest.get to check that the page text holds "基地实时画面". Pressing the top-left button finishes
 * the page, and the main looper is idled around that step so queued work runs.
 */
package cn.com.zalvara.APTP;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.CameraInfoActivity;
import cn.com.zalvara.APTP.ui.main.CaremaActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cameras: the list from the home button, a camera's page in the web view. */
public class CameraTest extends AppTest {

    @Test
    public void homeButtonListsCamerasAndOneOpensItsPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The camera button is looked up only once it exists in the home layout.
        await(() -> home.findViewById(R.id.btn_carema) != null);
        click(home, R.id.btn_carema);
        CaremaActivity cameras = next(home, CaremaActivity.class);
        RecyclerView list = cameras.findViewById(R.id.rv_camera);
        // The list is checked without waiting, so it must already be filled when the screen opens.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("摄像头 1", text(row(list, 0), R.id.tv_title));
        row(list, 0).performClick();

        CameraInfoActivity page = next(cameras, CameraInfoActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.x5_webview)).getChildAt(0);
        // The expected address is Config.DOMAN plus the live-play path and the camera id "x630o".
        String url = Config.DOMAN + "/external-play/live?id=x630o";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // LiveTest.get returns raw bytes, which are decoded as UTF-8 before the text is searched.
        assertTrue(new String(LiveTest.get(url), StandardCharsets.UTF_8).contains("基地实时画面"));
        shadowOf(Looper.getMainLooper()).idle();
        click(page, R.id.btn_top_left);
        assertTrue(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
