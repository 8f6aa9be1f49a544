/*
 * Hooks of BaseActivity build the about screen. getLayoutRes inflates the binding, which is
 * assigned nowhere else, so the other hooks rely on it having run first. initHeaderView loads a
 * banner into the container, sets the status bar, title and version, and hides the unused entries.
 * onViewClicked wires the back arrow and the three links. The remaining hooks have nothing to do.
 */
package com.norretia.fanyi.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivity;
import com.norretia.fanyi.common.Constants;
import com.norretia.fanyi.databinding.AboutActivityBinding;
import com.norretia.fanyi.ui.ad.ad.BannerInfoAD;
import com.norretia.fanyi.util.PackageUtil;

/**
 * 关于我们：版本号，以及隐私政策、用户协议和意见反馈的入口。
 */
public class AboutActivity extends BaseActivity {

    AboutActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AboutActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        new BannerInfoAD(this, Constants.INFO_ID_1, binding.container);
        setStatusBar(getResources().getColor(R.color.white));
        binding.includeToolbar.tvTitle.setText(R.string.about_title_screens);
        // The version name gets a "V" prefix, so a version name of 1.2.0 displays as "V1.2.0".
        binding.tvVersion.setText("V" + PackageUtil.getVersionName(this));

        // 这些条目在应用里没有对应的页面
        binding.tvPermissions.setVisibility(View.GONE);
        binding.tvPersonInfo.setVisibility(View.GONE);
        binding.tvThirdInfo.setVisibility(View.GONE);
        binding.tvChildren.setVisibility(View.GONE);
        binding.llNo.setVisibility(View.GONE);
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

    @Override
    protected void onViewClicked() {
        binding.includeToolbar.imgBack.setOnClickListener(v -> finish());
        // Each link opens its own screen on top of this one, so back returns here.
        binding.tvPrivate.setOnClickListener(v -> startActivity(PrivateActivity.class));
        binding.tvUser.setOnClickListener(v -> startActivity(UserActivity.class));
        binding.tvFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.class));
    }
}
