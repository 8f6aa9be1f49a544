// Stands in for the Huawei Ads SDK (com.huawei.hms.ads): no network, plain placeholder ads.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One placeholder native ad: a title and three solid-coloured pictures. Its creative type is 7
 * (small image with text).
 */
public class NativeAd {
    private static final int[] COLORS = {0xFF4A90D9, 0xFFF5A623, 0xFF7ED321};

    private final String title;
    private final List<Image> images = new ArrayList<>();
    private final List<DislikeAdReason> dislikeAdReasons = new ArrayList<>(Arrays.asList(
            new DislikeAdReason("不感兴趣"),
            new DislikeAdReason("内容质量差"),
            new DislikeAdReason("重复看到")));
    private DislikeAdListener dislikeAdListener;
    private boolean destroyed;

    NativeAd(String title) {
        this.title = title;
        for (int color : COLORS) {
            images.add(new Image(color));
        }
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public int getCreativeType() {
        return 7;
    }

    public String getTitle() {
        return title;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<DislikeAdReason> getDislikeAdReasons() {
        return dislikeAdReasons;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        this.dislikeAdListener = listener;
    }

    /** Records the user's reason and tells the dislike listener, which takes the ad away. */
    public void dislikeAd(DislikeAdReason reason) {
        if (!destroyed && dislikeAdListener != null) {
            dislikeAdListener.onAdDisliked();
        }
    }

    public void destroy() {
        destroyed = true;
        dislikeAdListener = null;
    }
}
