/*
 * Robolectric tests drive the live-streaming screens: the room list with its pull gestures,
 * watching a room, creating a room and pushing to it, and the failures and rights checks. Chat
 * traffic goes through EMClient, and the static as() sets which account the whole process acts as.
 * Member joins a room as a second account and records what reaches it. Member.join leaves the
 * process acting as that member, so the tests call as("1") afterwards, and a test that switches
 * accounts switches back to "1" before it ends.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.com.zalvara.APTP.bean.LiveListBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.CreateLiveActivity;
import cn.com.zalvara.APTP.ui.main.LiveActivity;
import cn.com.zalvara.APTP.ui.main.LiveListActivity;
import cn.com.zalvara.APTP.ui.main.LiveWatchActivity;
import cn.com.zalvara.APTP.ui.other.LogActivity;

import static cn.com.zalvara.APTP.GoodsPageTest.drag;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live rooms and watching one, creating a room and pushing to it. */
public class LiveTest extends AppTest {

    /**
     * Logs in through the UI, because while logged out the fourth home entry leads to the login
     * screen. Then account "2" joins room 100000001 as the anchor, so the viewer's joins, chat and
     * hearts can be checked from its side.
     */
    @Test
    public void watchesARoomChatsAndSendsHearts() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView nav = home.findViewById(R.id.rv_cate);
        // The click on index 3 needs all four home entries bound first.
        await(() -> nav.getAdapter() != null && nav.getAdapter().getItemCount() == 4);
        row(nav, 3).performClick();
        LogActivity log = next(home, LogActivity.class);
        type(log, R.id.ed_phone, MOBILE);
        type(log, R.id.ed_pwd, PASSWORD);
        click(log, R.id.btn_commit);
        await(() -> pref.getIsLog());
        Member anchor = Member.join("2", "100000001");
        // Member.join left the client acting as "2", so the viewer account has to be restored
        // before the list opens.
        as("1");
        row(nav, 3).performClick();
        LiveListActivity list = next(home, LiveListActivity.class);
        RecyclerView rooms = list.findViewById(R.id.rv_live);
        await(() -> rooms.getAdapter().getItemCount() > 0);
        int n = rooms.getAdapter().getItemCount();
        ViewGroup pull = list.findViewById(R.id.refreshLayout);
        View first = row(rooms, 0);
        // A positive distance pulls the list down to refresh. A tap on the first row during that
        // refresh must start nothing, and the reload must end with the same row count as before.
        drag(pull, 600);
        tap(pull, first);
        await(() -> rooms.getAdapter().getItemCount() == n);
        assertNull(shadowOf(list).getNextStartedActivity());
        // A negative distance pulls up for more rows, and the seeded list has none left.
        drag(pull, -600);
        assertEquals("没有更多了", toast());
        // Advances the main looper by 500 ms so pending UI work from the pull settles before the
        // room is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        tap(pull, room(rooms, "山货直播间"));
        LiveWatchActivity watch = next(list, LiveWatchActivity.class);
        assertEquals("山货直播间", text(watch.findViewById(android.R.id.content), R.id.tv_name));
        await(() -> watch.findViewById(R.id.iv_bg).getVisibility() == View.GONE);
        // The player is read from a private field of the activity; its url must be the room's play
        // address.
        TXLivePlayer player = field(watch, "mLivePlayer");
        assertEquals("rtmp://127.0.0.1/live/room1", player.url);
        assertTrue(player.isPlaying());
        await(() -> "当前人数：10".equals(text(watch.findViewById(android.R.id.content), R.id.tv_members)));
        // Entries have the form "nickname body". The join sends a text with the viewer's nickname
        // and a refresh_members command with no nickname, which is why that entry starts with a
        // space.
        await(() -> anchor.got.contains("小林 txt:\"加入直播间\"") && anchor.got.contains(" cmd:\"refresh_members\""));

        // A comment of only whitespace is refused with a toast, before anything reaches the room.
        say(watch, "  ");
        assertEquals("评论内容不能为空", toast());
        say(watch, "你好");
        RecyclerView msgs = watch.findViewById(R.id.rv_msg);
        await(() -> msgs.getAdapter().getItemCount() == 1);
        // The sender's own messages are labelled "我 : " rather than with the nickname.
        assertEquals("我 : ", text(row(msgs, 0), R.id.tv_name));
        assertEquals("你好", text(row(msgs, 0), R.id.tv_message));
        assertTrue(anchor.got.contains("小林 txt:\"你好\""));

        ViewGroup love = watch.findViewById(R.id.ll_love);
        // The listener is installed before the click so the heart added by that click is recorded.
        List<View> hearts = hearts(love);
        click(watch, R.id.rl_heart);
        assertEquals(1, hearts.size());
        assertTrue(anchor.got.contains(" cmd:\"heart\""));
        anchor.send(new EMCmdMessageBody("heart"));
        // An empty ll_love means both hearts, ours and the anchor's, finished rising and were
        // removed. The second heart's last Y of 0 is the top of the layout.
        await(() -> hearts.size() == 2 && love.getChildCount() == 0);
        assertEquals(0, hearts.get(1).getY(), 0);
    }

    /**
     * Points LIVE_LIST at a local port where the request fails, so the pull ends with the
     * network-error toast. The finally block puts the real URL back even if that wait fails. The
     * second pull then reloads the original row count, which needs the failed refresh to have
     * ended.
     */
    @Test
    public void aFailedRoomListLoadEndsTheSpinnerAndAPullTriesAgain() {
        logIn();
        LiveListActivity list = start(LiveListActivity.class, new Intent());
        RecyclerView rooms = list.findViewById(R.id.rv_live);
        await(() -> rooms.getAdapter().getItemCount() > 0);
        int n = rooms.getAdapter().getItemCount();
        ViewGroup pull = list.findViewById(R.id.refreshLayout);
        String url = Config.LIVE_LIST;
        Config.LIVE_LIST = "http://127.0.0.1:1/x";
        try {
            drag(pull, 600);
            awaitToast("网络错误");
        } finally {
            Config.LIVE_LIST = url;
        }
        drag(pull, 600);
        await(() -> rooms.getAdapter().getItemCount() == n);
    }

    /**
     * The first part checks the create form: submitting with fields missing reports the name, then
     * the description, then the cover, in that order.
     */
    @Test
    public void createsARoomPushesAndGetsViewersChatAndHearts() throws Exception {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView nav = home.findViewById(R.id.rv_cate);
        await(() -> nav.getAdapter() != null && nav.getAdapter().getItemCount() == 4);
        row(nav, 3).performClick();
        LiveListActivity list = next(home, LiveListActivity.class);
        await(() -> ((RecyclerView) list.findViewById(R.id.rv_live)).getAdapter().getItemCount() > 0);
        click(list, R.id.btn_top_right);
        CreateLiveActivity create = next(list, CreateLiveActivity.class);

        click(create, R.id.btn_commit);
        assertEquals("请填写聊天室名称", toast());
        // The padded name is listed later as "果园直播", so it is trimmed before the room is created.
        type(create, R.id.ed_name, " 果园直播 ");
        click(create, R.id.btn_commit);
        assertEquals("请填写聊天室说明", toast());
        type(create, R.id.ed_des, "现摘现卖");
        click(create, R.id.btn_commit);
        assertEquals("请上传直播封面", toast());
        // A large 1600×1200 PNG gives the picker a real file that the cover compression must
        // shrink.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickCover(create, photo);
        // With a cover chosen, the add cell hides. Deleting the cover hides the preview, and
        // submitting again asks for a cover once more.
        assertEquals(View.GONE, create.findViewById(R.id.ll_live_add).getVisibility());
        click(create, R.id.btn_del_img);
        assertEquals(View.GONE, create.findViewById(R.id.iv_bg).getVisibility());
        click(create, R.id.btn_commit);
        assertEquals("请上传直播封面", toast());
        pickCover(create, photo);
        assertEquals(View.VISIBLE, create.findViewById(R.id.iv_bg).getVisibility());
        // The compressed copy lives at the first selected item's compress path. It must be
        // non-empty and smaller than the source file.
        File small = new File(this.<List<LocalMedia>>field(create, "selectList").get(0).getCompressPath());
        assertTrue(small.length() > 0 && small.length() < photo.length());
        click(create, R.id.btn_commit);
        await(create::isFinishing);

        LiveActivity live = next(create, LiveActivity.class);
        String url = live.getIntent().getStringExtra("url");
        // The URL is the assertion message, so a failure shows the address the screen actually
        // received.
        assertTrue(url, url.startsWith("rtmp://127.0.0.1/live/room"));
        View screen = live.findViewById(android.R.id.content);
        // Right after creation only the anchor is counted.
        await(() -> "当前人数：1".equals(text(screen, R.id.tv_members)));
        TXLivePusher pusher = field(live, "mLivePusher");
        click(live, R.id.btn_startorstop);
        assertEquals(url, pusher.url);
        assertTrue(pusher.isPushing());
        assertEquals(live.findViewById(R.id.video_view), pusher.previewView);
        assertEquals("暂停", text(screen, R.id.tv_start));
        assertEquals(View.GONE, live.findViewById(R.id.iv_bg).getVisibility());
        // The front camera is active at first, so turning on the flash fails with a toast. After
        // the camera switch, the same button turns the flash on and then off.
        click(live, R.id.btn_turnOnFlashLight);
        assertEquals("打开闪光灯失败:绝大部分手机不支持前置闪光灯!", toast());
        click(live, R.id.btn_switchCamera);
        assertFalse(pusher.frontCamera);
        click(live, R.id.btn_turnOnFlashLight);
        assertTrue(pusher.flashLight);
        click(live, R.id.btn_turnOnFlashLight);
        assertFalse(pusher.flashLight);
        // Each press flips the home orientation: the first gives orientation 0 with render
        // rotation 90, the second gives 1 with 0.
        click(live, R.id.btn_setHomeOrientation);
        assertEquals(0, pusher.config.homeOrientation);
        assertEquals(90, pusher.renderRotation);
        click(live, R.id.btn_setHomeOrientation);
        assertEquals(1, pusher.config.homeOrientation);
        assertEquals(0, pusher.renderRotation);

        // Account "2" now plays the viewer on its own list, while the pushing LiveActivity stays
        // alive so its screen can be checked afterwards.
        as("2");
        LiveListActivity other = start(LiveListActivity.class, new Intent());
        RecyclerView rooms = other.findViewById(R.id.rv_live);
        await(() -> rooms.getAdapter().getItemCount() > 0);
        room(rooms, "果园直播").performClick();
        String cover = null;
        // The room's cover path comes from the list's private beans. The bytes downloaded from
        // DOMAN plus that path must equal the compressed file, so the upload sends the compressed
        // copy and not the original.
        for (LiveListBean.DataBean.OnlineInfoBean b : this.<List<LiveListBean.DataBean.OnlineInfoBean>>field(other, "beans")) {
            if (b.getChannel_name().equals("果园直播")) cover = b.getImgurl();
        }
        assertArrayEquals(Files.readAllBytes(small.toPath()), get(Config.DOMAN + cover));
        LiveWatchActivity watch = next(other, LiveWatchActivity.class);
        // The viewer plays the push URL without its query string. The push URL must contain '?',
        // otherwise indexOf returns -1 and substring throws.
        assertEquals(url.substring(0, url.indexOf('?')), this.<TXLivePlayer>field(watch, "mLivePlayer").url);
        await(() -> "当前人数：2".equals(text(screen, R.id.tv_members)));
        // A heart sent from the watch screen must appear in the anchor's love layout.
        List<View> hearts = hearts(live.findViewById(R.id.ll_love));
        click(watch, R.id.rl_heart);
        assertEquals(1, hearts.size());
        say(watch, "新鲜吗");
        RecyclerView msgs = live.findViewById(R.id.rv_msg);
        // The anchor's list holds the viewer's join message first and the chat message second.
        await(() -> msgs.getAdapter().getItemCount() == 2);
        assertEquals("加入直播间", text(row(msgs, 0), R.id.tv_message));
        assertEquals("小林 : ", text(row(msgs, 1), R.id.tv_name));
        assertEquals("新鲜吗", text(row(msgs, 1), R.id.tv_message));

        // Stopping the push puts back the "开始" label and the cover image.
        click(live, R.id.btn_startorstop);
        assertFalse(pusher.isPushing());
        assertEquals("开始", text(screen, R.id.tv_start));
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_bg).getVisibility());
        as("1");
    }

    /**
     * A freshly registered user has no live rights, so the create button only shows a toast. Both
     * room screens are then started without a chat_id; joining or creating the chat room fails,
     * and each screen closes with its own toast.
     */
    @Test
    public void onlyUsersWithLiveRightsCreateRoomsAndARoomWithoutChatCloses() {
        registerNewUser();
        LiveListActivity list = start(LiveListActivity.class, new Intent());
        await(() -> ((RecyclerView) list.findViewById(R.id.rv_live)).getAdapter().getItemCount() > 0);
        click(list, R.id.btn_top_right);
        assertEquals("您没有直播权限", toast());

        LiveWatchActivity watch = start(LiveWatchActivity.class, new Intent().putExtra("data", "{\"playurl\":\"rtmp://127.0.0.1/live/x\",\"init_num\":\"0\"}"));
        await(watch::isFinishing);
        assertEquals("加入直播间失败，请重试", toast());
        LiveActivity live = start(LiveActivity.class, new Intent().putExtra("url", "rtmp://127.0.0.1/live/x").putExtra("members", "0"));
        await(live::isFinishing);
        assertEquals("创建直播失败，请重新创建", toast());
    }

    /**
     * A first pair of push and watch screens joins room 100000009 and is destroyed. A second pair
     * joins after it, and the anchor's heart must reach only the live pair. A text sent by account
     * "2" on another thread must then reach both message lists.
     */
    @Test
    public void closedLiveScreensHearNoMoreAndChatReachesTheListsOnTheMainThread() throws Exception {
        String room = "100000009";
        Member anchor = Member.join("2", room);
        as("1");
        Intent push = new Intent(app, LiveActivity.class).putExtra("url", "rtmp://127.0.0.1/live/x").putExtra("chat_id", room).putExtra("members", "0");
        Intent look = new Intent(app, LiveWatchActivity.class).putExtra("data", "{\"playurl\":\"rtmp://127.0.0.1/live/x\",\"init_num\":\"0\",\"chat_id\":\"" + room + "\"}");
        ActivityController<LiveActivity> closedLive = Robolectric.buildActivity(LiveActivity.class, push).setup();
        ActivityController<LiveWatchActivity> closedWatch = Robolectric.buildActivity(LiveWatchActivity.class, look).setup();
        awaitMembers(closedLive.get(), closedWatch.get());
        closedLive.pause().stop().destroy();
        closedWatch.pause().stop().destroy();
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, push).setup().get();
        LiveWatchActivity watch = Robolectric.buildActivity(LiveWatchActivity.class, look).setup().get();
        awaitMembers(live, watch);
        // Listeners are also put on the destroyed screens' layouts, so any heart delivered to them
        // would be recorded.
        List<View> gone = hearts(closedLive.get().findViewById(R.id.ll_love)), gone2 = hearts(closedWatch.get().findViewById(R.id.ll_love));
        List<View> shown = hearts(live.findViewById(R.id.ll_love)), shown2 = hearts(watch.findViewById(R.id.ll_love));
        anchor.send(new EMCmdMessageBody("heart"));
        await(() -> shown.size() == 1 && shown2.size() == 1);
        assertEquals(0, gone.size() + gone2.size());

        as("2");
        EMMessage hello = EMMessage.createTxtSendMessage("你好", room);
        hello.setChatType(EMMessage.ChatType.ChatRoom);
        Thread phone = new Thread(() -> EMClient.getInstance().chatManager().sendMessage(hello));
        phone.start();
        phone.join();
        as("1");
        RecyclerView a = live.findViewById(R.id.rv_msg), b = watch.findViewById(R.id.rv_msg);
        // Right after the sending thread finishes, both lists are still empty. The rows appear
        // only while await runs, so the adapters are updated through the main looper and not on
        // the sending thread.
        assertEquals(0, a.getAdapter().getItemCount() + b.getAdapter().getItemCount());
        await(() -> a.getAdapter().getItemCount() == 1 && b.getAdapter().getItemCount() == 1);
    }

    /** Another account in the chat room (another phone), through the chat stand-in: keeps "nickname body" of what reaches it. */
    static class Member implements EMCallBack, EMValueCallBack<EMChatRoom>, EMMessageListener {
        /**
         * A copy-on-write list and a volatile flag let the test thread poll while the chat
         * client's callbacks write from whatever thread it uses.
         */
        final List<String> got = new CopyOnWriteArrayList<>();
        /**
         * A callback whose results are ignored, used for the logins done by as().
         */
        static final Member NONE = new Member();
        String user, room;
        volatile boolean joined;

        /**
         * The listener is registered before joining so nothing sent right after the join is
         * missed. The method blocks until onSuccess(EMChatRoom) sets joined; onError never sets
         * it.
         */
        static Member join(String user, String room) {
            Member m = new Member();
            m.user = user;
            m.room = room;
            as(user);
            EMClient.getInstance().chatManager().addMessageListener(m);
            EMClient.getInstance().chatroomManager().joinChatRoom(room, m);
            await(() -> m.joined);
            return m;
        }

        /**
         * Sends a command to the room as this member, then switches back to "1", since the
         * assertions that follow act as the first account.
         */
        void send(EMCmdMessageBody body) {
            as(user);
            EMMessage m = EMMessage.createSendMessage(EMMessage.Type.CMD);
            m.setChatType(EMMessage.ChatType.ChatRoom);
            m.setTo(room);
            m.addBody(body);
            EMClient.getInstance().chatManager().sendMessage(m);
            as("1");
        }

        public void onMessageReceived(List<EMMessage> l) {
            // A missing nickname attribute becomes an empty string, so entries read like "小林
            // txt:\"你好\"" or " cmd:\"heart\"".
            for (EMMessage m : l) got.add(m.getStringAttribute("nickname", "") + " " + m.getBody());
        }

        /**
         * Commands go into the same list, so tests can look for text and commands alike.
         */
        public void onCmdMessageReceived(List<EMMessage> l) {
            onMessageReceived(l);
        }

        public void onSuccess() {
        }

        public void onSuccess(EMChatRoom r) {
            joined = true;
        }

        public void onError(int code, String s) {
        }

        public void onProgress(int p, String s) {
        }

        public void onMessageRead(List<EMMessage> l) {
        }

        public void onMessageDelivered(List<EMMessage> l) {
        }

        public void onMessageRecalled(List<EMMessage> l) {
        }

        public void onMessageChanged(EMMessage m, Object o) {
        }
    }

    private static void awaitMembers(Activity... screens) {
        // Each screen must show two members; the screens are checked in the order they are given.
        for (Activity a : screens) await(() -> "当前人数：2".equals(text(a.findViewById(android.R.id.content), R.id.tv_members)));
    }

    /** The chat account this phone acts as from now on. */
    static void as(String user) {
        // Logs in with an empty password. The result is neither awaited nor checked.
        EMClient.getInstance().login(user, "", Member.NONE);
    }


    /** The hearts that rise in a LoveLayout (each is removed when it reaches the top). */
    private static List<View> hearts(ViewGroup love) {
        // The listener replaces any hierarchy listener the group already had. Removals are
        // ignored, so the list counts every heart ever added, including ones already gone.
        List<View> added = new ArrayList<>();
        love.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return added;
    }

    private void say(Activity a, String words) {
        // Opens the input first. The text field is found as the sibling just before tv_content in
        // the same parent, so this breaks if the layout order changes.
        click(a, R.id.ll_send);
        View content = a.findViewById(R.id.tv_content);
        ViewGroup box = (ViewGroup) content.getParent();
        ((EditText) box.getChildAt(box.indexOfChild(content) - 1)).setText(words);
        click(a, R.id.btn_sure);
    }

    /** A finger's tap on the middle of v, given to the screen's view that holds it. */
    private static void tap(ViewGroup screen, View v) {
        // The view's drawing rect is converted into the screen's coordinates so that the DOWN and
        // UP events, 50 ms apart, land on its centre. This lets the screen's own touch handling,
        // such as a refresh in progress, decide what happens.
        Rect r = new Rect();
        v.getDrawingRect(r);
        screen.offsetDescendantRectToMyCoords(v, r);
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        idle(0);
    }


    private static View room(RecyclerView rv, String name) {
        // Returns the first row whose name matches; a missing room fails the test with the name in
        // the message.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (text(row(rv, i), R.id.tv_name).equals(name)) return row(rv, i);
        throw new AssertionError("no room " + name);
    }

    /** A tap on the cover cell, and the picture the system's picker gives back. */
    private static void pickCover(CreateLiveActivity create, File picture) {
        // Answers the intent that the cover cell started for a result with RESULT_OK and a file
        // Uri of the picture.
        click(create, R.id.ll_live_add);
        Intent started = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * Reads the whole response body in 4 KB chunks; the loop stops when read returns 0 or -1.
     */
    static byte[] get(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] b = new byte[4096];
            for (int k; (k = in.read(b)) > 0; ) out.write(b, 0, k);
        }
        return out.toByteArray();
    }

    /**
     * Looks only at fields declared by the object's runtime class, not its superclasses. The cast
     * is unchecked, so a wrong T fails where the value is used.
     */
    @SuppressWarnings("unchecked")
    private <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
