/*
 * Detects one vendor's system build, either by a vendor version system property or by the
 * manufacturer string.
 */
package com.norretia.fanyi.util;

import android.os.Build;

public class Rom {
    /**
     * True on Huawei's EMUI (and Honor devices running it).
     */
    public static boolean isEmui() {
        // SystemProperties is hidden API, so it is reached by reflection. Any reflective failure
        // reads as an empty property, and detection falls back to the manufacturer.
        if (!StringUtil.isEmpty(getProp("ro.build.version.emui"))) {
            return true;
        }
        // Lower-casing the manufacturer lets the two name checks match regardless of case; a null
        // manufacturer becomes "".
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }

    private static String getProp(String name) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // invoke(null, ...) calls the static get, which returns "" for an unset property.
            return (String) c.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }
}
