package com.norretia.fanyi.base;

/**
 * The backend's plain reply: status 0 is success, otherwise msg says why.
 */
public class ResultEntity {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
