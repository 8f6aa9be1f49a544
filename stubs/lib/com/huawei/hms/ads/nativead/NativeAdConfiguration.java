// Stands in for the Huawei Ads SDK (com.huawei.hms.ads): no network, plain placeholder ads.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

/** Placeholder ads have one fixed look, so the options are taken and not used. */
public class NativeAdConfiguration {

    public static class Builder {
        public Builder setChoicesPosition(int position) {
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
            return this;
        }

        public Builder setRequestMultiImages(boolean requestMultiImages) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
