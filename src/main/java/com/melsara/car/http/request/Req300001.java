/*
 * Request entity holding one Prefix string; the constructor tags it with AppApiSetting.Api300001
 * as ActionCode, and every other field comes from the ReqBase defaults.
 */
package com.melsara.car.http.request;

import com.melsara.car.app.AppApiSetting;

public class Req300001 extends ReqBase {
    public Req300001() {
        super();
        this.ActionCode = AppApiSetting.Api300001;
    }

    /// <summary>
    /// 车牌号省份或地区代码: 比如 京 沪 等
    /// </summary>
    private String Prefix;

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }
}
