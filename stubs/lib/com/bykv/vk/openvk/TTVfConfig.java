// Stands in for the Pangle ad SDK (com.bykv.vk.openvk): no network, plain placeholder ads.
package com.bykv.vk.openvk;

public class TTVfConfig {

    public static class Builder {
        public Builder appName(String appName) {
            return this;
        }

        public TTVfConfig build() {
            return new TTVfConfig();
        }
    }
}
