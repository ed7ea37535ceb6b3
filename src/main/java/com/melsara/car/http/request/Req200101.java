/*
 * Register request: the login request's mobile number and MD5 password, plus the SMS verification
 * code.
 */
package com.melsara.car.http.request;

import com.melsara.car.app.AppApiSetting;

/**
 * 注册请求实体类：登录的手机号码和密码，加上短信验证码
 */
public class Req200101 extends Req200102
{
    public Req200101()
    {
        super();
        // Assigned after super(), so it overrides the Api200102 action code that the parent
        // constructor sets.
        this.ActionCode = AppApiSetting.Api200101;
    }

    /// <summary>
    /// 短信验证码
    /// </summary>
    private String VerifyCode;

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }
}
