/*
 * Response holding a session id and a user id beside the RespBase fields; GetReturnMap copies all
 * of them into a String map keyed by field name.
 */
package com.melsara.car.http.response;

import java.util.HashMap;
import java.util.Map;

public class Resp200101  extends RespBase{
    /// <summary>
    /// 为空，或者为合法的用户的sessionId
    /// </summary>
    private String SessionId;

    /// <summary>
    /// 返回用户的id,当没有登录时，返回空
    /// </summary>
    private String Sid;

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    /**
     * Builds the map from the argument, not this. Fields joined with + "" turn null into the text
     * "null", whereas SerialNumber, SessionId and Sid are stored as they are and may be null,
     * which HashMap accepts.
     */
    public Map<String, String> GetReturnMap(Resp200101 responseData)
    {
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("SerialNumber", responseData.getSerialNumber());
        paraMap.put("Timestamp", responseData.getTimestamp() + "");
        paraMap.put("ActionCode", responseData.getActionCode() + "");
        paraMap.put("Code", responseData.getCode() + "");
        paraMap.put("Message", responseData.getMessage() + "");

        paraMap.put("SessionId", responseData.getSessionId());
        paraMap.put("Sid", responseData.getSid());
        return paraMap;
    }

}
