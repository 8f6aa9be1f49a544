/*
 * Builds a Huawei native ad view for a list row from one shared layout. Each public method only
 * picks a picture count, a picture height in dp and whether the title shows. create then inflates
 * the layout, fills in the title, wires the dislike button to the listener and appends up to that
 * many of the ad's pictures as equal-width children of the picture row.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.norretia.fanyi.R;
import com.norretia.fanyi.util.ScreenUtil;

import java.util.List;

/**
 * 华为信息流广告模板
 * Every template is ads_native_view: the 广告 label, the title, a 不感兴趣 button that calls the
 * dislike listener, and a row of the ad's pictures; the templates differ in picture count and
 * height.
 */
public class NativeViewFactory {

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parentView, DislikeAdListener listener) {
        return create(nativeAd, parentView, listener, 1, 60, true);
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parentView, DislikeAdListener listener) {
        return create(nativeAd, parentView, listener, 1, 160, true);
    }

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parentView, DislikeAdListener listener) {
        return create(nativeAd, parentView, listener, 1, 160, false);
    }

    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parentView, DislikeAdListener listener) {
        // The only template that asks for more than one picture; its shorter 80dp height keeps the
        // row of three low.
        return create(nativeAd, parentView, listener, 3, 80, true);
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parentView, DislikeAdListener listener) {
        return create(nativeAd, parentView, listener, 1, 100, true);
    }

    private static View create(NativeAd nativeAd, ViewGroup parentView, DislikeAdListener listener,
                               int imageCount, int imageHeightDp, boolean showTitle) {
        // Inflated with attachToRoot false: the parent only supplies layout params, and the caller
        // adds the returned view itself.
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.ads_native_view, parentView, false);
        TextView title = view.findViewById(R.id.ads_native_title);
        title.setText(nativeAd.getTitle());
        // INVISIBLE rather than GONE, so the image-only template still keeps the title's space in
        // the layout.
        title.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.ads_native_dislike).setOnClickListener(v -> listener.onAdDisliked());

        LinearLayout images = view.findViewById(R.id.ads_native_images);
        List<Image> adImages = nativeAd.getImages();
        int height = ScreenUtil.dp2px(parentView.getContext(), imageHeightDp);
        // Stops at the smaller of imageCount and the ad's picture count. An ad with one picture in
        // the three-picture template gets a single view, which with weight 1 fills the whole row.
        for (int i = 0; i < imageCount && i < adImages.size(); i++) {
            ImageView imageView = new ImageView(parentView.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(adImages.get(i).getDrawable());
            // Width 0 with weight 1 splits the row equally, so three pictures each take a third,
            // less their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
            // These margins are raw pixels and are not converted the way the height is.
            params.setMargins(4, 0, 4, 0);
            images.addView(imageView, params);
        }
        return view;
    }
}
