package com.norretia.fanyi.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivity;
import com.norretia.fanyi.databinding.UserActivityBinding;

/**
 * 用户协议
 */
public class UserActivity extends BaseActivity {

    UserActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = UserActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        binding.includeToolbar.tvTitle.setText(R.string.user_title_screens);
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
    }
}
