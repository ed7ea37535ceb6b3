/*
 * Carries session identifiers plus serial number, timestamp, action code and signature without
 * extending BaseResponse. It is therefore not interchangeable with the envelope types, even though
 * several field names match.
 */
package com.melsara.car.response;

public class Carlogin {
    private String Sid;
    private String SessionId;  //会话ID
    private String SerialNumber;  //流水号
    private long Timestamp;
    private int ActionCode;
    private String Sign;  //签名

    public String getSid() {
        return Sid;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public int getActionCode() {
        return ActionCode;
    }

    public String getSign() {
        return Sign;
    }
}
