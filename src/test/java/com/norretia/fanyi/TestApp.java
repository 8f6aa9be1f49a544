package com.norretia.fanyi;

import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.PackageUtil;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import razerdp.basepopup.BasePopupInitializer;

/**
 * Test-only Application: does what MyApp.onCreate does after its signature check, which a test build
 * (not signed by the maker) does not pass. The check itself stays in MyApp, untouched.
 */
public class TestApp extends MyApp {
    @Override
    public void onCreate() {
        mContext = this;
        instances = this;
        try {
            Field preferences = MyApp.class.getDeclaredField("sharedPreferences");
            preferences.setAccessible(true);
            preferences.set(null, getSharedPreferences("com.norretia.fanyi", MODE_PRIVATE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LogUtil.setDebug(true);
        MainUtil.getInstance().init(this);
        MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));
        // Android creates the manifest's providers at start; Robolectric does not.
        Robolectric.setupContentProvider(BasePopupInitializer.class);
    }
}
