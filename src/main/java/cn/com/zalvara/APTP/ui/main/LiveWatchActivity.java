/*
 * Plays a live video stream and joins the matching chat room, where viewers exchange text
 * comments, hearts and a member count. onCreate reads the room description from the "data" extra
 * as JSON, then initView sets up the layout and player, and joinRoom enters the chat room and
 * registers the message listener. A successful join starts networkTask, which queues GET_MEMBERS
 * and JOIN_ROOM on the handler. The handler turns these message codes into list refreshes, heart
 * animations, member-count fetches and join announcements. onDestroy announces a member refresh,
 * leaves the room, removes the listener and stops playback.
 */
package cn.com.zalvara.APTP.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.adapter.MsgListAdapter;
import cn.com.zalvara.APTP.bean.LiveListBean;
import cn.com.zalvara.APTP.bean.LiveMsgBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.utils.MyGlide;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.views.CircleBufferDialog;
import cn.com.zalvara.APTP.views.LoveLayout.LoveLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.logger.Logger;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class LiveWatchActivity extends BaseActivity {

    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_love)
    LoveLayout llLove;
    @BindView(R.id.rl_heart)
    RelativeLayout rlHeart;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_members)
    TextView tvMembers;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Created in initView and stopped in onDestroy; it draws into videoView.
     */
    private TXLivePlayer mLivePlayer;
    /**
     * Shown from creation until the player reports its start event; later player events reuse it
     * for connection, buffering and reconnect titles.
     */
    private CircleBufferDialog mBufferDialog;
    /**
     * Backing list shared with the adapter. It is filled by received messages and by the local
     * echo of sent comments, then pushed to the adapter through REF_MSG.
     */
    private List<LiveMsgBean> msgBeans = new ArrayList<>();
    /**
     * Kept so onDestroy can remove the same listener instance that joinRoom registered.
     */
    private EMMessageListener msgListener;
    /**
     * Parsed in onCreate and read everywhere else for the chat room id, names, images, play URL
     * and base member count.
     */
    private LiveListBean.DataBean.OnlineInfoBean bean;
    private MsgListAdapter adapter;
    /**
     * Codes for the handler's what field. REF_MSG refreshes comments, LOVE_VIEW shows a heart,
     * REF_MEMBERS shows a fetched count, GET_MEMBERS starts a fetch and JOIN_ROOM sends the join
     * announcements.
     */
    public static final int LOVE_VIEW = 2;
    public static final int REF_MSG = 1;
    public static final int REF_MEMBERS = 3;
    public static final int GET_MEMBERS = 4;
    public static final int JOIN_ROOM = 5;

    /**
     * Written by the fetch thread in getRoom; only its member count is passed on to the UI.
     */
    private EMChatRoom room;
    /**
     * Command bodies exchanged with other viewers. Incoming command bodies are matched by
     * substring, so these texts decide which action runs.
     */
    private static final String HEART = "heart";//爱心
    private static final String REFRESH_MEMBERS = "refresh_members";//刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_live);
        ButterKnife.bind(this);
        // The room description must be parsed before initView and joinRoom, because both read it.
        bean = gson.fromJson(getIntent().getStringExtra("data"), LiveListBean.DataBean.OnlineInfoBean.class);

        initView();
        joinRoom();
    }

    public void initView() {
        mBufferDialog = new CircleBufferDialog(this);
        mBufferDialog.showTitle("正在连接...");
        ViewGroup.LayoutParams layoutParams = rlHeart.getLayoutParams();
        // Example: on a 1080 x 1920 window the heart area becomes 324 x 768 and the message list
        // below becomes 756 x 768.
        layoutParams.width = (int) (MyUtils.getWindowWith(this) * 0.3);
        layoutParams.height = (int) (MyUtils.getWindowHeight(this) * 0.4);
        rlHeart.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = rvMsg.getLayoutParams();
        layoutParams1.width = (int) (MyUtils.getWindowWith(this) * 0.7);
        layoutParams1.height = (int) (MyUtils.getWindowHeight(this) * 0.4);
        rvMsg.setLayoutParams(layoutParams1);

        tvName.setText(bean.getChannel_name());
        // The stored head image value is joined to Config.DOMAN to form the address that is
        // loaded.
        MyGlide.loadImg(this, Config.DOMAN + bean.getHeadimg(), ivHead);

        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgListAdapter(this, R.layout.item_live_msg, msgBeans);
        rvMsg.setAdapter(adapter);

        // The background image covers the video until the start-playing event hides it.
        ivBg.setVisibility(View.VISIBLE);

        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        // Auto adjustment is off, and both cache bounds are pinned at 5.0.
        mPlayConfig.setAutoAdjustCacheTime(false);
        mPlayConfig.setMinAutoAdjustCacheTime(5.0F);
        mPlayConfig.setMaxAutoAdjustCacheTime(5.0F);

        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(videoView);          // 设置videoview
        mLivePlayer.setRenderMode(0);             // 设置图像大小
        mLivePlayer.setConfig(mPlayConfig);

        // Playback only starts when the URL passes MyUtils.isString. Otherwise a toast reports a
        // bad address, and the background and dialog stay up.
        if (MyUtils.isString(bean.getPlayurl())) {
            String url = bean.getPlayurl();
            Logger.d("url=" + url);
            mLivePlayer.startPlay(url, 0);

        } else {
            Toasty.normal(this, "直播地址不正确").show();
        }

        // Drives the buffer dialog and background from player events; codes not listed here are
        // only logged.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                Logger.d("ITXLivePlayListener=" + event);
                if (event == 2004) {//开始播放
                    ivBg.setVisibility(View.GONE);
                    mBufferDialog.dismiss();
                } else if (event == 2001) {//已经连接服务器
                    mBufferDialog.setTitle("已经连接服务器...");
                } else if (event == 2007) {//缓冲中
                    mBufferDialog.showTitle("正在缓冲...");
                } else if (event == 2103) {//网络断开，重连中
                    mBufferDialog.showTitle("网络断开连接，正在重连...");
                } else if (event == 3001 || event == 3002 || event == 3003) {
                    Toasty.normal(LiveWatchActivity.this, "连接服务器失败").show();
                } else if (event == 2101 || event == 2102) {
                    Toasty.normal(LiveWatchActivity.this, "解码失败").show();
                } else if (event == 2009) {//分辨率改变
                    // Example: parameters 1280 and 720 rotate the picture by 270 degrees, while
                    // 720 and 1280 reset the rotation to 0.
                    if (param.getInt("EVT_PARAM1") > param.getInt("EVT_PARAM2")) {
                        mLivePlayer.setRenderRotation(270);
                    } else {
                        mLivePlayer.setRenderRotation(0);
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

    }

    /**
     * Fetches room details off the main thread and hands the member count to the handler as
     * REF_MEMBERS. Failures are only printed, so the count label keeps its last value.
     */
    protected void getRoom() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //参数为要查询的聊天室ID
                    room = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(bean.getChat_id());
                    Logger.d("===========" + room.getMemberCount() + "     " + room.getMemberList().size());
                    // 获取聊天室详情成功
                    Message message = new Message();
                    // The count is boxed into obj here and unboxed by the REF_MEMBERS branch with
                    // an int cast.
                    message.obj = room.getMemberCount();
                    message.what = REF_MEMBERS;
                    // Sent from the worker thread. The handler was created with the activity on
                    // the main thread, so the label update runs there.
                    handler.sendMessage(message);

                } catch (Exception e) {
                    //获取聊天室详情失败
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Runs on a fresh thread after a successful join. It queues the member fetch before the join
     * announcements, so the handler handles them in that order on the main thread.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(GET_MEMBERS);
            handler.sendEmptyMessage(JOIN_ROOM);
        }
    };

    public void joinRoom() {
        EMClient.getInstance().chatroomManager().joinChatRoom(bean.getChat_id(), new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                Logger.d("EMClient=加入聊天室成功");
                new Thread(networkTask).start();
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("EMClient=加入聊天室失败");
                // The toast is posted to the UI thread, and the screen is closed when the room
                // cannot be joined.
                runOnUiThread(() -> Toasty.normal(LiveWatchActivity.this, "加入直播间失败，请重试").show());
                finish();
            }
        });
        // The listener is registered right after the join request is made, without waiting for its
        // result.
        EMClient.getInstance().chatManager().addMessageListener(msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                // Received messages are appended on the UI thread. Each entry is built from the
                // body text and the nickname and head image attributes, which are empty when
                // missing.
                runOnUiThread(() -> {
                    for (int i = 0; i < list.size(); i++) {
                        Logger.d("body=" + list.get(i).getBody());
                        msgBeans.add(new LiveMsgBean(list.get(i).getBody().toString(), list.get(i).getStringAttribute("nickname", ""),
                                list.get(i).getStringAttribute("headimg", "")));
                    }
                    handler.sendEmptyMessage(REF_MSG);
                });

            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
                Logger.d("onCmdMessageReceived");
                for (int i = 0; i < list.size(); i++) {
                    Logger.d("body=" + list.get(i).getBody());
                    // A body containing "heart" wins even if it also contains "refresh_members".
                    // One handler message is posted per command, so several hearts in one batch
                    // animate several times.
                    if (list.get(i).getBody().toString().contains(HEART)) {
                        handler.sendEmptyMessage(LOVE_VIEW);
                    } else if (list.get(i).getBody().toString().contains(REFRESH_MEMBERS)) {
                        handler.sendEmptyMessage(GET_MEMBERS);
                    }
                }
            }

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
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REF_MSG) {
                adapter.setNewData(msgBeans);
                rvMsg.smoothScrollToPosition(msgBeans.size());
            } else if (msg.what == LOVE_VIEW) {
                llLove.addLoveView();
            } else if (msg.what == REF_MEMBERS) {
                // Example: an init_num of "100" and a fetched count of 5 show 105. init_num must
                // parse as an integer.
                tvMembers.setText("当前人数：" + (Integer.parseInt(bean.getInit_num()) + (int) msg.obj));
            } else if (msg.what == GET_MEMBERS) {
                getRoom();
            } else if (msg.what == JOIN_ROOM) {
                // Announces the join to the room as text carrying this user's nickname and head
                // image. It then sends the refresh command so other viewers refetch the count.
                EMMessage message = EMMessage.createTxtSendMessage("加入直播间", bean.getChat_id());
                message.setChatType(EMMessage.ChatType.ChatRoom);
                message.setAttribute("nickname", pref.getNickName());
                message.setAttribute("headimg", pref.getHeadImg());

                EMClient.getInstance().chatManager().sendMessage(message);

                EMMessage message1 = EMMessage.createSendMessage(EMMessage.Type.CMD);
//设置消息body
                message1.setChatType(EMMessage.ChatType.ChatRoom);
                EMCmdMessageBody cmdBody = new EMCmdMessageBody(REFRESH_MEMBERS);
                message1.setTo(bean.getChat_id());
                message1.addBody(cmdBody);

//发送消息
                EMClient.getInstance().chatManager().sendMessage(message1);
            }

        }
    };


    @OnClick({R.id.rl_heart, R.id.btn_back, R.id.ll_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The heart is animated locally at once and also sent as a command, so other viewers
            // animate it too.
            case R.id.rl_heart:
                llLove.addLoveView();

                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
//设置消息body
                message.setChatType(EMMessage.ChatType.ChatRoom);
                EMCmdMessageBody cmdBody = new EMCmdMessageBody(HEART);
                message.setTo(bean.getChat_id());
                message.addBody(cmdBody);

//发送消息
                EMClient.getInstance().chatManager().sendMessage(message);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_send:
                MyUtils.showPop(this, this, new MyUtils.CallBack() {
                    @Override
                    public void submit(String msg) {
                        // Blank or whitespace-only input is rejected before anything is sent.
                        if (msg.trim().length() <= 0) {
                            Toast.makeText(LiveWatchActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        EMMessage message = EMMessage.createTxtSendMessage(msg, bean.getChat_id());
                        message.setChatType(EMMessage.ChatType.ChatRoom);
                        message.setAttribute("nickname", pref.getNickName());
                        message.setAttribute("headimg", pref.getHeadImg());

                        EMClient.getInstance().chatManager().sendMessage(message);

                        // The sent text is added locally as "txt::<text>:" labelled "我" and shown
                        // through REF_MSG.
                        msgBeans.add(new LiveMsgBean("txt::" + msg + ":", "我", pref.getHeadImg()));
                        handler.sendEmptyMessage(REF_MSG);
                    }
                });


                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyUtils.setNull();
        // Before leaving, a refresh command tells the remaining viewers to refetch the member
        // count.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
//设置消息body
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(REFRESH_MEMBERS);
        message.setTo(bean.getChat_id());
        message.addBody(cmdBody);

//发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        // Leaving the room and removing msgListener stop further room messages from reaching this
        // activity's listener.
        EMClient.getInstance().chatroomManager().leaveChatRoom(bean.getChat_id());
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        // The player is stopped before the video view it draws into is destroyed.
        mLivePlayer.stopPlay(true);
        videoView.onDestroy();


    }
}
