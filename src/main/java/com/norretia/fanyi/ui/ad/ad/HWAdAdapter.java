/*
 * Binds an HMS NativeAd item into the ad_item container as list view type 1. convert builds a
 * template view from the ad's creative type, wires two dislike paths and swaps the view into the
 * container. If onNotify is set, it receives the adapter position of a row whose ad was disliked.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.norretia.fanyi.R;
import com.norretia.fanyi.util.LogUtil;

/**
 * 华为 渲染
 */
public class HWAdAdapter extends BaseItemProvider<Object> {

    @Override
    public void convert(BaseViewHolder helper, Object adObj) {
        FrameLayout container = helper.getView(R.id.container);
        NativeAd ad = (NativeAd) adObj;
        if (ad == null) {
            return;
        }

        // The listener given to the template handles the user's dislike tap. If the ad offers no
        // reasons, the container is cleared at once; otherwise DislikeDialog lets the user pick a
        // reason first.
        View adview = createNativeView(ad, container, () -> {
            if (ad.getDislikeAdReasons().size() == 0) {
                LogUtil.i("onAdDisliked");
                container.removeAllViews();
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(getContext(), ad, container);
            dislikeDialog.showPopupWindow();
        });


        if (adview != null) {
            // Set only when a template view was built. This listener removes that view and reports
            // the row's current binding position to onNotify.
            ad.setDislikeAdListener(() -> {
                LogUtil.i("onAdDisliked");
                container.removeView(adview);
                if (onNotify != null) {
                    onNotify.onNotify(helper.getBindingAdapterPosition());
                }
            });
            // Clearing first keeps a recycled row from showing an earlier ad next to the new one.
            // If no template matched, the old content stays.
            container.removeAllViews();
            container.addView(adview);
        }
    }

    /**
     * Creative types come in pairs that share a factory method; for example, 7 and 107 both give a
     * small-image view. Any value outside the ten listed returns null.
     */
    private View createNativeView(NativeAd ad, ViewGroup container, DislikeAdListener listener) {
        int creativeType =ad.getCreativeType();
        // 各种模板样式或需要调整此处创建新的模板样式
        LogUtil.i("Native ad createType is " + creativeType);
        View adView = null;
        switch (creativeType) {
            case 7:
            case 107:
                adView = NativeViewFactory.createSmallImageAdView(ad, container, listener);
                break;
            case 3:
            case 6:
                adView = NativeViewFactory.createMediumAdView(ad, container, listener);
                break;
            case 2:
            case 102:
                adView = NativeViewFactory.createImageOnlyAdView(ad, container, listener);
                break;
            case 8:
            case 108:
                adView = NativeViewFactory.createThreeImagesAdView(ad, container, listener);
                break;
            case 103:
            case 106:
                adView = NativeViewFactory.createAppDownloadButtonAdView(ad, container, listener);
                break;
            default:
                break;
        }
        return adView;
    }


    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item;
    }


    public void setOnNotify(OnNotify onNotify) {
        this.onNotify = onNotify;
    }

    public OnNotify onNotify;

    public interface OnNotify {
        void onNotify(int position);
    }
}
