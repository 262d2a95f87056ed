/*
 * Persists login and profile values in one private SharedPreferences file through a lazily created
 * singleton. getInstance must run before any other method, because only it fills the static
 * settings and editor fields that every getter, setter and clear use. Each setter writes one key
 * and commits at once. Each getter returns a default when its key is absent.
 */
package cn.com.zalvara.APTP.config;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {

    private Context mContext = null;
    // 参数文件名
    private static final String SAVE_NAME = "aptp";
    private static SharedPreferences settings;
    private static SharedPreferences.Editor editor;
    private static MyPreference instance = null;

    public final static String isLog = "ISLOG";
    public final static String isFirst = "IS_FIRST";
    public final static String user_name = "USER_NAME";
    public final static String user_Pwd = "USER_PASSWORD";
    public final static String user_Id = "USERID";
    public final static String nickName = "NICK_NAME";
    public final static String headImg = "HEAD_IMG";

    private MyPreference(Context context) {
        mContext = context;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Removes every key in the file, so afterwards getIsFirst reads true again and getIsLog
        // reads false.
        editor.clear();
        editor.commit();
    }

    /**
     * Only the first call's context is used. Later calls return the same instance and ignore their
     * argument, so mContext keeps whichever context came first.
     */
    public static MyPreference getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreference(context);
            settings = context.getSharedPreferences(SAVE_NAME,
                    Context.MODE_PRIVATE);
            editor = settings.edit();
        }

        return instance;
    }

    public void setIsLog(boolean value) {
        editor.putBoolean(isLog, value);
        editor.commit();
    }

    public boolean getIsLog() {
        return settings.getBoolean(isLog, false);
    }

    public void setIsFirst(boolean value) {
        editor.putBoolean(isFirst, value);
        editor.commit();
    }

    public boolean getIsFirst() {
        // Defaults to true, so a fresh install reads as a first run until setIsFirst(false) is
        // stored.
        return settings.getBoolean(isFirst, true);
    }

    public void setUserId(String value) {
        editor.putString(user_Id, value);
        editor.commit();
    }

    public String getUserId() {
        // Returns an empty string rather than null when no id has been stored; the other string
        // getters behave the same way.
        return settings.getString(user_Id, "");
    }

    public void setUserName(String value) {
        editor.putString(user_name, value);
        editor.commit();
    }

    public String getUserName() {
        return settings.getString(user_name, "");
    }

    public void setUserPwd(String value) {
        editor.putString(user_Pwd, value);
        editor.commit();
    }

    public String getUserPwd() {
        return settings.getString(user_Pwd, "");
    }

    public void setNickName(String value) {
        editor.putString(nickName, value);
        editor.commit();
    }

    public String getNickName() {
        return settings.getString(nickName, "");
    }

    public void setHeadImg(String value) {
        editor.putString(headImg, value);
        editor.commit();
    }

    public String getHeadImg () {
        return settings.getString(headImg, "");
    }

}
