package com.norretia.fanyi.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Text the QQ AI signature is the upper-case MD5 of.
 */
public class SortUtil {
    public static final String APP_KEY = "YOUR_QQ_APP_KEY";

    /**
     * Keys in ascending order, non-empty values URL-encoded (UTF-8, upper-case hex), joined as
     * "k=v&..." and closed with "app_key=" + the app key.
     */
    public static String generateSignature(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(urlEncode(e.getValue())).append('&');
        }
        sb.append("app_key=").append(APP_KEY);
        return sb.toString();
    }

    private static String urlEncode(String value) {
        try {
            // URLEncoder already writes its %XX escapes in upper case and spaces as '+'.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
