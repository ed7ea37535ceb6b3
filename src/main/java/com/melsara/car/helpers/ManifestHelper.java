/*
 * Reads this app's own entry from the PackageManager: either the version code and name, or one
 * string from the application meta-data. Both methods look the package up by the context's own
 * package name. Both return null when the PackageManager reports that name as not found, so
 * callers must handle null.
 */
package com.melsara.car.helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单文件中的版本信息和meta-data
 */
public class ManifestHelper {

    /**
     * 获取版本信息，取不到时返回null
     */
    public static VersionInfo getVersionInfo(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo, which already holds versionCode and
            // versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new VersionInfo(info.versionCode, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 获取application节点下的字符串meta-data，没有时返回null
     */
    public static String getStringMetaData(Context context, String name) {
        try {
            // Without GET_META_DATA the metaData bundle is left null. It is also null when the
            // manifest declares no meta-data, hence the check on the next line.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null both for a missing name and for a value stored as a
            // non-string type, such as a number.
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static class VersionInfo {
        private int versionCode;
        private String versionName;

        public VersionInfo(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
