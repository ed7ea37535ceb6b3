/*
 * Process-wide holder of one SharedPreferences file, named by
 * AppConfig.AppPreferencesDataFileName, that stores string values only. getInstance returns null
 * until init has run, and each init call replaces the held instance.
 */
package com.melsara.car.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsara.car.app.AppConfig;

/**
 * 以AppConfig.AppPreferencesDataFileName为文件名存取SharedPreferences数据
 */
public class SharedPreferencesHelper {
    private static SharedPreferencesHelper instance;
    private SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        // Taking the application context means the held preferences never keep a reference to the
        // passed activity.
        preferences = context.getApplicationContext().getSharedPreferences(AppConfig.AppPreferencesDataFileName, Context.MODE_PRIVATE);
    }

    /**
     * 每次调用都绑定到传入Context所在应用的数据文件
     */
    public static synchronized void init(Context context) {
        instance = new SharedPreferencesHelper(context);
    }

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    /**
     * defValue must be a String or null; any other type fails the cast.
     */
    public Object getData(String key, Object defValue) {
        return preferences.getString(key, (String) defValue);
    }

    public void saveData(String key, Object value) {
        // commit writes synchronously, so the value has been written when this method returns.
        preferences.edit().putString(key, (String) value).commit();
    }
}
