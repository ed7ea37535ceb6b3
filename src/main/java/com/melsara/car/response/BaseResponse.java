/*
 * Shared envelope that most response types in this package extend, holding status, timing and
 * signing fields. Code, Message, Action, TotalSeconds, Ticks and IsSuccess can be set through
 * accessors. ActionCode, SerialNumber, Timestamp and Sign have only getters, and several
 * subclasses read them in their GetReturnMap methods.
 */
package com.melsara.car.response;

public class BaseResponse {
    private int ActionCode;
    private int Code;
    private String Message;
    private String SerialNumber;  //流水号
    private long Timestamp;  //时间戳
    private String Sign;  //签名
    /**
     * TotalSeconds is a double and Ticks a long, so they can hold fractional or very large values
     * that an int would lose; neither is derived from the other here.
     */
    private double TotalSeconds;
    private long Ticks;
    private String Action;
    private boolean IsSuccess;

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

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public double getTotalSeconds() {
        return TotalSeconds;
    }

    public void setTotalSeconds(double totalSeconds) {
        TotalSeconds = totalSeconds;
    }

    public long getTicks() {
        return Ticks;
    }

    public void setTicks(long ticks) {
        Ticks = ticks;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean success) {
        IsSuccess = success;
    }
}
