package com.norretia.fanyi.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Activity base for screens that build their own view (view binding). onCreate sets the view
 * from getLayoutRes, then runs initHeaderView, loadData and onViewClicked. initView is left to the
 * subclass to call.
 */
public abstract class BaseActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initHeaderView(savedInstanceState);
        loadData();
        onViewClicked();
    }

    protected abstract View getLayoutRes();

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void loadData();

    protected abstract void initHeaderView(Bundle savedInstanceState);

    protected abstract void onViewClicked();

    protected void startActivity(Class c) {
        startActivity(new Intent(this, c));
    }

    protected void startActivityForResult(Class c, int requestCode) {
        startActivityForResult(new Intent(this, c), requestCode);
    }

    /**
     * 状态栏设为纯色，浅色背景时用深色图标
     */
    protected void setStatusBar(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(isLight(color) ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    /**
     * 页面背景延伸到状态栏下，深色图标；内容由页面自己下移状态栏高度
     */
    protected void setBackgroundStatusBar() {
        setLayoutBehindStatusBar(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 全透明状态栏，页面铺满整个屏幕
     */
    protected void setTransparentStatusBar() {
        setLayoutBehindStatusBar(0);
    }

    private void setLayoutBehindStatusBar(int extraFlags) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | extraFlags);
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 >= 186000;
    }
}
