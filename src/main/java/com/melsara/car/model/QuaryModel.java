/*
 * Request model for a vehicle query. It carries plate, frame and engine numbers, type, usage code,
 * sign and cookie on top of BaseModel's shared fields.
 */
package com.melsara.car.model;

public class QuaryModel  extends BaseModel {
    private String CarNumber;
    private String CarFrameNumber;
    private String CarEngineNumber;
    private String CarType;
    private int CarUsage;
    private String sign;
    private String cookie;

    /**
     * The only way to set the fields; ActionCode is stored in BaseModel's public field.
     */
    public QuaryModel(String carNumber, String carFrameNumber, String carEngineNumber, String carType, int carUsage, String sign, String cookie, int ActionCode) {
        CarNumber = carNumber;
        CarFrameNumber = carFrameNumber;
        CarEngineNumber = carEngineNumber;
        CarType = carType;
        CarUsage = carUsage;
        this.sign = sign;
        this.cookie = cookie;
        this.ActionCode = ActionCode;
    }
}
