package com.norretia.fanyi.ui;

/**
 * OCR endpoint reply: code 20000 is success; its data arrays are read with org.json.
 */
public class OcrEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
