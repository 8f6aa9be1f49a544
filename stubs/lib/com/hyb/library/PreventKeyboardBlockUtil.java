// Stand-in for PreventKeyboardBlockUtil (com.hyb.library), written from its caller MainActivity:
// while registered, a global layout listener on the decor view moves the given view up by the
// part of it the soft keyboard covers, and back when the keyboard closes.
package com.hyb.library;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class PreventKeyboardBlockUtil {

    private static PreventKeyboardBlockUtil instance;

    private final Activity activity;
    private View btnView;
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    private PreventKeyboardBlockUtil(Activity activity) {
        this.activity = activity;
    }

    public static PreventKeyboardBlockUtil getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new PreventKeyboardBlockUtil(activity);
        }
        return instance;
    }

    public PreventKeyboardBlockUtil setBtnView(View view) {
        btnView = view;
        return this;
    }

    public void register() {
        if (listener != null || btnView == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        listener = () -> {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = decorView.getRootView().getHeight() - visible.bottom;
            float shift = 0;
            // Less than a quarter of the screen is a navigation bar, not a keyboard.
            if (keyboardHeight > decorView.getRootView().getHeight() / 4) {
                int[] location = new int[2];
                btnView.getLocationOnScreen(location);
                float bottom = location[1] - btnView.getTranslationY() + btnView.getHeight();
                shift = -Math.max(0, bottom - visible.bottom);
            }
            if (btnView.getTranslationY() != shift) {
                btnView.setTranslationY(shift);
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void unRegister() {
        if (listener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            listener = null;
        }
        if (btnView != null) {
            btnView.setTranslationY(0);
        }
        if (instance == this) {
            instance = null;
        }
    }
}
