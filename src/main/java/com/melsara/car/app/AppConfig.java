/*
 * Keeps the request settings shared across the app as static fields, and reads version info,
 * session id and channel at call time. Every getter except getDeviceId_2 works through
 * MainApplication.getInstances(), so that instance must exist before they are called.
 */
package com.melsara.car.app;

import android.app.Application;

import com.melsara.car.helpers.ManifestHelper;
import com.melsara.car.main.MainApplication;

/**
 * 应用配置
 */
public class AppConfig extends Application {

    /**
     * Api Url 服务端接口Url
     */
    public static String ApiUrl = "http://api.carquery.example/api/index";

    public static String AppPreferencesDataFileName = "abcdef";//SharedPreferences数据默认存储文件名

    public static final String AppKey = "00000000000000000000000000000000";

    public static final String AppId = "100001";

    public static int IntNull = -99999;

    /**
     * 保留字段
     */
    public static final String ActionCode = "100101";

    /**
     * 流水号
     */
    public static String SerialNumber = "6bcbf9bc64294ccc9244d467eb94a339";

    /**
     * 时间戳
     */
    public static String Timestamp = "1494467716120";

    /**
     * 来自渠道
     */
    public static final int FromChannel = 10;


    /**
     * A fixed number, kept apart from getVersionCode, which reads the installed package's manifest
     * each time it is called.
     */
    public static final int VersionCode = 2;

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        return ManifestHelper.getVersionInfo(MainApplication.getInstances()).getVersionCode();
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        return ManifestHelper.getVersionInfo(MainApplication.getInstances()).getVersionName();
    }

    /**
     * 获取设备编号
     */
    public static String getDeviceId_2() {
        return "";
    }

    /**
     * 获取SessionId
     */
    public static String getSessionId() {
        // Builds a new AppData on each call, which runs SharedPreferencesHelper.init with the
        // application context before the stored session id is read.
        return new AppData(MainApplication.getInstances()).getSessionId();
    }

    /**
     * 获取渠道编号
     */
    public static String getChannel() {
        // Reads the CHANNEL meta-data entry from the manifest, so the value comes from the build
        // rather than from FromChannel.
        return ManifestHelper.getStringMetaData(MainApplication.getInstances(), "CHANNEL");
    }
}
