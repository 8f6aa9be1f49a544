// Stand-in for XXPermissions (com.hjq.permissions), written from the app's callers (MainActivity,
// MyActivity): checks each permission, asks the system for those not granted through a headless
// androidx Fragment that receives the result, then reports the granted and the denied ones.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private static final int REQUEST_CODE = 1025;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        // This stub casts to FragmentActivity, so a plain Activity throws ClassCastException,
        // unlike XXPermissions, which can attach its request fragment to any Activity.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.asked = denied;
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        // Every permission goes to the runtime dialog here, special ones such as
        // SYSTEM_ALERT_WINDOW included, which that dialog never grants; XXPermissions sends those
        // to their own settings pages.
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    /** Opens the system settings page of this app, where the user can grant the permissions. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permissions argument is ignored and the app details page always opens, unlike
        // XXPermissions, which picks the settings page for the permissions given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private boolean isGranted(String permission) {
        // Apps built for Android 11+ / 13+ keep no legacy storage permission there: the system
        // never grants it, and scoped storage needs none.
        int target = activity.getApplicationInfo().targetSdkVersion;
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= 30 && target >= 30) {
            return true;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= 33 && target >= 33) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment: receives the system's answer, reports it and removes itself. */
    public static class PermissionFragment extends Fragment {

        List<String> all;
        List<String> asked;
        OnPermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            Activity activity = getActivity();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // An interrupted request (no answer) leaves every asked permission denied.
            List<String> deniedNow = new ArrayList<>();
            if (permissions.length == 0) {
                deniedNow.addAll(asked);
            }
            boolean never = false;
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedNow.add(permissions[i]);
                    if (i < grantResults.length && activity != null
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        never = true;
                    }
                }
            }
            List<String> granted = new ArrayList<>(all);
            granted.removeAll(deniedNow);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, deniedNow.isEmpty());
            }
            if (!deniedNow.isEmpty()) {
                callback.onDenied(deniedNow, never);
            }
        }
    }
}
