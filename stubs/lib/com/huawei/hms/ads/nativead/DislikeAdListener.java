// Stands in for the Huawei Ads SDK (com.huawei.hms.ads): no network, plain placeholder ads.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
