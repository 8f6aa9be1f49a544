package com.norretia.fanyi.ui.setting;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionPopUtil {

    /**
     * Shows why the permissions are asked, while the system asks for them. Returns null, showing
     * nothing, when every permission is already granted.
     */
    public static PermissionPop showPermissionPop(Activity activity, List<PermissionEntity> list, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            return null;
        }
        PermissionPop pop = new PermissionPop(activity, list);
        pop.showPopupWindow();
        return pop;
    }
}
