// Stands in for the Pangle ad SDK (com.bykv.vk.openvk): no network, plain placeholder ads.
package com.bykv.vk.openvk;

public enum TTAdLoadType {
    PRELOAD
}
