/*
 * Counts down a span of milliseconds once per second and sends each step to a callback as text.
 * loadStart builds a Handler on the calling thread and a Timer that posts message 1 to it every
 * 1000 ms; the handler takes 1000 from diffs, splits the rest into days, hours, minutes and
 * seconds and calls success, and once diffs is at most zero it stops the timer and calls finish.
 * All counting runs on the handler's thread, as the timer thread only posts messages. closeTimer
 * stops the countdown early.
 */
package cn.com.zalvara.APTP.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

//倒计时的定时器
public class Load {

    Context context;

    long days;

    long hours;

    long minutes;

    long second;

    /**
     * Remaining time in milliseconds, lowered by 1000 per tick.
     */
    long diffs;

    LoadCallBack callBack;

    Timer mTimer;

    public Load(Context context, long diffs, LoadCallBack callBack) {
        this.callBack = callBack;
        this.context = context;
        this.diffs = diffs;
    }

    public void loadStart() {

        mTimer = new Timer();

        // The no-argument Handler uses the calling thread's Looper, so loadStart must run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The check comes before the subtraction: with diffs 2000 the ticks show
                    // "01秒", then "00秒", and the third tick calls finish.
                    if (diffs <= 0) {
                        closeTimer();
                        callBack.finish();
                    } else {
                        diffs = diffs - 1000;
                        // For example, diffs 90062000 drops to 90061000, which splits into 1 day,
                        // 1 hour, 1 minute and 1 second and shows "1天1小时1分01秒".
                        days = diffs / (1000 * 60 * 60 * 24);
                        hours = (diffs - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        minutes = (diffs - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                        second = (diffs - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                        // Leading zero units are left out, and only seconds are padded to two
                        // digits.
                        if (days != 0) {//如果倒计时天数不为0
                            if (second < 10)//显示固定格式
                                callBack.success("" + days + "天" + hours + "小时" + minutes + "分0" + second + "秒");
                            else
                                callBack.success("" + days + "天" + hours + "小时" + minutes + "分" + second + "秒");
                        } else {
                            if (hours != 0) {//如果倒计时小时数不为0
                                if (second < 10)//显示固定格式
                                    callBack.success("" + hours + "小时" + minutes + "分" + "0" + second + "秒");
                                else
                                    callBack.success("" + hours + "小时" + minutes + "分" + second + "秒");
                            } else {
                                if (minutes != 0) {//如果倒计时分钟数不为0
                                    if (second < 10)//显示固定格式
                                        callBack.success("" + minutes + "分" + "0" + second + "秒");
                                    else
                                        callBack.success("" + minutes + "分" + second + "秒");
                                } else {
                                    if (second < 10) {
                                        callBack.success("0" + second + "秒");
                                    } else {
                                        callBack.success(second + "秒");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };

        // The first tick fires at once, then one every 1000 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    public interface LoadCallBack {

        void success(String time);//显示倒计时

        void finish();//结束时回调
    }

    /**
     * Does nothing if loadStart was never called.
     */
    public void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
