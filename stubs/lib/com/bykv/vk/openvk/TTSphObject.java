// Stands in for the Pangle ad SDK (com.bykv.vk.openvk): no network, plain placeholder ads.
package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A placeholder splash ad: a solid colour with 广告, a title and a 跳过 control. While its view is
 * on screen it counts DISPLAY_TIME ms and then reports onTimeOver; tapping 跳过 reports onSkip.
 * Only one of them is reported.
 */
public class TTSphObject {
    public static final long DISPLAY_TIME = 3000L;

    private final FrameLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> finish(false);
    private SphVfInteractionListener listener;
    private boolean finished;

    public interface SphVfInteractionListener {
        void onSkip();

        void onTimeOver();
    }

    TTSphObject(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF7ED321);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(text(context, "广告", 32));
        content.addView(text(context, "穿山甲开屏广告", 18));
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView skip = text(context, "跳过", 16);
        skip.setBackgroundColor(0x80000000);
        skip.setPadding(30, 12, 30, 12);
        skip.setOnClickListener(v -> finish(true));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        params.setMargins(0, 90, 40, 0);
        view.addView(skip, params);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!finished) {
                    handler.postDelayed(timeOver, DISPLAY_TIME);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }

    private static TextView text(Context context, String value, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(SphVfInteractionListener listener) {
        this.listener = listener;
    }

    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeOver);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onSkip();
        } else {
            listener.onTimeOver();
        }
    }
}
