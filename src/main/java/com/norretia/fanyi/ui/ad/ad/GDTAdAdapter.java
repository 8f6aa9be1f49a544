/*
 * Binds a NativeExpressADView item into the container of the shared ad_item layout as list view
 * type 3. On each bind the view is moved into this row's container and rendered, unless that
 * container already holds this exact view.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.fanyi.R;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 腾讯广点通 渲染
 */
public class GDTAdAdapter extends BaseItemProvider<Object> {

    @Override
    public void convert(BaseViewHolder helper, Object adObj) {
        FrameLayout container = helper.getView(R.id.container);

        NativeExpressADView data = (NativeExpressADView) adObj;
        // Returning early when the same view is already the first child avoids rendering it again
        // on every rebind.
        if (container.getChildCount() > 0 && container.getChildAt(0) == data) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // A view can have only one parent, so it is detached from any recycled row still holding
        // it; addView would throw otherwise.
        if (data.getParent() != null) {
            ((ViewGroup) data.getParent()).removeView(data);
        }
        container.addView(data);
        data.render();
    }

    @Override
    public int getItemViewType() {
        return 3;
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
        void onNotify();
    }
}
