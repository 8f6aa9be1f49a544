package com.norretia.fanyi.ui;

/**
 * OCR endpoint (api/ocr/url): zt picks the nesting of the endpoint's data arrays.
 */
public class OcrUrlEntity {
    private int status;
    private String msg;
    private int zt;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getZt() {
        return zt;
    }

    public String getUrl() {
        return url;
    }
}
