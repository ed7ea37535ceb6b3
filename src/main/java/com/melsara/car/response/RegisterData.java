/*
 * Holds a single session id string, exposed through a getter only.
 */
package com.melsara.car.response;

public class RegisterData {

    private String SessionId;


    public String getSessionId() {
        return SessionId;
    }
}
