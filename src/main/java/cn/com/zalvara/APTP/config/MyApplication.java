/*
 * Sets up process-wide state when the app starts: a static handle to itself, the shared context in
 * Config, the preference singleton and one greenDAO session on aptp.db. It also uses lifecycle
 * callbacks to track every activity that has been created and not yet destroyed, so exit() can
 * finish them all.
 */
package cn.com.zalvara.APTP.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.com.zalvara.APTP.db.DaoMaster;
import cn.com.zalvara.APTP.db.DaoSession;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs; getInstance returns it without a check.
     */
    private static MyApplication instance;
    private static DaoSession daoSession;
    private List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Config.mContext = getApplicationContext();
        // 先建好偏好单例, MainFragment/OrderFragment 的字段初始化会用到
        MyPreference.getInstance(this);
        // Opening the writable database here makes OpenHelper create both tables on first launch;
        // every caller of getDaoSession shares this one session.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "aptp.db").getWritableDb()).newSession();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 关闭所有打开的页面
     */
    public void exit() {
        // Loops over a copy so that onActivityDestroyed removing entries cannot change the list
        // being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
