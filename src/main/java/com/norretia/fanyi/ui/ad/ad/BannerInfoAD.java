/*
 * Fills a container with one native banner ad when the ad switch allows it. The constructor picks
 * one of two ids, asks AdSwitchUtil for the switch and, in its callback, stores the returned
 * entity and starts the loader its name selects; both loaders read adEntity, so it is set before
 * either runs. A loaded ad replaces whatever the container holds, and the entity's oid is passed
 * to ADUtil.update with 3 after the Huawei native ad and 2 after the 穿山甲 one. Load failures are
 * only logged, leaving the container as it was.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTAdLoadType;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.norretia.fanyi.ui.ad.entity.ADEntity;
import com.norretia.fanyi.ui.ad.util.ADUtil;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.Rom;

import java.util.List;

/**
 * 横幅信息流广告
 * When the switch is open, one native ad of the network the switch names is shown in container.
 */
public class BannerInfoAD {

    private Activity activity;
    private ViewGroup container;
    private ADEntity adEntity;

    public BannerInfoAD(Activity activity, String[] ids, ViewGroup container) {
        this.activity = activity;
        this.container = container;

        String channel = PackageUtil.getChannel(activity.getApplicationContext());
        // ids needs a second element only when the channel is huawei and Rom.isEmui() is true;
        // channel huawei on any other ROM still uses ids[0].
        String id = "huawei".equals(channel) && Rom.isEmui() ? ids[1] : ids[0];
        new AdSwitchUtil(activity.getApplicationContext(), id, true, (entity, isOpen) -> {
            // The callback can arrive after the user has left, so a finishing activity gets no ad,
            // just as a closed switch does.
            if (!isOpen || activity.isFinishing()) {
                return;
            }
            adEntity = entity;
            // An entity name that matches neither string loads nothing.
            if ("华为".equals(entity.getName())) {
                getHW();
            } else if ("穿山甲".equals(entity.getName())) {
                getCSJ();
            }
        });
    }

    /**
     * 华为
     */
    private void getHW() {
        // Asks for at most one ad with default request parameters; a loaded ad goes straight to
        // showHW.
        new NativeAdLoader.Builder(activity.getApplicationContext(), adEntity.getGid())
                .setNativeAdLoadedListener(this::showHW)
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        LogUtil.e("HW banner onError, error code: " + errorCode);
                    }
                })
                .build()
                .loadAds(new AdParam.Builder().build(), 1);
    }

    private void showHW(NativeAd ad) {
        // As in HWAdAdapter: dislike offers the reasons in DislikeDialog, which clears the container.
        View adView = NativeViewFactory.createMediumAdView(ad, container, () -> {
            // With no dislike reasons to offer, dislike just empties the container instead of
            // opening DislikeDialog.
            if (ad.getDislikeAdReasons().size() == 0) {
                container.removeAllViews();
                return;
            }
            new DislikeDialog(activity, ad, container).showPopupWindow();
        });
        // The ad's own dislike event also empties the container.
        ad.setDislikeAdListener(() -> {
            LogUtil.i("onAdDisliked");
            container.removeAllViews();
        });
        // Clearing first keeps exactly one ad in the container, replacing any earlier one.
        container.removeAllViews();
        container.addView(adView);
        // 3 marks a shown Huawei ad; the 穿山甲 path passes 2.
        ADUtil.update(adEntity.getOid(), 3);
    }

    /**
     * 穿山甲
     */
    private void getCSJ() {
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adEntity.getGid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        TTAdManagerHolder.get().createVfNative(activity.getApplicationContext()).loadNtExpressVn(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("CSJ banner onError, error code: " + code + ", error msg: " + message);
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                // A null or empty list leaves the container untouched.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                TTNtExpressObject ad = ads.get(0);
                container.removeAllViews();
                container.addView(ad.getExpressNtView());
                // render is called after the view is attached to the container.
                ad.render();
                ADUtil.update(adEntity.getOid(), 2);
            }
        });
    }
}
