package com.norretia.fanyi.ui;

/**
 * Image store upload token (api/img/token).
 */
public class UploadKeyEntity {
    private int status;
    private String msg;
    private String token;

    public String getToken() {
        return token;
    }
}
