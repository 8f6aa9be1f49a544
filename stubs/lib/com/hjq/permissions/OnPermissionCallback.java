// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), written from the app's
// callers (MainActivity, MyActivity).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: those granted; all: every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: the system will no longer ask for one of them. */
    void onDenied(List<String> permissions, boolean never);
}
