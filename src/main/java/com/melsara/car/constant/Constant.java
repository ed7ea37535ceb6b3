/*
 * Groups static settings: channel and version values, local table names with their column keys,
 * server endpoints, the asynchronous request delay, the payment notify address, and WeChat pay and
 * request-signing fields. Several of these repeat values in AppConfig as separate copies, so
 * changing one copy leaves the other unchanged.
 */
package com.melsara.car.constant;

/**
 * 用来存储一些静态数据
 */
public class Constant {


    /**
     * 渠道号
     */
    public final static String CHANNEL = "10";

    /**
     * 版本号
     */
    public static final int VersionCode = 2;

    //本地存储数据表格名称
    public static final String USER_TABLE = "user_info";
    /**
     * The two table names above go with the column key strings below, which give the stored user
     * and search-record fields.
     */
    public static final String SEARCH_TABLE = "search_record";

    public static final String USER_NAME = "userName";
    public static final String USER_PW = "userPw";
    public static final String USER_SESSIONID = "usersessionId";
    public static final String RECORD_TIME = "recordTime";
    public static final String KEY_WORD = "keyWord";

    /**
     * 文本登录访问服务端URL
     */
    public static final String NET = "http://api.shopgate.example/app/?ActionName=";
    /**
     * 文本登录查询违章URL
     */
    public static final String TEXTCARNET = "http://api.carquery.example/api/login";

    public final static String EXCHANNEL = "10010";

    /**
     * 异步请求间隔
     */
    public final static int DELAY_TIME = 1000;

    /**
     * 支付宝支付通知地址
     */
    public final static String ALIPAY_CALLURL = "http://notify.shopgate.example/notify/alipay/";

    /**
     * 微信支付参数
     */
    public static String WXAPP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * These fields are not final and start as null, so they hold nothing until some code assigns
     * them at runtime.
     */
    public static String APP_ID = null;
    public static String MCH_ID = null;
    public static String SIGN = null;
    public static String PREPAYID = null;
    public static String NONCESTR = null;
    public static String PACKAGE = null;
    public static String TIMESTAMP = null;


    /**
     * Holds the same endpoint text as AppConfig.ApiUrl. This copy is final, while AppConfig's can
     * be reassigned.
     */
    public final static String CARNET = "http://api.carquery.example/api/index";
    //保留字段
    public final static String ActionCode = "100101";
    public final static String AppId = "100001";//应用编号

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
     * A final copy of the key that is separate from AppConfig.AppKey.
     */
    public final static String AppKey = "00000000000000000000000000000000";


}
