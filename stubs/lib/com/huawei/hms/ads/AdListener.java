// Stands in for the Huawei Ads SDK (com.huawei.hms.ads): no network, plain placeholder ads.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }
}
