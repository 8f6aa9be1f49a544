package com.norretia.fanyi.base;

import android.os.Bundle;
import android.view.View;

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
}
