/*
 * Login request body: the mobile number and MD5 password as private fields, with the inherited
 * ActionCode set to Api200102.
 */
package com.melsara.car.http.request;

import com.melsara.car.app.AppApiSetting;

/**
 * 登录请求实体类
 */
public class Req200102 extends ReqBase
{
    public Req200102()
    {
        super();
        // Subclasses such as Req200101 overwrite this value after calling this constructor.
        this.ActionCode = AppApiSetting.Api200102;
    }

    /// <summary>
    /// 手机号码
    /// </summary>
    private String Mobile;

    /// <summary>
    /// 登录密码（MD5）
    /// </summary>
    private String LoginPassword;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getLoginPassword() {
        return LoginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        LoginPassword = loginPassword;
    }
}
