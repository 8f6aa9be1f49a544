/*
 * Pops one ad over an activity in a dialog when the ad switch allows it. The constructor picks one
 * of two ids by channel and ROM, asks AdSwitchUtil and, in its callback, stores adEntity and
 * starts the loader the entity's name selects. Once an ad arrives, each loader builds a fresh
 * dialog through createDialog, places the ad view in its ads_insert_container, ties ad.destroy to
 * the dialog's dismissal and shows it, then passes the oid to ADUtil.update with 3 for the Huawei
 * ad and 2 for the 穿山甲 one. If the activity is finishing or destroyed by then, the ad is destroyed
 * unshown.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.TTAdLoadType;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.norretia.fanyi.R;
import com.norretia.fanyi.ui.ad.entity.ADEntity;
import com.norretia.fanyi.ui.ad.util.ADUtil;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.Rom;

import java.util.List;

/**
 * 插屏广告
 * When the switch is open, one ad of the network the switch names pops up over the activity in a
 * dialog (ads_insert_dialog) with a 关闭 control; closing it releases the ad.
 */
public class InsertAD2 {

    private Activity activity;
    private ADEntity adEntity;

    public InsertAD2(Activity activity, String[] ids) {
        this.activity = activity;

        String channel = PackageUtil.getChannel(activity.getApplicationContext());
        // ids needs a second element only when the channel is huawei and Rom.isEmui() is true;
        // otherwise ids[0] is used.
        String id = "huawei".equals(channel) && Rom.isEmui() ? ids[1] : ids[0];
        new AdSwitchUtil(activity.getApplicationContext(), id, true, (entity, isOpen) -> {
            // Only the switch is checked here; the activity's state is checked later in
            // createDialog, once an ad has actually loaded.
            if (!isOpen) {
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
        new NativeAdLoader.Builder(activity.getApplicationContext(), adEntity.getGid())
                .setNativeAdLoadedListener(ad -> {
                    // The activity may have finished while the ad was loading; createDialog then
                    // returns null and the ad is released without being shown.
                    Dialog dialog = createDialog();
                    if (dialog == null) {
                        ad.destroy();
                        return;
                    }
                    FrameLayout container = dialog.findViewById(R.id.ads_insert_container);
                    // Not interested closes the pop-up as well.
                    container.addView(NativeViewFactory.createMediumAdView(ad, container, dialog::dismiss));
                    // Set before show, so every later dismissal, whether from the close control,
                    // dislike or the back key, releases the ad.
                    dialog.setOnDismissListener(d -> ad.destroy());
                    dialog.show();
                    // Reported only after the dialog is shown, not when loading fails or the
                    // activity has gone.
                    ADUtil.update(adEntity.getOid(), 3);
                })
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        LogUtil.e("HW insert onError, error code: " + errorCode);
                    }
                })
                .build()
                .loadAds(new AdParam.Builder().build(), 1);
    }

    /**
     * 穿山甲
     */
    private void getCSJ() {
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(adEntity.getGid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        TTAdManagerHolder.get().createVfNative(activity.getApplicationContext()).loadNtExpressVn(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("CSJ insert onError, error code: " + code + ", error msg: " + message);
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                TTNtExpressObject ad = ads.get(0);
                Dialog dialog = createDialog();
                if (dialog == null) {
                    ad.destroy();
                    return;
                }
                FrameLayout container = dialog.findViewById(R.id.ads_insert_container);
                // The view is attached inside the dialog before render, and destroy is tied to
                // dismissal as on the Huawei path.
                container.addView(ad.getExpressNtView());
                ad.render();
                dialog.setOnDismissListener(d -> ad.destroy());
                dialog.show();
                ADUtil.update(adEntity.getOid(), 2);
            }
        });
    }

    /**
     * The pop-up with its close control, or null when the activity is going away.
     */
    private Dialog createDialog() {
        // Showing a dialog on a finishing or destroyed activity can fail with a bad window token;
        // returning null lets the caller release the ad instead.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        // Built on the activity rather than the application context, since a dialog window needs
        // an activity's window token.
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ads_insert_dialog);
        // Touches outside the pop-up do not dismiss it; the close control and the back key still
        // do.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background shows only the layout's own views, without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View close = dialog.findViewById(R.id.ads_insert_close);
        // Dismissing runs whatever dismiss listener the loader attached, which destroys the ad.
        close.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }
}
