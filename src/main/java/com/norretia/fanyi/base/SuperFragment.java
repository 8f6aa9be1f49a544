/*
 * Base fragment for BaseFragment with wrappers for string checks and toasts, plus the "results"
 * JSON parsing shared with the popup and activity bases. parseResult turns the whole reply into a
 * ResultEntity. parseData pulls out "results", or one member of it, either as text or as a
 * Gson-typed object. On a parse failure both log the error, show the data_fail toast and return
 * null.
 */
package com.norretia.fanyi.base;

import androidx.fragment.app.Fragment;

import com.norretia.fanyi.R;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.StringUtil;
import com.norretia.fanyi.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class SuperFragment extends Fragment {

    protected boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    protected boolean isPhoneNumberValid(String phone) {
        return StringUtil.isPhoneNumberValid(phone);
    }

    protected void showShortToast(String message) {
        ToastUtil.showShortToast(message);
    }

    /**
     * Reads the text from the application context, so it also works once the fragment is detached,
     * as for the error toasts below.
     */
    protected void showShortToast(int id) {
        String message = MyApp.getContext().getString(id);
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
     * Returns null on failure; empty input also gives null from Gson, but without a toast.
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
     * Example: {"results":{"user":{"id":1}}} with node "user" and a type yields that object. With
     * no node it yields the whole results object parsed as that type. A null json or a non-object
     * "results" combined with a node throws, and the catch below returns null.
     */
    protected Object parseData(String json, String node, Type type) {
        try {
            json = json.trim();
            String jsonData;
            if (StringUtil.isEmpty(node))
                jsonData = new JSONObject(json).optString("results");
            else
                jsonData = new JSONObject(json).optJSONObject("results").optString(node);
            // A missing "results" with no node and no type returns an empty string, not null.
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
