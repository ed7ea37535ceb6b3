/*
 * Login reply that puts Data, Sid and SessionId strings on the BaseResponse envelope, plus a
 * nested result object with a settable session id.
 */
package com.melsara.car.response;

public class Loginresponse extends BaseResponse {

    private String Data;
    private String Sid;
    /**
     * Inside this class the simple name LoginResult resolves to the nested class below, not to the
     * top-level LoginResult in this package.
     */
    private LoginResult Results;
    private String SessionId;

    public LoginResult getResults() {
        return Results;
    }

    public String getData() {
        return Data;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getSid() {
        return Sid;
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
