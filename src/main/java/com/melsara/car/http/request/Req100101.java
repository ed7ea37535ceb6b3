/*
 * Request entity carrying a mobile number; the constructor stamps ActionCode with
 * AppApiSetting.Api100101, so the sent fields identify the operation.
 */
package com.melsara.car.http.request;

import com.melsara.car.app.AppApiSetting;

public class Req100101 extends ReqBase
{
    public Req100101()
    {
        super();
        this.ActionCode = AppApiSetting.Api100101;
    }

    /// <summary>
    /// 手机号码
    /// </summary>
    private String Mobile;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
