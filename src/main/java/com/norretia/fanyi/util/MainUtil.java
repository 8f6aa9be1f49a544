package com.norretia.fanyi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store on SharedPreferences. init must run (MyApp.onCreate) before any read or
 * write.
 */
public class MainUtil {
    private static final MainUtil instance = new MainUtil();
    private SharedPreferences sp;

    private MainUtil() {
    }

    public static MainUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("main_util", Context.MODE_PRIVATE);
    }

    /**
     * @return the stored text, or "" when nothing is stored under key
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
