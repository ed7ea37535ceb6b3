/*
 * Adds a wait time in seconds to the BaseResponse envelope and can flatten selected fields into a
 * string map.
 */
package com.melsara.car.response;

import java.util.HashMap;
import java.util.Map;

public class MessAuthCodeResponse extends BaseResponse {
    private int WaitSeconds;

    public int getWaitSeconds() {
        return WaitSeconds;
    }

    /**
     * Reads from the argument, not from this. Numbers become strings through concatenation, so a
     * null Message becomes the text "null", while a null SerialNumber is stored as null.
     */
    public Map<String, String> GetReturnMap(MessAuthCodeResponse response) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("SerialNumber", response.getSerialNumber());
        paraMap.put("Timestamp", "" + response.getTimestamp());
        paraMap.put("ActionCode", "" + response.getActionCode());
        paraMap.put("Code", "" + response.getCode());
        paraMap.put("Message", "" + response.getMessage());
        paraMap.put("WaitSeconds", "" + response.getWaitSeconds());
        return paraMap;
    }
}
