// Stands in for the Huawei Ads SDK (com.huawei.hms.ads): no network, plain placeholder ads.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    /** The stand-in needs no set-up: its ads are made on the device. */
    public static void init(Context context) {
    }
}
