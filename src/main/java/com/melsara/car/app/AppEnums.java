package com.melsara.car.app;

/**
 * 枚举
 */
public class AppEnums {
    /*
     * 商品状态
     */
    /**
     * 商品状态-已上架
     */
    public static final int GoodsStatus_已上架 = 10;
    /**
     * 商品状态-已下架
     */
    public static final int GoodsStatus_已下架 = 20;

}
