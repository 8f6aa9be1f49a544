/*
 * Dialog with a fixed layout whose message text is set once, in the constructor.
 */
package com.norretia.fanyi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.norretia.fanyi.R;

/**
 * Waiting dialog: a spinning ProgressBar above the given message.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, String message) {
        super(context, R.style.WidgetDialogStyle);
        setContentView(R.layout.widget_progress_dialog);
        TextView tvMsg = findViewById(R.id.progress_msg);
        tvMsg.setText(message);
        // Outside touches do not close it, but the back key still can, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
    }
}
