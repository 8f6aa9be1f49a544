/*
 * Start screen that gates on a privacy popup, then shows a launch ad and moves on to a main
 * screen. Until the user agrees, or the show_private flag is false, neither analytics nor the ad
 * is started. Agreeing runs initView, disagreeing finishes this activity, and the third choice
 * opens MainActivity2 instead. Once the ad is skipped, or at once when there is no ad, redirectTo
 * runs; in the no-ad case it waits a fixed two seconds first.
 */
package com.norretia.fanyi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.norretia.fanyi.base.BaseActivity;
import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.common.Constants;
import com.norretia.fanyi.databinding.SplashActivityBinding;
import com.norretia.fanyi.ui.ad.ad.LauncherAD;
import com.norretia.fanyi.ui.setting.PrivatePop;
import com.norretia.fanyi.util.MainUtil;

/***
 * 开屏页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before redirecting when no ad is shown: 2 * 1000 is two seconds.
     */
    private static final int AD_TIME_OUT_NO = 2 * 1000;
    Runnable redirectRunnable;
    Handler mHandler;

    LauncherAD ad;
    SplashActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = SplashActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setTransparentStatusBar();
        // Defaults to true, so the popup appears unless a stored false is found.
        boolean privacyShow = MainUtil.getInstance().getBoolean("show_private", true);
        if (privacyShow) {
            PrivatePop pop = new PrivatePop(this);
            pop.setOnClose(new PrivatePop.OnClose() {
                @Override
                public void agree() {
                    initView();
                }

                @Override
                public void disagree() {
                    finish();
                }

                @Override
                public void disagree_in() {
                    redirectTo2();
                }
            });
            pop.showPopupWindow();
        } else {
            initView();
        }
    }

    @Override
    protected void initView() {
        //友盟统计初始化
        MyApp.getInstances().initUmeng();

        // The ad reports back through OnClose: skip redirects at once, while noAd falls back to
        // the timed redirect in initSplash.
        ad = new LauncherAD(this, Constants.SPLASH_ID, binding.flAdContent, binding.splashAdView);
        ad.setOnClose(new LauncherAD.OnClose() {
            @Override
            public void skip() {
                redirectTo();
            }

            @Override
            public void noAd() {
                initSplash();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ad != null) {
            ad.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null) {
            ad.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.destroy();
        }
        // Removing the pending runnable keeps a timed redirect from starting an activity after
        // this one is destroyed.
        if (mHandler != null && redirectRunnable != null) {
            mHandler.removeCallbacks(redirectRunnable);
        }

    }

    private void initSplash() {
        mHandler = new Handler();
        redirectRunnable = () -> redirectTo();
        mHandler.postDelayed(redirectRunnable, AD_TIME_OUT_NO);
    }

    private void redirectTo() {
        // An extra data equal to 1 only finishes this screen without starting MainActivity; a
        // missing extra reads as 0 and starts it.
        int result = getIntent().getIntExtra("data", 0);
        if (result != 1) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    private void redirectTo2() {
        startActivity(MainActivity2.class);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed here, so pressing it does nothing in this activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
