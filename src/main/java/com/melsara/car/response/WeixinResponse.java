/*
 * Carries a login reply: a plain string Data and a Results object whose single field is a session
 * id, the only value here with a setter.
 */
package com.melsara.car.response;

public class WeixinResponse extends BaseResponse {
    private String Data;

    private LoginResult Results;

    public LoginResult getResults() {
        return Results;
    }

    public String getData() {
        return Data;
    }

    public class LoginResult {
        private String SessionId;

        public String getSessionId() {
            return SessionId;
        }

        public void setSessionId(String sessionId) {
            SessionId = sessionId;
        }

    }
}
