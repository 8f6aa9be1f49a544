/*
 * Starts both ad SDKs: HwAds first, then TTVfSdk through TTAdManagerHolder, which skips repeat
 * starts.
 */
package com.norretia.fanyi.ui.ad.util;

import android.content.Context;

import com.huawei.hms.ads.HwAds;
import com.norretia.fanyi.ui.ad.ad.TTAdManagerHolder;

/**
 * 广告SDK初始化
 */
public class AdSdk {

    public static void init(Context context, String channel, int versionCode, String packageName, String appName) {
        //华为
        HwAds.init(context);
        //穿山甲
        TTAdManagerHolder.init(context, appName);
    }
}
