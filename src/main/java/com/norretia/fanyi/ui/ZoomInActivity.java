/*
 * Shows the text passed in the data extra in tv_content, and the back view closes the screen.
 */
package com.norretia.fanyi.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivityButterKnife;

public class ZoomInActivity extends BaseActivityButterKnife {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutRes() {
        return R.layout.zoom_in_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // A missing data extra gives null, which a TextView shows as empty text.
        String result = getIntent().getStringExtra("data");
        tvContent.setText(result);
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

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
