/*
 * Builds a confirm dialog from an inflated layout, and builder() must run first because it creates
 * the views and the Dialog that every setter and show() use. The setters only record text and
 * listeners and note which buttons were asked for. show() then turns those flags into button and
 * divider visibility. No click dismisses the dialog by itself, so each button listener has to
 * close it.
 */
package com.norretia.fanyi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norretia.fanyi.R;

/**
 * Confirm dialog: a message with a negative and a positive button. The button listeners decide
 * themselves when to dismiss; without any button set, a single confirm button closes it.
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View line;
    private boolean showNegBtn = false;
    private boolean showPosBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_alert_dialog, null);
        txtMsg = view.findViewById(R.id.alert_msg);
        btnNeg = view.findViewById(R.id.alert_negative);
        btnPos = view.findViewById(R.id.alert_positive);
        line = view.findViewById(R.id.alert_line);

        dialog = new Dialog(context, R.style.WidgetDialogStyle);
        // Content width is 80% of the screen width in pixels, cut to an int: a 1080 px wide screen
        // gives 864.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.setContentView(view, new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Neither the back key nor an outside touch closes it; only dismiss() does.
        dialog.setCancelable(false);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(text);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(text);
        btnPos.setOnClickListener(listener);
        return this;
    }

    public void show() {
        // Cases: with only the negative button, just that button shows; with only the positive,
        // just that one shows; with both, both show with the line between them; with neither, the
        // positive button shows alone and is wired to dismiss so the dialog can still be closed.
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        line.setVisibility(showNegBtn && showPosBtn ? View.VISIBLE : View.GONE);
        if (!showPosBtn && !showNegBtn) {
            btnPos.setOnClickListener(v -> dismiss());
        }
        btnPos.setVisibility(showPosBtn || !showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
