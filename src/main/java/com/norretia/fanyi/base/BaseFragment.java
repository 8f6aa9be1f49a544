/*
 * Base fragment that inflates its layout only once and keeps the root view. Later onCreateView
 * calls detach that view from its old parent and return it, instead of rebuilding it. On the first
 * call it binds views with ButterKnife, gets the Retrofit request object and builds the progress
 * dialog, then calls initHeaderView before loadData. The context saved in onAttach stays set until
 * onDetach, and every startActivity helper builds its Intent from it.
 */
package com.norretia.fanyi.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norretia.fanyi.request.Request;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.widget.dialog.MyProgressDialog;

import java.text.DecimalFormat;

public abstract class BaseFragment extends SuperFragment {
    /**
     * Reassigned on every onCreateView, including when the view is reused.
     */
    protected MyApp myApp;
    protected LayoutInflater mInflater;
    protected View mRootView;
    protected Context mContext;
    protected MyProgressDialog dialog;
    protected Request request;
    /**
     * Keeps at most two decimals and drops trailing zeros: 3.456 formats as "3.46" and 2.0 as "2".
     */
    protected DecimalFormat df = new DecimalFormat("0.##");

    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs the application class to be MyApp, and mContext must already be set by
        // onAttach.
        myApp = (MyApp) mContext.getApplicationContext();
        if (mRootView != null) {
            // 复用已创建的 rootView，先把它从原父控件中移除
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getLayoutRes(), container, false);
            mInflater = inflater;
            ButterKnife.bind(this, mRootView);
            request = RetrofitUtil.getRequest();
            dialog = new MyProgressDialog(mContext, "请稍后");
            // Header setup and data loading run only on first inflation; a reused view keeps
            // whatever state they left.
            initHeaderView();
            loadData(mRootView);
        }

        return mRootView;
    }

    protected abstract void initHeaderView();

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void loadData(View view);

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void onDetach() {
        // After this, mContext is null, so the startActivity helpers rely on the fragment being
        // attached.
        mContext = null;
        super.onDetach();
    }

    protected void startActivity(Class c) {
        Intent intent = new Intent(mContext, c);
        startActivity(intent);
    }

    protected void startActivity(Class c, String key, int value) {
        Intent intent = new Intent(mContext, c);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivity(Class c, String key, String value) {
        Intent intent = new Intent(mContext, c);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * The result is delivered to this fragment's onActivityResult with the given requestCode.
     */
    protected void startActivity(Class c, int requestCode) {
        Intent intent = new Intent(mContext, c);
        startActivityForResult(intent, requestCode);
    }
}
