/*
 * Shows a screen whose content area, when tapped, opens the privacy popup. Agreeing closes every
 * activity and restarts from SplashActivity, declining closes every activity, and disagree_in does
 * nothing. The status-bar background is set and the content is pushed down by the status-bar
 * height so it does not sit underneath it.
 */
package com.norretia.fanyi.ui;

import android.os.Bundle;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivity;
import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.databinding.ActivityMain2Binding;
import com.norretia.fanyi.ui.setting.PrivatePop;
import com.norretia.fanyi.util.ScreenUtil;

public class MainActivity2 extends BaseActivity{

    /**
     * Assigned only in getLayoutRes, so onViewClicked depends on that having run first.
     */
    ActivityMain2Binding binding;

    @Override
    protected View getLayoutRes() {
        binding = ActivityMain2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // The top margin equals the status-bar height, so a 24 px bar moves fl_content down 24 px.
        ScreenUtil.setMargins(findViewById(R.id.fl_content), 0, ScreenUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewClicked() {

        // The only click handler on this screen. Each tap builds and shows a new PrivatePop.
        binding.flContent.setOnClickListener(v -> {
            showPrivatePop();
        });
    }

    private void showPrivatePop() {
        PrivatePop pop = new PrivatePop(this);
        pop.setOnClose(new PrivatePop.OnClose() {
            @Override
            public void agree() {
                // Clearing every activity before starting SplashActivity leaves the splash screen
                // as the only live screen.
                MyApp.finishAllActivity();
                startActivity(SplashActivity.class);
            }

            @Override
            public void disagree_in() {

            }

            @Override
            public void disagree() {
                MyApp.finishAllActivity();
            }
        });
        pop.showPopupWindow();
    }
}
