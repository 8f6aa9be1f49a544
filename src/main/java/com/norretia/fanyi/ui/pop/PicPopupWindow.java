/*
 * Shows a two-button popup at the bottom centre and reports the tap through a single OnChose
 * listener: 0 for imgPic, 1 for imgTakePic.
 */
package com.norretia.fanyi.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BasePop;
import com.norretia.fanyi.databinding.PicPopupBinding;

public class PicPopupWindow extends BasePop {
    PicPopupBinding binding;

    public PicPopupWindow(Context context) {
        super(context);
    }


    @Override
    public void onViewCreated(View contentView) {
        binding = PicPopupBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.pic_popup));
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackground(0);
    }

    @Override
    protected void initView() {
        // The null check means taps before setOnChoseListener do nothing instead of throwing.
        binding.imgPic.setOnClickListener(view -> {
            if (onChose != null) {
                onChose.chose(0);
            }
        });

        binding.imgTakePic.setOnClickListener(view -> {
            if (onChose != null) {
                onChose.chose(1);
            }
        });
    }

    private OnChose onChose;

    /**
     * Holds one listener only; a later call replaces it, and passing null turns reporting off.
     */
    public void setOnChoseListener(OnChose onChose) {
        this.onChose = onChose;
    }

    public interface OnChose{
        void chose(int index );
    }

}
