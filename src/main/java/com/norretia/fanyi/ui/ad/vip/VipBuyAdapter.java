/*
 * Binds each membership plan to a card in a horizontal list. It sizes the card from the screen
 * width, shows the name and price, and hides each optional text line whose value is empty. The
 * background comes from the plan's chosen flag, which the list's owner sets before it refreshes
 * the list.
 */
package com.norretia.fanyi.ui.ad.vip;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretia.fanyi.R;
import com.norretia.fanyi.ui.ad.entity.VipGroupEntity;
import com.norretia.fanyi.util.ScreenUtil;
import com.norretia.fanyi.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class VipBuyAdapter extends BaseQuickAdapter<VipGroupEntity.VipBean, BaseViewHolder> {
    public VipBuyAdapter(int layoutResId, List<VipGroupEntity.VipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipGroupEntity.VipBean vipChargeEntity) {
        FrameLayout frameLayout = holder.getView(R.id.fl_item);
        int w = ScreenUtil.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // Width is half of what is left after 150dp is removed, and height is three halves of it
        // with integer division: on a 1080px screen at density 3, (1080 - 450) / 2 = 315 wide and
        // (315 / 2) * 3 = 471 high.
        layoutParams.width = (w - ScreenUtil.dp2px(getContext(), 150.0F)) / 2;
        layoutParams.height = (layoutParams.width / 2) * 3;
        holder.setText(R.id.tv_name, vipChargeEntity.getName());
        // The "0.##" pattern drops trailing zeros, so 30.0 shows as 30 and 19.90 as 19.9.
        holder.setText(R.id.tv_price, new DecimalFormat("0.##").format(vipChargeEntity.getJiage()));

        // Each optional line is explicitly shown or hidden on every bind, because a recycled
        // holder keeps the visibility left by the item it showed before.
        if (StringUtil.isEmpty(vipChargeEntity.getZi1())) {
            holder.setGone(R.id.tv_info, true);
        } else {
            holder.setGone(R.id.tv_info, false);
            holder.setText(R.id.tv_info, vipChargeEntity.getZi1());
        }

        if (StringUtil.isEmpty(vipChargeEntity.getZi2())) {
            holder.setGone(R.id.tv_time, true);
        } else {
            holder.setGone(R.id.tv_time, false);
            holder.setText(R.id.tv_time, "/" + vipChargeEntity.getZi2());
        }

        if (StringUtil.isEmpty(vipChargeEntity.getZi3())) {
            holder.setGone(R.id.tv_original_price, true);
        } else {
            holder.setGone(R.id.tv_original_price, false);
            holder.setText(R.id.tv_original_price, vipChargeEntity.getZi3());
        }

        // Only the chosen flag picks the background, so the owner must clear the flag on every
        // other item to keep a single card highlighted.
        if (vipChargeEntity.isChose()) {
            holder.setImageResource(R.id.img_bg, R.drawable.corner_bar_orange_t);
        } else {
            holder.setImageResource(R.id.img_bg, R.drawable.corner_bar_line_white);
        }
    }
}
