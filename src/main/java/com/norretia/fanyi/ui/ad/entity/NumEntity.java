package com.norretia.fanyi.ui.ad.entity;

/**
 * Free-use check (api/num/check): cishu is the number of uses left before this one.
 */
public class NumEntity {
    private int status;
    private String msg;
    private int cishu;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCishu() {
        return cishu;
    }
}
