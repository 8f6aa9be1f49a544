package com.norretia.fanyi.util;

import java.util.UUID;

public class MobileInfoUtil {
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * An id made once per install and kept in MainUtil, so it stays the same until the app data
     * is cleared.
     */
    public static synchronized String getDeviceId() {
        String id = MainUtil.getInstance().getString(KEY_DEVICE_ID);
        if (StringUtil.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            MainUtil.getInstance().putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
