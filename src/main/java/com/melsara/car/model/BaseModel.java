/*
 * Base for request models: each instance copies the app id, version, channel, serial and timestamp
 * from Constant at construction time.
 */
package com.melsara.car.model;

import com.melsara.car.constant.Constant;

public class BaseModel {
    private String AppId = Constant.AppId;
    private int VersionCode = Constant.VersionCode;
    private int FromChannel = Constant.FromChannel;
    private String SerialNumber = Constant.SerialNumber;
    private String Timestamp = Constant.Timestamp;
    public int ActionCode;

}
