package com.norretia.fanyi.ui.ad.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.fanyi.R;

/**
 * 穿山甲 渲染
 */
public class CSJAdAdapter extends BaseItemProvider<Object> {

    @Override
    public void convert(BaseViewHolder helper, Object adObj) {
        FrameLayout container = helper.getView(R.id.container);

        TTNtExpressObject ad = (TTNtExpressObject) adObj;
        View adView = ad.getExpressNtView();
        // On rebind of the same ad, keep its view as it is.
        if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
            return;
        }
        container.removeAllViews();
        // A view can have only one parent, so detach it from any earlier container before addView.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
        ad.render();
    }

    /**
     * Must differ from the other providers' types in the same adapter.
     */
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item;
    }
}
