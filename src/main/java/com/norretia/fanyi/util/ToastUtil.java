/*
 * Shows short or long toasts at the default, centre or top position. Every public method calls
 * show, which hops to the main thread when needed, drops blank text and applies the position.
 */
package com.norretia.fanyi.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.norretia.fanyi.base.MyApp;

/**
 * Toasts on the application context; calls from other threads are posted to the main thread.
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so posts from any thread run on the thread where toasts may be
     * created.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(String message) {
        show(message, Toast.LENGTH_SHORT, -1);
    }

    public static void showShortToastCenter(String message) {
        show(message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showShortToastTop(String message) {
        show(message, Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public static void showLongToast(String message) {
        show(message, Toast.LENGTH_LONG, -1);
    }

    public static void showLongToastCenter(String message) {
        show(message, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showLongToastTop(String message) {
        show(message, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    private static void show(String message, int duration, int gravity) {
        // Off the main thread the call re-posts itself. On that second pass the looper check
        // succeeds and the toast is made.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> show(message, duration, gravity));
            return;
        }
        // Null or blank messages show nothing.
        if (StringUtil.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(MyApp.getContext(), message, duration);
        // -1 marks the default placement; any other gravity is applied together with a vertical
        // offset.
        if (gravity != -1) {
            // Centre gets no offset and top gets 80 dp. At density 2.5, dp2px gives 80 × 2.5 + 0.5
            // = 200.5, truncated to 200 pixels.
            toast.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : ScreenUtil.dp2px(MyApp.getContext(), 80));
        }
        toast.show();
    }
}
