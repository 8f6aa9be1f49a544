package com.norretia.fanyi.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Activity base for screens bound with ButterKnife. onCreate sets the layout id from getLayoutRes,
 * binds the views, then runs initHeaderView and loadData. initView is left to the subclass to call.
 */
public abstract class BaseActivityButterKnife extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        initHeaderView(savedInstanceState);
        loadData();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void loadData();

    protected abstract void initHeaderView(Bundle savedInstanceState);
}
