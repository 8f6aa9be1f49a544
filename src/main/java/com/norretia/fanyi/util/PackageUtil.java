/*
 * Reads facts about this app from the PackageManager: package name, version code and name, display
 * label, manifest meta-data entries and a package's signing certificate. Lookups that can throw
 * NameNotFoundException either go through getPackageInfo or getMetaData or catch it inline. A
 * failure becomes 0 or "", so callers get a value instead of an exception.
 */
package com.norretia.fanyi.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PackageUtil {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 0 stands for a failed lookup, which is not expected for the app's own package.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        // loadLabel returns the localized label, or the package name when the application sets no
        // label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The "UMENG_CHANNEL" meta-data of the manifest's application.
     */
    public static String getChannel(Context context) {
        // Gives "" when the entry is absent; a numeric value comes back in its string form.
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /**
     * The "UMENG_APPKEY" meta-data of the manifest's application.
     */
    public static String getUmengKey(Context context) {
        return getMetaData(context, "UMENG_APPKEY");
    }

    /**
     * The first signing certificate of packageName as the platform reports it, in character form;
     * "" when the platform has none.
     */
    public static String getApplicationPackage(String packageName, Context context) {
        try {
            // A package that is not installed throws NameNotFoundException, which becomes ""
            // below. toCharsString gives the certificate's bytes as hex characters.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            return info.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Flags 0 ask for basic info only, which is enough for the version fields.
     */
    private static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getMetaData(Context context, String name) {
        try {
            // GET_META_DATA is required; without it metaData is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // Checking the key first keeps a missing entry from coming back as the text "null"
            // through String.valueOf.
            if (data == null || data.get(name) == null) {
                return "";
            }
            // get is used rather than getString because a number-like manifest value is stored as
            // an int or float, which getString would report as null.
            return String.valueOf(data.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
