// Stands in for the Huawei Ads SDK (com.huawei.hms.ads): no network, plain placeholder ads.
package com.huawei.hms.ads.nativead;

public class DislikeAdReason {
    private final String description;

    DislikeAdReason(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
