/*
 * Base popup on BasePopupWindow that builds its content and views from the constructor and offers
 * string checks, toasts and parsing of server JSON. parseData reads the "results" member, or a
 * named member inside "results". It returns that member as a raw string or as a Gson object of the
 * given type. Any parse failure logs the error, shows the data_fail toast and returns null.
 */
package com.norretia.fanyi.base;

import android.content.Context;

import com.norretia.fanyi.R;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.StringUtil;
import com.norretia.fanyi.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePop extends BasePopupWindow {

    protected Context context;

    public BasePop(Context context) {
        super(context);
        this.context = context;
        // These run inside this constructor, before the subclass constructor body and its field
        // initializers, so subclass fields set there are not yet available.
        initContentView();
        initView();
    }

    protected abstract void initContentView();

    protected abstract void initView();

    protected boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    protected boolean isPhoneNumberValid(String phone) {
        return StringUtil.isPhoneNumberValid(phone);
    }

    protected void showShortToast(String message) {
        ToastUtil.showShortToast(message);
    }

    protected void showShortToast(int id) {
        String message = getContext().getResources().getString(id);
        ToastUtil.showShortToast(message);
    }

    /**
     * Returns null on failure; Gson also returns null without throwing for empty input, and then
     * no toast is shown.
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
     * Example: {"results":{"list":[1,2]}} with node "list" yields "[1,2]", and with no node yields
     * the whole results object as text. If "results" is not an object while a node is given,
     * optJSONObject returns null, and the exception is caught as a parse failure.
     */
    protected Object parseData(String json, String node, Type type) {
        try {
            json = json.trim();
            String jsonData;
            if (StringUtil.isEmpty(node))
                jsonData = new JSONObject(json).optString("results");
            else
                jsonData = new JSONObject(json).optJSONObject("results").optString(node);
            // With no type, a missing "results" gives optString's empty string rather than null.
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
}
