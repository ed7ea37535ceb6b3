/*
 * Response holding a wait time in seconds beside the RespBase fields; GetReturnMap flattens these
 * into a String map.
 */
package com.melsara.car.http.response;

import java.util.HashMap;
import java.util.Map;

public class Resp100101 extends RespBase {

    /// <summary>
    /// 再次请求前需等待的秒数
    /// </summary>
    private int waitSeconds;

    public int getWaitSeconds() {
        return waitSeconds;
    }

    public void setWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    /**
     * Reads from the argument, not this. Values joined with + "" become text, so a null Message
     * becomes "null", while SerialNumber is stored as is; waitSeconds 60 gives WaitSeconds "60".
     */
    public Map<String, String> GetReturnMap(Resp100101 responseData) {
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("SerialNumber", responseData.getSerialNumber());
        paraMap.put("Timestamp", responseData.getTimestamp() + "");
        paraMap.put("ActionCode", responseData.getActionCode() + "");
        paraMap.put("Code", responseData.getCode() + "");
        paraMap.put("Message", responseData.getMessage() + "");
        paraMap.put("WaitSeconds", responseData.getWaitSeconds() + "");

        return paraMap;
    }
}
