/*
 * Key reply with status and msg for the outcome. Unlike the other reply holders, appid and appkey
 * have setters, so a caller can replace the received values in place.
 */
package com.norretia.fanyi.ui.entity;

/**
 * Translation key (api/key/appid); appid and appkey arrive Base64-encoded.
 */
public class AppIdEntity {
    private int status;
    private String msg;
    private String appid;
    private String appkey;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
