/*
 * status 0 marks success, and RegisterActivity then stores uid. For other statuses msg is shown to
 * the user.
 */
package com.norretia.fanyi.ui.user;

/**
 * Backend reply to login and sign-up.
 */
public class LoginEntity {
    private int status;
    private String msg;
    private String uid;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }
}
