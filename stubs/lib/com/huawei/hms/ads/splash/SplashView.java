// Stands in for the Huawei Ads SDK (com.huawei.hms.ads): no network, plain placeholder ads.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;

/**
 * The splash ad view. load shows a placeholder ad (a solid colour with 广告, a title and a 跳过
 * control) on the main thread, reports onAdLoaded, and reports onAdDismissed once, when the ad has
 * been shown for DISPLAY_TIME ms (time while paused does not count) or when 跳过 is tapped.
 */
public class SplashView extends FrameLayout {
    public static final long DISPLAY_TIME = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = this::dismiss;
    private SplashAdLoadListener listener;
    private long remaining;
    private long startedAt;
    private boolean showing;
    private boolean paused;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    /**
     * Here orientation and adParam are taken and not used, and the ad is made on the device.
     * Huawei's SplashView uses orientation to lay out the ad and sends adParam with its ad
     * request.
     */
    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                listener.onAdFailedToLoad(AdParam.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            show();
            listener.onAdLoaded();
        });
    }

    private void show() {
        removeAllViews();
        setBackgroundColor(0xFF4A90D9);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(text("广告", 32));
        content.addView(text("开屏广告", 18));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView skip = text("跳过", 16);
        skip.setBackgroundColor(0x80000000);
        skip.setPadding(30, 12, 30, 12);
        skip.setOnClickListener(v -> dismiss());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        params.setMargins(0, 90, 40, 0);
        addView(skip, params);
        setVisibility(VISIBLE);
        showing = true;
        remaining = DISPLAY_TIME;
        if (!paused) {
            startTimer();
        }
    }

    private TextView text(String value, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void startTimer() {
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(timeOver, remaining);
    }

    private void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        handler.removeCallbacks(timeOver);
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void pauseView() {
        if (paused) {
            return;
        }
        paused = true;
        if (showing) {
            handler.removeCallbacks(timeOver);
            remaining -= SystemClock.uptimeMillis() - startedAt;
        }
    }

    public void resumeView() {
        if (!paused) {
            return;
        }
        paused = false;
        if (showing) {
            startTimer();
        }
    }

    public void destroyView() {
        showing = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
