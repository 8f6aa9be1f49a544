/*
 * A read-only holder for the membership detail reply. Each getter returns the parsed value
 * unchanged, and nothing here validates status before the other fields are used.
 */
package com.norretia.fanyi.ui.ad.entity;

/**
 * Membership detail (api/vip/detail): dengji 0 means no membership, youxiaoqi 9999 means lifelong.
 */
public class VipInfoEntity {
    private int status;
    private String msg;
    private String gid;
    private String name;
    private int dengji;
    private int youxiaoqi;

    public int getStatus() {
        return status;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public int getDengji() {
        return dengji;
    }

    public int getYouxiaoqi() {
        return youxiaoqi;
    }
}
