/*
 * A centred popup that invites the user to review the app in a store. Showing it first records
 * today's date, then the Go button opens the store page for this package, and either button
 * dismisses the popup.
 */
package com.norretia.fanyi.ui.ad.no_ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BasePop;
import com.norretia.fanyi.databinding.AppStorePopBinding;
import com.norretia.fanyi.util.DateTimeUtil;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.PackageUtil;

/**
 * 请用户去应用商店评论。显示时记下当天日期（last_show_ad_time），个人中心据此每天最多弹一次。
 */
public class AppStorePop extends BasePop {
    AppStorePopBinding binding;

    public AppStorePop(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        // The binding is made from the already-set content view; initView uses it for both
        // buttons.
        binding = AppStorePopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.app_store_pop));
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        binding.tvGo.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PackageUtil.getPackageName(context)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showShortToast("未找到应用商店");
            }
            dismiss();
        });
        binding.tvClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void showPopupWindow() {
        // The date is saved on every show, before the popup appears, whether or not the user goes
        // on to the store.
        MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
        super.showPopupWindow();
    }
}
