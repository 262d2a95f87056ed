package cn.com.zalvara.APTP;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.ui.other.RegActivity;
import shopstub.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the shop stand-in, started once on this machine. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    public static final String MOBILE = "13800000001", PASSWORD = "123456";

    /** Starts the shop stand-in before the app's classes load, and shares it with the tests. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            System.setProperty("aptp.domain", ShopServer.start());
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("shopstub").build();
        }
    }

    protected Application app;
    protected MyPreference pref;

    @Before
    public void resetPrefs() {
        app = RuntimeEnvironment.getApplication();
        pref = MyPreference.getInstance(app);
        pref.clear();
    }

    /** Runs what a test left posted, such as ButterKnife's re-enabling of clicks. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network run until the condition holds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting; last toast: " + toast());
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() > end);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** The activity that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at a position of a list, laid out as on a phone's screen. */
    public static View row(RecyclerView rv, int pos) {
        await(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps a view; the main looper then runs, as ButterKnife takes the next click only after it has. */
    public static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does. */
    public LogActivity logIn(String mobile, String password) {
        LogActivity log = start(LogActivity.class, new Intent());
        type(log, R.id.ed_phone, mobile);
        type(log, R.id.ed_pwd, password);
        click(log, R.id.btn_commit);
        await(() -> pref.getIsLog() || log.isFinishing() || toast() != null);
        return log;
    }

    private static int users;

    /** Registers a new user through the register screen, as a user does, and stays logged in as it. */
    public String registerNewUser() {
        String mobile = String.format("139%08d", (System.nanoTime() / 1000 + users++) % 100000000);
        RegActivity reg = start(RegActivity.class, new Intent());
        type(reg, R.id.ed_phone, mobile);
        click(reg, R.id.btn_getcode);
        await(() -> ShopServer.lastCode(mobile) != null);
        type(reg, R.id.ed_code, ShopServer.lastCode(mobile));
        type(reg, R.id.ed_pwd, PASSWORD);
        click(reg, R.id.btn_commit);
        await(() -> pref.getIsLog());
        return mobile;
    }

    /** A server at url that holds the one request sent to it until answer(), as a slow network does. */
    public static class SlowServer implements AutoCloseable {
        private final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        public final String url = "http://127.0.0.1:" + socket.getLocalPort() + "/x";

        public SlowServer() throws IOException {
        }

        /** Answers the waiting request with a failure ({"result":"1"}). */
        public void answer() throws IOException {
            try (Socket s = socket.accept()) {
                s.getInputStream().read(new byte[1 << 16]);
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 14\r\nConnection: close\r\n\r\n{\"result\":\"1\"}".getBytes());
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    public void logIn() {
        logIn(MOBILE, PASSWORD);
        await(() -> pref.getIsLog());
    }
}
