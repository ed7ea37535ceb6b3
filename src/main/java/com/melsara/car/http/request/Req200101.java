package com.melsara.car.http.request;

/**
 * 注册请求实体类
 */
public class Req200101 extends ReqBase
{
    public Req200101()
    {
        super();
        this.ActionCode = 200101;
    }

    /// <summary>
    /// 手机号码
    /// </summary>
    private String Mobile;

    /// <summary>
    /// 登录密码（MD5）
    /// </summary>
    private String LoginPassword;

    /// <summary>
    /// 短信验证码
    /// </summary>
    private String VerifyCode;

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

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }
}
