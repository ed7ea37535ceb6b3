/*
 * Request entity for a vehicle violation query, with plate, frame, engine, type and usage fields
 * and plain getters and setters. The constructor sets ActionCode to AppApiSetting.Api300000 after
 * ReqBase has applied its defaults. HttpFactory turns the field values into request parameters.
 * CarUsage is an int, so an unset usage reads as 0, while unset String fields stay null.
 */
package com.melsara.car.http.request;

import com.melsara.car.app.AppApiSetting;

/**
 * 车辆违章数据查询请求实体类
 */
public class Req300000 extends ReqBase {

    public Req300000() {
        super();
        // Runs after super(), so VersionCode, AppId, FromChannel, SerialNumber and Timestamp
        // already hold their Constant defaults.
        this.ActionCode = AppApiSetting.Api300000;
    }

    /// <summary>
    /// 车牌号码
    /// </summary>
    private String CarNumber;

    /// <summary>
    /// 车架号
    /// </summary>
    private String CarFrameNumber;

    /// <summary>
    /// 发动机号码
    /// </summary>
    private String CarEngineNumber;

    /// <summary>
    /// 车辆类型
    /// </summary>
    private String CarType;

    /// <summary>
    /// 车辆用途
    /// </summary>
    private int CarUsage;

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public String getCarFrameNumber() {
        return CarFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        CarFrameNumber = carFrameNumber;
    }

    public String getCarEngineNumber() {
        return CarEngineNumber;
    }

    public void setCarEngineNumber(String carEngineNumber) {
        CarEngineNumber = carEngineNumber;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    /**
     * Returns 0 when never set, since an int field cannot be null.
     */
    public int getCarUsage() {
        return CarUsage;
    }

    public void setCarUsage(int carUsage) {
        CarUsage = carUsage;
    }
}
