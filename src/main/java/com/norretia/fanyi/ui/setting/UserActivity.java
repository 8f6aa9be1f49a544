package com.norretia.fanyi.ui.setting;

import android.os.Bundle;

import com.norretia.fanyi.R;

/**
 * 用户协议: the document screen of PrivateActivity with the agreement's title and text.
 */
public class UserActivity extends PrivateActivity {

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        super.initHeaderView(savedInstanceState);
        binding.includeToolbar.tvTitle.setText(R.string.user_title_screens);
        binding.tvContent.setText(R.string.user_text_screens);
    }
}
