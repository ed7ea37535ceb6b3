package com.melsara.car.app;

/**
 * Api配置
 */
public class AppApiSetting {
    /**
     * 接口码-100101
     */
    public static final int Api100101 = 100101;

    /**
     * 接口码-200101
     */
    public static final int Api200101 = 200101;

    /**
     * 接口码-200102
     */
    public static final int Api200102 = 200102;

    /**
     * 接口码-300000
     */
    public static final int Api300000 = 300000;

    /**
     * 接口码-300001
     */
    public static final int Api300001 = 300001;
}
