package com.norretia.fanyi.ui.ad.entity;

/**
 * Ad or feature switch (api/union/switch): isopen 1 is open; name is the ad network, appid/gid its ids, oid the
 * id ad display reports name.
 */
public class ADEntity {
    private int status;
    private String msg;
    private int isopen;
    private String name;
    private String appid;
    private String gid;
    private String oid;
    private OtherBean other;

    public int getStatus() {
        return status;
    }

    public int getIsopen() {
        return isopen;
    }

    public String getName() {
        return name;
    }

    public String getAppid() {
        return appid;
    }

    public String getGid() {
        return gid;
    }

    public String getOid() {
        return oid;
    }

    public OtherBean getOther() {
        return other;
    }

    /**
     * Ids of the other ad network, used as the fallback.
     */
    public static class OtherBean {
        private String appid;
        private String gid;

        public String getAppid() {
            return appid;
        }

        public String getGid() {
            return gid;
        }
    }
}
