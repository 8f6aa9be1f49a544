/*
 * Consent popup for the privacy policy and user agreement. The two document links open their
 * screens without closing the popup. The agree button stores show_private as false, notifies the
 * listener and dismisses. Each of the two disagree buttons notifies its own listener method and
 * dismisses. The listener is optional; with none set, every button still dismisses.
 */
package com.norretia.fanyi.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BasePop;
import com.norretia.fanyi.databinding.PrivatePopBinding;
import com.norretia.fanyi.util.MainUtil;

/**
 * 隐私政策与用户协议的同意弹窗。只能通过三个按钮之一关闭。
 */
public class PrivatePop extends BasePop {
    PrivatePopBinding binding;
    private OnClose onClose;

    public PrivatePop(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = PrivatePopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.private_pop));
        // Centred; together with the two flags below it blocks tap-outside and back dismissal.
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    protected void initView() {
        // These only start the document screens, so the popup is still there when the user comes
        // back.
        binding.tvPrivate.setOnClickListener(v -> context.startActivity(new Intent(context, PrivateActivity.class)));
        binding.tvUser.setOnClickListener(v -> context.startActivity(new Intent(context, UserActivity.class)));

        binding.tvAgree.setOnClickListener(v -> {
            // The flag is written before agree() runs, so the callback already sees consent
            // stored.
            MainUtil.getInstance().putBoolean("show_private", false);
            if (onClose != null) {
                onClose.agree();
            }
            dismiss();
        });
        binding.tvDisagree.setOnClickListener(v -> {
            if (onClose != null) {
                onClose.disagree();
            }
            dismiss();
        });
        binding.tvDisagreeIn.setOnClickListener(v -> {
            if (onClose != null) {
                onClose.disagree_in();
            }
            dismiss();
        });
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    /**
     * tvDisagree calls disagree and tvDisagreeIn calls disagree_in. The popup treats both alike,
     * and any difference is up to the listener.
     */
    public interface OnClose {
        void agree();

        void disagree();

        void disagree_in();
    }
}
