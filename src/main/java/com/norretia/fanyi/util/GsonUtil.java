/*
 * Shares one Gson instance across the app; Gson is thread-safe, so parses on any thread may use
 * it.
 */
package com.norretia.fanyi.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
