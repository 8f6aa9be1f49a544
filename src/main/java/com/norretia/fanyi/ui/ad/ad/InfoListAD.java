/*
 * Loads native feed ads from one of two networks and inserts them into a caller-owned list shown
 * by a RecyclerView. The constructor picks an ad-switch id, and AdSwitchUtil returns an ADEntity.
 * initAD reads which network the entity names, sets the app and placement ids, and calls getHW or
 * getCSJ. Each loader inserts its ads just before the list's last item, refreshes the adapter and
 * scrolls the NestedScrollView down so the ads come into view.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.app.Activity;
import android.os.Handler;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bykv.vk.openvk.TTAdLoadType;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.norretia.fanyi.ui.ad.entity.ADEntity;
import com.norretia.fanyi.ui.ad.util.ADUtil;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.util.Rom;
import com.norretia.fanyi.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 信息流广告
 * 获取华为和穿山甲广告，放入列表
 */
public class InfoListAD {

    private Activity activity;
    private String appIdHW = "";
    private String posIdHW = "";
    private String appIdCSJ = "";
    private String posIdCSJ = "";
    /**
     * Shared with the caller, and ads are added straight into it. It must hold at least one item
     * before a load completes, or the insert index is -1.
     */
    private List<Object> mData;
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private ADEntity adEntity;
    /**
     * The constructor fixes both counts at 1, so each request asks for one ad. A value of 0 makes
     * the matching loader return without requesting.
     */
    private int HW_COUNT;
    private int CSJ_COUNT;

    /**
     * 初始化信息流广告数据
     *
     * @param activity  activity
     * @param IDS       id
     * @param data      所有的list数据,为了添加广告放里面
     * @param scrollView scrollView用于刷新时滚动到底部，这样才能显示出广告
     */
    public InfoListAD(
            Activity activity,
            String[] IDS,
            List<Object> data,
            RecyclerView recyclerView,
            NestedScrollView scrollView) {
        this.activity = activity;
        this.mData = data;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;

        CSJ_COUNT = 1;
        HW_COUNT = 1;

        // IDS[1] is used only for the huawei channel on an EMUI device, and every other case uses
        // IDS[0]. IDS therefore needs two entries only in that branch.
        String channel = PackageUtil.getChannel(activity.getApplicationContext());
        if (channel.equals("huawei")) {
            if (Rom.isEmui()) {
                loadAD(IDS[1]);
            } else {
                loadAD(IDS[0]);
            }
        } else {
            loadAD(IDS[0]);
        }
    }

    /**
     * 加载广告
     *
     * @param id id
     */
    private void loadAD(String id) {
        try {
            // initAD runs only on a successful callback. A NullPointerException thrown while
            // building AdSwitchUtil is printed, and no ad loads.
            new AdSwitchUtil(activity.getApplicationContext(), id, true, (entity, isSuccess) -> {
              if (isSuccess) {
                  this.adEntity = entity;
                  initAD();
              }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告初始化
     */
    public void initAD() {
        // Null until a successful switch callback, so a call made before then does nothing.
        if (adEntity == null) {
            return;
        }
        // The entity's own ids belong to the network it names, and getOther() holds the other
        // network's ids. A name that matches neither leaves all ids empty and loads nothing.
        if (adEntity.getName().equals("华为")) {
          appIdHW = adEntity.getAppid();
          posIdHW = adEntity.getGid();
          appIdCSJ = adEntity.getOther().getAppid();
          posIdCSJ = adEntity.getOther().getGid();

          getHW();
        } else if (adEntity.getName().equals("穿山甲")) {
          appIdCSJ = adEntity.getAppid();
          posIdCSJ = adEntity.getGid();
          appIdHW = adEntity.getOther().getAppid();
          posIdHW = adEntity.getOther().getGid();

          getCSJ();
        }
    }

    /**
     * 华为
     */
    private void getHW() {
        if (HW_COUNT == 0) {
            return;
        }

        if (StringUtil.isEmpty(posIdHW)) {
            return;
        }
        final NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity.getApplicationContext(), posIdHW);
        final List<NativeAd> ads = new ArrayList<>();
        // Each loaded ad is collected through the native listener, and onAdLoaded then passes the
        // whole collected list to showNativeAd.
        builder.setNativeAdLoadedListener(ads::add)
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showNativeAd(ads);
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        LogUtil.e(String.format(Locale.getDefault(), "HW onError, error code: %d", errorCode));
                    }
                });

        // 视频控制
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true) //设置声音控制
                .build();
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2) // 设置adChoices的展示位置
                .setVideoConfiguration(videoConfiguration) // 设置视频参数配置
                .setRequestMultiImages(true)  // 请求组图的情况下，设置的是否请求多图
                .build();
        builder.setNativeAdOptions(adConfiguration)
                .build()
                .loadAds(new AdParam.Builder().build(), HW_COUNT);
    }

    private void showNativeAd(List<NativeAd> ads) {
        // Reports the entity's oid with code 3 for this network before inserting the ads.
        ADUtil.update(adEntity.getOid(), 3);

        int size = ads.size();
        for (int i = 0; i < size; i++) {
            NativeAd adObj = ads.get(i);
            // Inserting at size - 1 keeps the last item last. With 5 items, the ad goes to index 4
            // and the old last item moves to index 5.
            mData.add(mData.size() - 1, adObj);
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        scrollToBottom();
    }

    private void getCSJ() {
        if (CSJ_COUNT == 0) {
            return;
        }
        // This path requires both the app id and the placement id, while getHW checks only its
        // placement id.
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ)) {
            return;
        }
        TTVfNative ttVfNative = TTAdManagerHolder.get().createVfNative(activity.getApplicationContext());
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(posIdCSJ)
                .setSupportDeepLink(true)
                .setAdCount(CSJ_COUNT)
                .setExpressViewAcceptedSize(900, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        ttVfNative.loadNtExpressVn(adSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "CSJ onError, error code: %d, error msg: %s", code, message));
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                // A null or empty result is logged and leaves the list untouched, and no report is
                // sent.
                if (ads == null || ads.isEmpty()) {
                    LogUtil.e("onNativeExpressAdLoad: ad is empty!");
                    return;
                }
                // Follows the same insert-and-refresh path as showNativeAd, but reports code 2
                // instead.
                ADUtil.update(adEntity.getOid(), 2);

                int size = ads.size();
                for (int i = 0; i < size; i++) {
                    TTNtExpressObject adObj = ads.get(i);
                    mData.add(mData.size() - 1, adObj);
                }
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                scrollToBottom();
            }
        });
    }

    /**
     * 将广告放入列表后，滚动到底部，这样才能显示出广告，如果没有添加广告数据到列表，可以不用滚动到底部
     */
    private void scrollToBottom() {
        if (scrollView == null) {
            return;
        }
        // The 500 ms delay lets the RecyclerView lay out the new rows before the scroll reaches
        // the bottom. The Handler posts to the Looper of the thread that calls this method.
        new Handler().postDelayed(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN), 500L);
    }
}
