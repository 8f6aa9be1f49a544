package com.norretia.fanyi.util;

/**
 * The signed-in user's uid, the uid the backend gave this device, and the token sent in the
 * "token" header.
 */
public class TokenUtil {
    private static final String KEY_UID = "uid";
    private static final String KEY_DEVICE_UID = "device_uid";

    public static String getUid() {
        return MainUtil.getInstance().getString(KEY_UID);
    }

    public static void setUid(String uid) {
        MainUtil.getInstance().putString(KEY_UID, uid);
    }

    public static String getDeviceUid() {
        return MainUtil.getInstance().getString(KEY_DEVICE_UID);
    }

    public static void setDeviceUid(String uid) {
        MainUtil.getInstance().putString(KEY_DEVICE_UID, uid);
    }

    /**
     * Token of the signed-in user, or of the device user when nobody is signed in.
     */
    public static String getToken() {
        String uid = getUid();
        if (StringUtil.isEmpty(uid)) {
            uid = getDeviceUid();
        }
        return getToken(uid);
    }

    /**
     * "" for an empty uid, else uid + "." + md5(uid + package name).
     */
    public static String getToken(String uid) {
        if (StringUtil.isEmpty(uid)) {
            return "";
        }
        return uid + "." + MD5Util.encode(uid + "com.norretia.fanyi");
    }
}
