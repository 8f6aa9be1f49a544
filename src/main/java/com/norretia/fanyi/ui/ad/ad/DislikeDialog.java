/*
 * Shows a centred popup listing the dislike reasons a native ad offers and lets the user pick one.
 * The constructor fills a RecyclerView with DislikeAdapter rows. A tap reports the chosen reason
 * to the ad, empties the host container and closes the popup. The constructor uses binding right
 * after super returns, so it relies on the superclass having already run initContentView and
 * onViewCreated.
 */
package com.norretia.fanyi.ui.ad.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.ads.nativead.DislikeAdReason;
import com.huawei.hms.ads.nativead.NativeAd;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BasePop;
import com.norretia.fanyi.databinding.NativeDlgDislikeBinding;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.ScreenUtil;

import java.util.List;

/**
 * 不感兴趣浮窗
 */
public class DislikeDialog extends BasePop {

    /**
     * Set only in onViewCreated, from the inflated content view, and null until then.
     */
    NativeDlgDislikeBinding binding;

    public DislikeDialog(Context context, NativeAd nativeAd, ViewGroup container) {
        super(context);

        // The same list backs the adapter and the click lookup, so a row position maps straight to
        // its reason.
        List<DislikeAdReason> dislikeAdReasons = nativeAd.getDislikeAdReasons();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        DislikeAdapter dislikeAdapter = new DislikeAdapter(R.layout.native_dislike_item, dislikeAdReasons);
        binding.recyclerView.setAdapter(dislikeAdapter);

        // Order matters here: the reason is sent to the ad before the container showing the ad is
        // emptied and the popup is dismissed.
        dislikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            DislikeAdReason dislikeAdReason = dislikeAdReasons.get(position);
            nativeAd.dislikeAd(dislikeAdReason);
            container.removeAllViews();
            LogUtil.i("onAdDisliked:" + dislikeAdReason.getDescription());
            dismiss();
        });
    }

    @Override
    public void onViewCreated(View v) {
        binding = NativeDlgDislikeBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.native_dlg_dislike));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height wraps its content up to 90% of the screen, so a 2000 px tall screen caps it at
        // 1800 px. Width is fixed at 80%, which is 864 px on a 1080 px wide screen.
        int maxHeight = (int) (ScreenUtil.getScreenHeight(context) * 0.9);
        setMaxHeight(maxHeight);
        int width = (int) (ScreenUtil.getScreenWidth(context) * 0.8);
        setWidth(width);
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {

    }


    class DislikeAdapter extends BaseQuickAdapter<DislikeAdReason, BaseViewHolder> {

        public DislikeAdapter(int layoutResId, List<DislikeAdReason> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DislikeAdReason item) {
            helper.setText(R.id.tv_name, item.getDescription());
        }
    }
}
