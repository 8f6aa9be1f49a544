/*
 * Base activity offering shortcuts for string checks and toasts, the same "results" JSON parsing
 * as the fragment and popup bases, activity start helpers and status bar styling. setStatusBar
 * paints a solid colour and chooses dark or light icons from the colour's brightness.
 * setBackgroundStatusBar and setTransparentStatusBar both let content lay out behind a transparent
 * status bar, but only the former asks for dark icons.
 */
package com.norretia.fanyi.base;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norretia.fanyi.R;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.StringUtil;
import com.norretia.fanyi.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class SuperActivity extends AppCompatActivity {
    private static final String TAG = SuperActivity.class.getSimpleName();

    protected boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    protected boolean isPhoneNumberValid(String phone) {
        return StringUtil.isPhoneNumberValid(phone);
    }

    public void showShortToast(String message) {
        ToastUtil.showShortToast(message);
    }

    public void showShortToast(int id) {
        String message = getResources().getString(id);
        ToastUtil.showShortToast(message);
    }

    protected void showShortToastCenter(String message) {
        ToastUtil.showShortToastCenter(message);
    }

    protected void showShortToastTop(String message) {
        ToastUtil.showShortToastTop(message);
    }

    protected void showLongToast(String message) {
        ToastUtil.showLongToast(message);
    }

    protected void showLongToastCenter(String message) {
        ToastUtil.showLongToastCenter(message);
    }

    protected void showLongToastTop(String message) {
        ToastUtil.showLongToastTop(message);
    }

    /**
     * null here means either a parse failure, which shows a toast, or empty input, for which Gson
     * returns null quietly.
     */
    protected ResultEntity parseResult(String json) {
        try {
            return GsonUtil.getInstance().fromJson(json, ResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
            return null;
        }
    }
    protected Object parseData(String json) {
        return parseData(json, null, null);
    }

    protected Object parseData(String json, Type type) {
        return parseData(json, null, type);
    }

    /**
     * Reads "results", or results.node when node is non-empty, and returns the raw string when
     * type is null or a Gson object otherwise. A null json throws at trim and is handled like any
     * parse failure.
     */
    protected Object parseData(String json, String node, Type type) {
        try {
            json = json.trim();
            String jsonData;
            if (StringUtil.isEmpty(node))
                jsonData = new JSONObject(json).optString("results");
            else
                jsonData = new JSONObject(json).optJSONObject("results").optString(node);
            if (type == null)
                return jsonData;
            else
                return GsonUtil.getInstance().fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
            return null;
        }
    }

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
        // The translucent flag must be cleared and system bar drawing enabled, or the window
        // ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // setSystemUiVisibility replaces every flag, so passing 0 also clears any layout flags set
        // earlier by setLayoutBehindStatusBar.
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
        // LAYOUT_FULLSCREEN places content under the status bar, and LAYOUT_STABLE keeps insets
        // steady while bars change. The page must then pad its own content.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | extraFlags);
    }

    private static boolean isLight(int color) {
        // Weighted brightness 0.299R + 0.587G + 0.114B, scaled by 1000, against a cut-off of 186
        // out of 255; alpha is ignored. White gives 255000 and counts as light, so it gets dark
        // icons. Pure red gives 255*299 = 76245 and counts as dark. Grey 186 gives exactly 186000
        // and counts as light, while grey 185 gives 185000 and counts as dark.
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 >= 186000;
    }
}
