/*
 * Token reply, filled only by deserialization, since there is no constructor and no setter. status
 * and msg report the outcome.
 */
package com.norretia.fanyi.ui.entity;

/**
 * OCR access token (api/key/token).
 */
public class AccessTokenEntity {
    private int status;
    private String msg;
    private String access_token;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccess_token() {
        return access_token;
    }
}
