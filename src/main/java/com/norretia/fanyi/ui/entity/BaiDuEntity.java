/*
 * Translation reply. trans_result carries the translated segments, and error_code and error_msg
 * describe a failure. from and to have no getters.
 */
package com.norretia.fanyi.ui.entity;

import java.util.List;

/**
 * Baidu translation reply.
 */
public class BaiDuEntity {
    private String from;
    private String to;
    private List<TransResultBean> trans_result;
    private String error_code;
    private String error_msg;

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * One translated segment. Only dst can be read; src has no getter.
     */
    public static class TransResultBean {
        private String src;
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
