/*
 * Static helper that builds an AlertDialog on the given activity with a cancel button and a button
 * that opens the system's details screen for this app.
 */
package com.norretia.fanyi.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norretia.fanyi.R;

/**
 * Shown when a permission was refused: says why it is needed and offers the app's settings page.
 */
public final class DetailsDialog {

    private DetailsDialog() {
    }

    public static void showDetailsDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.builder();
        dialog.setMsg(activity.getString(R.string.details_msg));
        dialog.setNegativeButton(activity.getString(R.string.dialog_cancel), v -> dialog.dismiss());
        dialog.setPositiveButton(activity.getString(R.string.details_go_setting), v -> {
            // The listener closes the dialog itself, because AlertDialog never dismisses on a
            // click.
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The URI package:<this app's package name> selects which app's settings page opens.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
        dialog.show();
    }
}
