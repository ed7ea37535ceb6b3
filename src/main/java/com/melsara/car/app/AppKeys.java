/*
 * Request codes and Intent extra key strings, kept in one place so the code that sends an extra
 * and the code that reads it use the same key.
 */
package com.melsara.car.app;

public class AppKeys {
    public static final int RequestCode1 = 1;//1请求码

    public static final int RequestCode2 = 2;//2请求码

    public static final String ExtraPeriodId = "period_id";//期次Id

    public static final String ExtraGoodsItem = "item";//商品实体对象

    public static final String ExtraGoodsId = "goods_id";//商品Id

    public static final String ExtraTitle = "title";
    public static final String ExtraUrl = "url";
    public static final String ExtraRecordItem = "record_item";


}
