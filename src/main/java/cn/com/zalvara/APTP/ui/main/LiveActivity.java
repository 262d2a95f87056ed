/*
 * Runs a camera live stream that pushes video to a URL from the starting intent, while the
 * activity also sits in a chat room whose id comes from the same intent. onCreate sizes the
 * overlay views, sets up the pusher, reads the extras and then joins the room; a successful join
 * starts a member count fetch on a worker thread. Chat text messages are appended to the on-screen
 * list. Command messages either start a heart animation or trigger another count fetch, and all
 * widget updates go through one Handler keyed on the int constants.
 */
package cn.com.zalvara.APTP.ui.main;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.MsgListAdapter;
import cn.com.zalvara.APTP.bean.LiveMsgBean;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.views.LoveLayout.LoveLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.logger.Logger;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播推流界面，同时加入聊天室接收消息和点赞
 */
@SuppressLint("HandlerLeak")
public class LiveActivity extends BaseActivity {
    /**
     * Command message bodies are matched by substring against these markers, so any body
     * containing heart counts as a like even when other text surrounds it.
     */
    private static final String HEART = "heart";
    private static final String REFRESH_MEMBERS = "refresh_members";
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    private EMChatRoom room;
    /**
     * isStart, isLight and isOrientation start false and flip when their buttons are clicked,
     * which picks the branch onViewClicked runs next.
     */
    private boolean isStart;
    private boolean isLight;
    private boolean isOrientation;
    /**
     * onCreate replaces these with intent extras; members must hold a decimal integer string,
     * because the SET_MEMBER branch passes it to Integer.parseInt.
     */
    private String liveUrl = "";
    private String chat_id = "";
    private String members = "0";
    private MsgListAdapter adapter;
    /**
     * Shared with the adapter. Items are added only on the UI thread, and the list only grows.
     */
    private List<LiveMsgBean> msgBeans = new ArrayList<>();
    /**
     * Kept so onDestroy can remove the same listener instance that joinRoom registered.
     */
    private EMMessageListener msgListener;
    @BindView(R.id.ll_love)
    LoveLayout llLove;
    @BindView(R.id.rl_heart)
    RelativeLayout rlHeart;
    @BindView(R.id.tv_members)
    TextView tvMembers;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_startorstop)
    Button btnStartorstop;
    @BindView(R.id.btn_setHomeOrientation)
    Button btnSetHomeOrientation;
    @BindView(R.id.btn_turnOnFlashLight)
    Button btnTurnOnFlashLight;
    @BindView(R.id.btn_switchCamera)
    Button btnSwitchCamera;
    //点赞动画
    public static final int LOVE_VIEW = 2;
    // 获取群成员
    public static final int GET_MEMBER = 3;
    //设置人数
    public static final int SET_MEMBER = 4;
    //刷新列表
    public static final int REF_MSG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        //通过在Activity的onCreate()方法中调用ButterKnife.bind(this);来完成最基础的绑定调用
        ButterKnife.bind(this);
        // init does not use the extras, but joinRoom below needs chat_id, so the extras are read
        // before the join.
        init();
        liveUrl = getIntent().getStringExtra("url");
        chat_id = getIntent().getStringExtra("chat_id");
        members = getIntent().getStringExtra("members");
        Logger.d("substring" + liveUrl);
        Logger.d("substring" + chat_id);
        Logger.d("substring" + members);
        joinRoom();
    }


    /**
     * 初始化数据
     */
    public void init() {
        // 点赞的布局
        ViewGroup.LayoutParams params = rlHeart.getLayoutParams();
        // Overlay sizes are fractions of the window: if getWindowWith returns 1080 and
        // getWindowHeight 1920, the heart area becomes 324 by 768 and the message list 756 by 768.
        params.width = (int) (MyUtils.getWindowWith(this) * 0.3);
        params.height = (int) (MyUtils.getWindowHeight(this) * 0.4);
        rlHeart.setLayoutParams(params);
        //消息的布局
        ViewGroup.LayoutParams msgParams = rvMsg.getLayoutParams();
        msgParams.width = (int) (MyUtils.getWindowWith(this) * 0.7);
        msgParams.height = (int) (MyUtils.getWindowHeight(this) * 0.4);
        rvMsg.setLayoutParams(msgParams);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the msgBeans list, which the handler later passes back through
        // setNewData.
        adapter = new MsgListAdapter(this, R.layout.item_live_msg, msgBeans);
        rvMsg.setAdapter(adapter);
        //腾讯直播 进行数据方面的设置
        mLivePusher = new TXLivePusher(this);
        // 设置视频质量
        mLivePusher.setVideoQuality(800, false, false);
        // Auto bitrate is enabled and the logo watermark is placed at x from
        // MyUtils.getWidth(this) and y 20 before the config is applied. Orientation changes later
        // reuse and reapply this same config object.
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setAutoAdjustBitrate(true);
        mLivePushConfig.setWatermark(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo_36),
                MyUtils.getWidth(this), 20);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * Fetches the room from the server on a new thread, since that call blocks, then posts the
     * count to the handler as SET_MEMBER so the text view is set on the UI thread. Any failure,
     * including a null room, is only printed and leaves the shown count unchanged.
     */
    protected void getRoom() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    room = EMClient
                            .getInstance()
                            .chatroomManager()
                            .fetchChatRoomFromServer(chat_id);
                    Logger.d("===========" + room.getMemberCount() + "     " + room.getMemberList().size());
                    //群成员 变动的时候获取人数
                    Message msg = new Message();
                    // The count travels boxed as an Integer, which the SET_MEMBER branch casts
                    // back.
                    msg.obj = room.getMemberCount();
                    msg.what = SET_MEMBER;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The Handler is created as a field during construction on the UI thread, so its messages run
     * there, and background callbacks post to it instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REF_MSG) {
                adapter.setNewData(msgBeans);
                // The target position is msgBeans.size(), one past the last item's index.
                rvMsg.smoothScrollToPosition(msgBeans.size());
            } else if (msg.what == LOVE_VIEW) {
                llLove.addLoveView();
            } else if (msg.what == GET_MEMBER) {
                getRoom();
            } else if (msg.what == SET_MEMBER) {
                // The shown count is the members extra plus the fetched room count: with members
                // "5" and a room count of 3 the text reads 当前人数：8.
                tvMembers.setText("当前人数：" + (Integer.parseInt(members) + (Integer) msg.obj));
            }
        }
    };

    /**
     * 加入聊天室
     */
    public void joinRoom() {
        // The join is asynchronous, and the message listener below is registered without waiting
        // for its outcome.
        EMClient.getInstance().chatroomManager().joinChatRoom(chat_id, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                //加入聊天室成功
                Logger.d("EMClient=加入聊天室成功");
                // The first member count fetch is triggered only after a successful join.
                handler.sendEmptyMessage(GET_MEMBER);
            }

            @Override
            public void onError(int error, String errorMsg) {
                //加入聊天室失败
                Logger.d("EMClient=加入聊天室失败");
                // The toast is posted to the UI thread rather than shown from the callback's
                // thread. Any join error then closes the screen.
                runOnUiThread(() -> Toasty.normal(LiveActivity.this, "创建直播失败，请重新创建").show());
                finish();
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                runOnUiThread(() -> {
                    for (int i = 0; i < list.size(); i++) {
                        Logger.d("body=" + list.get(i).getBody());
                        // Messages are appended to the shared list on the UI thread, and the
                        // adapter is refreshed only through REF_MSG on the handler. Missing
                        // nickname or headimg attributes fall back to empty strings.
                        msgBeans.add(new LiveMsgBean(list.get(i).getBody().toString(), list.get(i).getStringAttribute("nickname", ""), list.get(i).getStringAttribute("headimg", "")));
                    }
                    // One REF_MSG is sent per batch after all of it is appended, so the adapter
                    // refreshes once per delivery rather than once per message.
                    handler.sendEmptyMessage(REF_MSG);
                });
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                Logger.d("onCmdMessageReceived");
                // Command messages are never shown in the list. Each is checked against HEART
                // first, so a body containing both markers only triggers the heart animation, and
                // results go through the handler because this callback is not wrapped in
                // runOnUiThread.
                for (int i = 0; i < messages.size(); i++) {
                    Logger.d("body=" + messages.get(i).getBody());
                    if (messages.get(i).getBody().toString().contains(HEART)) {
                        handler.sendEmptyMessage(LOVE_VIEW);
                    } else if (messages.get(i).getBody().toString().contains(REFRESH_MEMBERS)) {
                        handler.sendEmptyMessage(GET_MEMBER);
                    }
                }
            }

            // The remaining callbacks are required by the listener interface and do nothing here.
            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        });
    }


    /**
     * 操作 点击事件
     */
    @OnClick({R.id.btn_back, R.id.btn_startorstop, R.id.btn_turnOnFlashLight, R.id.btn_switchCamera, R.id.btn_setHomeOrientation})
    public void onViewClicked(View view) {
        // One method serves all five buttons, dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_startorstop:
                // Stopping releases the preview, the push and the listener in that order, then
                // restores the placeholder background and the start label; starting does the
                // reverse.
                if (isStart) {
                    mLivePusher.stopCameraPreview(true);
                    mLivePusher.stopPusher();
                    mLivePusher.setPushListener(null);
                    isStart = false;
                    tvStart.setText("开始");
                    btnStartorstop.setBackgroundResource(R.mipmap.icon_live_start);
                    ivBg.setVisibility(View.VISIBLE);
                } else {
                    // The if branch is empty, so the toast shows and the start aborts only when
                    // MyUtils.isString(liveUrl) returns false, which leaves isStart false.
                    if (MyUtils.isString(liveUrl)) {
                    } else {
                        Toasty.normal(this, "直播地址获取不到").show();
                        return;
                    }
                    // The push starts before the camera preview is attached to videoView.
                    mLivePusher.startPusher(liveUrl);
                    mLivePusher.startCameraPreview(videoView);
                    isStart = true;
                    tvStart.setText("暂停");
                    btnStartorstop.setBackgroundResource(R.mipmap.icon_live_puse);
                    ivBg.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_turnOnFlashLight:
                // isLight becomes true only when turnOnFlashLight(true) reports success, so a
                // failed attempt leaves the button ready to try again.
                if (isLight) {
                    mLivePusher.turnOnFlashLight(false);
                    btnTurnOnFlashLight.setBackgroundResource(R.mipmap.icon_live_light_open);
                    isLight = false;
                } else {

                    if (!mLivePusher.turnOnFlashLight(true)) {
                        Toast.makeText(LiveActivity.this, "打开闪光灯失败:" +
                                        "绝大部分手机不支持前置闪光灯!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        isLight = true;
                        btnTurnOnFlashLight.setBackgroundResource(R.mipmap.icon_live_light);
                    }
                }
                break;
            case R.id.btn_switchCamera:
                mLivePusher.switchCamera();
                break;
            case R.id.btn_setHomeOrientation:
                // Toggles between home orientation 1 with render rotation 0 and home orientation 0
                // with rotation 90. The shared config is reapplied with setConfig each time so the
                // new home orientation is pushed to the pusher.
                if (isOrientation) {
                    mLivePushConfig.setHomeOrientation(1);
                    mLivePusher.setRenderRotation(0);
                    mLivePusher.setConfig(mLivePushConfig);

                    btnSetHomeOrientation.setBackgroundResource(R.mipmap.icon_live_screen_v);
                    isOrientation = false;
                } else {
                    mLivePushConfig.setHomeOrientation(0);
                    mLivePusher.setRenderRotation(90);

                    mLivePusher.setConfig(mLivePushConfig);

                    btnSetHomeOrientation.setBackgroundResource(R.mipmap.icon_live_screen_h);
                    isOrientation = true;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity leaves the room and drops the listener so no more messages reach the
        // handler, then stops preview and push as the stop button does. This runs even if pushing
        // never started.
        EMClient.getInstance().chatroomManager().leaveChatRoom(chat_id);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
        mLivePusher.setPushListener(null);
    }

    /**
     * Both are created in init, which onCreate calls, so they are set before any click handler or
     * onDestroy runs.
     */
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;

}
