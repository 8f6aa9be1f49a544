/*
 * Starts the TTVfSdk once with the app's name and returns its manager. sInit makes repeat init
 * calls return early, so get should follow a completed init.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.content.Context;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;

/**
 * 穿山甲SDK初始化和获取
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTVfManager get() {
        return TTVfSdk.getVfManager();
    }

    public static void init(Context context, String appName) {
        if (sInit) {
            return;
        }
        TTVfSdk.init(context, new TTVfConfig.Builder()
                .appName(appName)
                .build());
        sInit = true;
    }
}
