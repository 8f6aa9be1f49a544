/*
 * Lists the ways to remove ads. Two switch requests start while the header is set up, and each one
 * reveals its row only if its switch comes back open. Tapping the rows opens the membership page
 * or the store-review popup.
 */
package com.norretia.fanyi.ui.ad.no_ad;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivityButterKnife;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.ui.ad.vip.VipInfoActivity;

/**
 * 去广告的方式：开通会员，或去应用商店好评。每一项只在它的开关打开时显示。
 */
public class ADCloseModeActivity extends BaseActivityButterKnife {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_store)
    LinearLayout llStore;

    @Override
    protected int getLayoutRes() {
        return R.layout.ad_close_mode_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        tvTitle.setText(R.string.ad_close_title_screens);

        // isAd is false, so the membership row can show even to users already flagged as members.
        new AdSwitchUtil(this, "20192", false, (adEntity, isOpen) -> {
            if (isOpen) {
                llVip.setVisibility(View.VISIBLE);
            }
        });
        // isAd is true, so AdSwitchUtil reports false for members and they never see the review
        // row. The callbacks only ever set VISIBLE, so a closed switch or a failed request leaves
        // the row as the layout defines it.
        new AdSwitchUtil(this, "20197", true, (adEntity, isOpen) -> {
            if (isOpen) {
                llStore.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.img_back, R.id.ll_vip, R.id.ll_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_vip:
                startActivity(VipInfoActivity.class);
                break;
            case R.id.ll_store:
                // A new popup on each tap. Showing it also stores today's date under
                // last_show_ad_time.
                new AppStorePop(this).showPopupWindow();
                break;
            default:
                break;
        }
    }
}
