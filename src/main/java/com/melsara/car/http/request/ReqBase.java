/*
 * Base for request entities: adds version, app id and channel fields on top of Base, each set from
 * Constant when the object is built, so every request carries them unless a setter or direct
 * assignment changes them.
 */
package com.melsara.car.http.request;

import com.melsara.car.constant.Constant;
import com.melsara.car.http.Base;

/**
 * 请求基类
 */

public class ReqBase extends Base {

    /// <summary>
    /// 接口版本号
    /// </summary>
    public int VersionCode = Constant.VersionCode;

    /**
     * Public as well as exposed by a getter, so it can be changed either directly or through
     * setAppId.
     */
    public String AppId = Constant.AppId;

    /// <summary>
    /// 客户端来源渠道
    /// </summary>
    public int FromChannel = Constant.FromChannel;

    public int getVersionCode() {
        return VersionCode;
    }

    /**
     * 设置版本号
     */
    public void setVersionCode(int versionCode) {
        this.VersionCode = versionCode;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public int getFromChannel() {
        return FromChannel;
    }

    public void setFromChannel(int fromChannel) {
        FromChannel = fromChannel;
    }
}
