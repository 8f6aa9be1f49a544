/*
 * Builds the action popup for a history entry. Its buttons copy the entry's content to the
 * clipboard, open it in ZoomInActivity, or post a MessageEntity on the default EventBus carrying
 * an action code and the id given to the constructor, which leaves the handling to subscribers. An
 * AdSwitchUtil lookup started in the constructor decides whether tvGoogle and lingGoogle are
 * shown. The binding created in onViewCreated serves both initView and that lookup's callback.
 */
package com.norretia.fanyi.ui.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BasePop;
import com.norretia.fanyi.databinding.FromPopBinding;
import com.norretia.fanyi.ui.ZoomInActivity;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.ui.entity.HistoryEntity;
import com.norretia.fanyi.ui.entity.MessageEntity;
import com.norretia.fanyi.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class FromPop  extends BasePop {
    FromPopBinding binding;
    /**
     * Source of the text for copy and zoom; getContent is read at each click, not at construction.
     */
    private HistoryEntity historyEntity;

    /**
     * Passed unchanged into every posted MessageEntity, so subscribers receive it alongside the
     * action code.
     */
    private int id;


    public FromPop(Context context, HistoryEntity historyEntity, int id) {
        super(context);
        this.historyEntity = historyEntity;
        this.id = id;
        // When isOpen is true both views are shown; otherwise GONE removes them from layout, so
        // the other buttons close the gap.
        new AdSwitchUtil(context, "20196", false, (adEntity, isOpen) -> {
            if (isOpen) {
                binding.tvGoogle.setVisibility(View.VISIBLE);
                binding.lingGoogle.setVisibility(View.VISIBLE);

            } else {
                binding.tvGoogle.setVisibility(View.GONE);
                binding.lingGoogle.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onViewCreated(View contentView) {
        binding = FromPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.from_pop));
        // Gravity here is applied relative to the anchor view rather than the whole window.
        setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.TOP | Gravity.END);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackground(0);
    }

    @Override
    protected void initView() {
        binding.tvCopy.setOnClickListener(view -> {
            // Replaces the current primary clip with the entry content as plain text labelled
            // "Label", then shows a short toast.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", historyEntity.getContent());
            clipboard.setPrimaryClip(clip);
            ToastUtil.showShortToast("复制成功");
        });
        binding.tvDel.setOnClickListener(view -> {
            // Posts code 0 with this id; the popup itself removes nothing.
            MessageEntity messageEntity = new MessageEntity(0, id);
            EventBus.getDefault().post(messageEntity);
        });
        binding.tvZoom.setOnClickListener(view -> {
            Intent intent = new Intent(context, ZoomInActivity.class);
            // NEW_TASK lets startActivity work even when context is not an Activity; the text
            // travels under the extra key "data".
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data",historyEntity.getContent());
            context.startActivity(intent);
        });
        binding.tvBaidu.setOnClickListener(view -> {
            // Code 1 for tvBaidu; tvGoogle and tvQq below post 2 and 3, and the number is all that
            // tells these events apart.
            MessageEntity messageEntity = new MessageEntity(1, id);
            EventBus.getDefault().post(messageEntity);
        });

        binding.tvGoogle.setOnClickListener(view -> {
            MessageEntity messageEntity = new MessageEntity(2, id);
            EventBus.getDefault().post(messageEntity);
        });

        binding.tvQq.setOnClickListener(view -> {
            // Code 3, so subscribers must map the same numbers to the same actions.
            MessageEntity messageEntity = new MessageEntity(3, id);
            EventBus.getDefault().post(messageEntity);
        });
    }
}
