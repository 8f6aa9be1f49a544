/*
 * Text translation reply carrying ret, msg and the translated text under data.
 */
package com.norretia.fanyi.ui.entity;

/**
 * QQ AI text translation reply: ret 0 is success.
 */
public class QQEntity {
    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only target_text is readable; source_text has no getter.
     */
    public static class DataBean {
        private String source_text;
        private String target_text;

        public String getTarget_text() {
            return target_text;
        }
    }
}
