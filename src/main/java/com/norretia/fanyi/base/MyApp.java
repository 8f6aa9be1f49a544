/*
 * Application class that checks the package on start, stores the singleton, opens the private
 * preferences file and pre-initialises Umeng. initUmeng completes the Umeng setup and also sets up
 * the downloader and the ad SDK. Language choices for text, photo and voice are kept as ints in
 * the preferences. Each getter rereads the file and each setter writes it with apply. A static
 * block registers app-wide SmartRefreshLayout header and footer factories when the class loads.
 */
package com.norretia.fanyi.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.norretia.fanyi.R;
import com.norretia.fanyi.ui.ad.util.AdSdk;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.MD5Util;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.PackageUtil;
import com.norretia.fanyi.widget.header_footer.MyRefreshFooter;
import com.norretia.fanyi.widget.header_footer.MyRefreshHeader;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApp extends SuperApplication {
    /**
     * Set in onCreate only after safeCheck passes; null before that.
     */
    public static MyApp instances;
    /**
     * Static and shared by all callers; the preference getters and setters need onCreate to have
     * run first.
     */
    private static SharedPreferences sharedPreferences;
    private boolean isShowInfo;
    /**
     * These only mirror the last value read or written; every getter reads the preferences again,
     * so they are never the source of truth.
     */
    private int fromIdText, fromIdPhoto, fromIdVoice, toId, toIdPhoto;


    @Override
    protected void onAppExit() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else is set up; if it ends the process, none of the lines below
        // execute.
        safeCheck();
        instances = this;
        sharedPreferences = mContext.getSharedPreferences("com.norretia.fanyi", Context.MODE_PRIVATE);
        LogUtil.setDebug(true);
        //分包
        MultiDex.install(this);
        MainUtil.getInstance().init(this);
        // Stores the package name under the key "bao" through MainUtil.
        MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));
        // Only pre-initialises Umeng here; the full init is in initUmeng.
        UMConfigure.preInit(this, PackageUtil.getUmengKey(this), PackageUtil.getChannel(this));
    }

    public void initUmeng() {
        //文件下载
        FileDownloader.setupOnApplicationOnCreate(this);
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, PackageUtil.getChannel(this));
        // MANUAL mode means page views are recorded only when code reports them.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //初始化广告SDK
        AdSdk.init(this, PackageUtil.getChannel(this), PackageUtil.getVersionCode(this), PackageUtil.getPackageName(this),PackageUtil.getAppName(this));
    }

    public static MyApp getInstances() {
        return instances;
    }


    public boolean isShowInfo() {
        // Defaults to true when the key has never been written.
        isShowInfo = sharedPreferences.getBoolean("isShowInfo", true);
        return isShowInfo;
    }

    public void setShowInfo(boolean isShowInfo) {
        this.isShowInfo = isShowInfo;
        // apply writes asynchronously, but the in-memory preferences update at once, so the next
        // getter already sees the new value.
        sharedPreferences.edit().putBoolean("isShowInfo", this.isShowInfo).apply();
    }


    public int getFromIdText() {
        // Defaults: fromIdText, fromIdPhoto and fromIdVoice fall back to 0, toIdPhoto to 1 and
        // toId to 2.
        fromIdText = sharedPreferences.getInt("fromIdText", 0);
        return fromIdText;
    }

    public void setFromIdText(int fromIdText) {
        this.fromIdText = fromIdText;
        sharedPreferences.edit().putInt("fromIdText", this.fromIdText).apply();
    }

    public int getToId() {
        toId = sharedPreferences.getInt("toId", 2);
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
        sharedPreferences.edit().putInt("toId", this.toId).apply();
    }

    public int getToIdPhoto() {
        toIdPhoto = sharedPreferences.getInt("toIdPhoto", 1);
        return toIdPhoto;
    }

    public void setToIdPhoto(int toIdPhoto) {
        this.toIdPhoto = toIdPhoto;
        sharedPreferences.edit().putInt("toIdPhoto", this.toIdPhoto).apply();
    }


    public int getFromIdPhoto() {
        fromIdPhoto = sharedPreferences.getInt("fromIdPhoto", 0);
        return fromIdPhoto;
    }

    public void setFromIdPhoto(int fromIdPhoto) {
        this.fromIdPhoto = fromIdPhoto;
        sharedPreferences.edit().putInt("fromIdPhoto", this.fromIdPhoto).apply();
    }


    public int getFromIdVoice() {
        fromIdVoice = sharedPreferences.getInt("fromIdVoice", 0);
        return fromIdVoice;
    }

    public void setFromIdVoice(int fromIdVoice) {
        this.fromIdVoice = fromIdVoice;
        sharedPreferences.edit().putInt("fromIdVoice", this.fromIdVoice).apply();
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Sets the layout's primary colours each time a header is created, so every
                // refresh layout shares this look.
                layout.setPrimaryColorsId(R.color.background_grey, R.color.grey6);

                MyRefreshHeader header = new MyRefreshHeader(context);
                header.setProgressResource(R.mipmap.loading);
                header.setDrawableProgressSize(20);
                header.setTitleTextSize(13);
                header.setTextSizeTime(11);
                return header;
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                MyRefreshFooter footer = new MyRefreshFooter(context);
                footer.setTextSizeTitle(13);
                return footer;
            }
        });
    }


    /**
     * 安全检测
     */
    private void safeCheck() {
        // Hashes the value from getApplicationPackage with MD5 and compares it with a fixed
        // digest; a mismatch exits the process before the singleton or preferences are set.
        boolean isFromSelf = MD5Util.encode(PackageUtil.getApplicationPackage(PackageUtil
                .getPackageName(this), this)).equals("ad8c03591f29a3b7f9bde4a8507c1773");
        if (!isFromSelf) {
            System.exit(0);
        }
        // Reached only when the digest matches.
        exitDebug();
    }
}
