/*
 * Drives one splash ad from the switch lookup to a single close report. The constructor picks an
 * id, asks AdSwitchUtil and dispatches on the returned entity's name to loadHW or loadCSJ; every
 * load outcome ends in skip or noAd, which share the finished flag so the first outcome wins and
 * later ones, including callbacks after destroy, are dropped. pause, resume and destroy follow the
 * host activity's lifecycle. The entity's oid goes to ADUtil.update with 3 when the Huawei ad
 * loads and 2 once the 穿山甲 view is added.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.TTAdLoadType;
import com.bykv.vk.openvk.TTSphObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.norretia.fanyi.ui.ad.entity.ADEntity;
import com.norretia.fanyi.ui.ad.util.ADUtil;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.Rom;

/**
 * 开屏广告
 * When the switch is open, the splash ad of the network the switch names is shown: Huawei's in
 * splashAdView, Pangle's in flAdContent. OnClose hears exactly once: skip when the shown ad ends
 * or is skipped, noAd when the switch is closed or no ad comes. Everything is reported
 * asynchronously, so the listener may be set after construction.
 */
public class LauncherAD {
    /**
     * Given to loadSphVs as its time limit; when it runs out, onTimeout reports noAd.
     */
    private static final int CSJ_TIME_OUT = 3000;

    private Activity activity;
    private FrameLayout flAdContent;
    private SplashView splashAdView;
    private ADEntity adEntity;
    /**
     * Must be set before the first outcome arrives: skip and noAd mark finished even when it is
     * null, so an outcome with no listener is lost for good.
     */
    private OnClose onClose;
    /**
     * Set once skip or noAd has been reported, or on destroy; later events are dropped.
     */
    private boolean finished;

    public LauncherAD(Activity activity, String[] ids, FrameLayout flAdContent, SplashView splashAdView) {
        this.activity = activity;
        this.flAdContent = flAdContent;
        this.splashAdView = splashAdView;

        // The second id is the Huawei one, used on the huawei channel on EMUI (as InfoListAD).
        String channel = PackageUtil.getChannel(activity.getApplicationContext());
        String id = "huawei".equals(channel) && Rom.isEmui() ? ids[1] : ids[0];
        new AdSwitchUtil(activity.getApplicationContext(), id, true, (entity, isOpen) -> {
            // destroy may already have run, or an outcome been reported, before the switch
            // answers; nothing is loaded then.
            if (finished) {
                return;
            }
            if (!isOpen) {
                noAd();
                return;
            }
            adEntity = entity;
            if ("华为".equals(entity.getName())) {
                loadHW();
            } else if ("穿山甲".equals(entity.getName())) {
                loadCSJ();
            } else {
                // An entity name matching neither network ends the splash at once with noAd, so
                // the host is never left waiting.
                noAd();
            }
        });
    }

    /**
     * 华为
     */
    private void loadHW() {
        // Loads in portrait with default request parameters; SplashView displays the ad itself
        // once loaded.
        splashAdView.load(adEntity.getGid(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, new AdParam.Builder().build(),
                new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Counted on load; the end of the ad arrives separately through
                        // onAdDismissed.
                        ADUtil.update(adEntity.getOid(), 3);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        LogUtil.e("HW splash onError, error code: " + errorCode);
                        noAd();
                    }

                    // Covers both the ad running to its end and the user skipping it.
                    @Override
                    public void onAdDismissed() {
                        skip();
                    }
                });
    }

    /**
     * 穿山甲
     */
    private void loadCSJ() {
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adEntity.getGid())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // Unlike the other loaders this passes the activity itself, not the application context.
        TTAdManagerHolder.get().createVfNative(activity).loadSphVs(adSlot, new TTVfNative.SphVfListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("CSJ splash onError, error code: " + code + ", error msg: " + message);
                // Errors and the timeout both report noAd, so the host moves on without an ad.
                noAd();
            }

            @Override
            public void onTimeout() {
                noAd();
            }

            @Override
            public void onSphVsLoad(TTSphObject ad) {
                // A load that lands after another outcome or after destroy is not shown.
                if (finished) {
                    return;
                }
                // Set before the view is added, so both a user skip and the countdown ending reach
                // skip.
                ad.setSplashInteractionListener(new TTSphObject.SphVfInteractionListener() {
                    @Override
                    public void onSkip() {
                        skip();
                    }

                    @Override
                    public void onTimeOver() {
                        skip();
                    }
                });
                // Removes any earlier child so only this splash view is shown.
                flAdContent.removeAllViews();
                flAdContent.addView(ad.getSplashView());
                ADUtil.update(adEntity.getOid(), 2);
            }
        }, CSJ_TIME_OUT);
    }

    private void skip() {
        if (finished) {
            return;
        }
        // Set before the listener runs, so any outcome raised from inside onClose.skip is dropped
        // as well.
        finished = true;
        if (onClose != null) {
            onClose.skip();
        }
    }

    private void noAd() {
        if (finished) {
            return;
        }
        // Same guard as skip: at most one of the two is ever reported.
        finished = true;
        if (onClose != null) {
            onClose.noAd();
        }
    }

    /**
     * Only the Huawei SplashView is paused and resumed; the 穿山甲 view in flAdContent is not touched
     * by these.
     */
    public void pause() {
        splashAdView.pauseView();
    }

    public void resume() {
        splashAdView.resumeView();
    }

    public void destroy() {
        // Set first so callbacks arriving during or after teardown reach no listener; destroy
        // itself reports nothing to onClose.
        finished = true;
        splashAdView.destroyView();
        // Clears the 穿山甲 splash view, which lives here rather than in splashAdView.
        flAdContent.removeAllViews();
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose {
        void skip();

        void noAd();
    }
}
