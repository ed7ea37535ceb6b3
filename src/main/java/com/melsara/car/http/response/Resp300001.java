/*
 * Response extending RespBase with two integer length fields, one for the frame number and one for
 * the engine number; it has only getters and setters, and a field missing from the JSON stays 0.
 */
package com.melsara.car.http.response;

public class Resp300001 extends RespBase {

    /// <summary>
    /// 车架号输入长度
    /// </summary>
    private int FrameNumber;

    /// <summary>
    /// 发动机号输入长度
    /// </summary>
    private int EngineNumber;

    public int getFrameNumber() {
        return FrameNumber;
    }

    public void setFrameNumber(int frameNumber) {
        FrameNumber = frameNumber;
    }

    public int getEngineNumber() {
        return EngineNumber;
    }

    public void setEngineNumber(int engineNumber) {
        EngineNumber = engineNumber;
    }
}
