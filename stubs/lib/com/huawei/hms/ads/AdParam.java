// Stands in for the Huawei Ads SDK (com.huawei.hms.ads): no network, plain placeholder ads.
package com.huawei.hms.ads;

public class AdParam {
    /** Error code reported when a request names no ad slot. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
