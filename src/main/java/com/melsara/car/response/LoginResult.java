/*
 * Holds a single session id string, with a getter and no setter.
 */
package com.melsara.car.response;

public class LoginResult {

    private String SessionId;

    public String getSessionId() {
        return SessionId;
    }
     }
