/*
 * Registration reply that adds Sid and SessionId to the BaseResponse envelope, with a helper that
 * flattens them and the envelope fields into a string map.
 */
package com.melsara.car.response;

import java.util.HashMap;
import java.util.Map;

public class RegisterResponse extends BaseResponse {
    private String Sid;
    private String SessionId;

    public String getSid() {
        return Sid;
    }

    public String getSessionId() {
        return SessionId;
    }

    /**
     * Reads the argument, not this. Sid, SessionId and SerialNumber go in as they are and may be
     * null, while Code, Timestamp, ActionCode and Message go through "" +, so a null Message
     * becomes "null".
     */
    public Map<String, String> GetReturnMap(RegisterResponse response) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("SerialNumber", response.getSerialNumber());
        paraMap.put("Timestamp", "" + response.getTimestamp());
        paraMap.put("ActionCode", "" + response.getActionCode());
        paraMap.put("Code", "" + response.getCode());
        paraMap.put("Message", "" + response.getMessage());
        paraMap.put("SessionId", response.getSessionId());
        paraMap.put("Sid", response.getSid());
        return paraMap;

    }

}
