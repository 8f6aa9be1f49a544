/*
 * Pull-down header for the SmartRefresh layout: a horizontal row holding a progress image and a
 * column with a title and a last-updated time. The refresh layout drives it through
 * onStateChanged, which sets the title for each state. When refreshing begins it starts an endless
 * spin on the image. On the first other state after that, it stops the spin and stamps the time.
 * The getAnimation() check links those two steps, so the time changes only when a refresh ends,
 * not on every reset.
 */
package com.norretia.fanyi.widget.header_footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新头部：进度图 + 标题 + 上次更新时间。
 * The progress image turns only while refreshing; the time line shows when the last refresh ended.
 */
public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ImageView imgProgress;
    private final TextView tvTitle;
    private final TextView tvTime;

    public MyRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(15);
        setPadding(0, padding, 0, padding);

        imgProgress = new ImageView(context);
        addView(imgProgress, new LayoutParams(dp(20), dp(20)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = dp(10);
        addView(texts, textsParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.DKGRAY);
        texts.addView(tvTitle);
        tvTime = new TextView(context);
        tvTime.setTextColor(Color.GRAY);
        tvTime.setText("上次更新 " + now());
        texts.addView(tvTime);
        // Runs the default branch once at construction so the title has text before any state
        // arrives; no animation is set yet, so the time keeps the value just written.
        onStateChanged(STATE_NONE);
    }

    public void setProgressResource(int resId) {
        imgProgress.setImageResource(resId);
    }

    /** Size in dp of the progress image. */
    public void setDrawableProgressSize(float size) {
        // The cast holds because the image was added with LinearLayout params; the size is
        // converted from dp and rounded.
        LayoutParams params = (LayoutParams) imgProgress.getLayoutParams();
        params.width = dp(size);
        params.height = dp(size);
        imgProgress.setLayoutParams(params);
    }

    /** Title text size in sp. */
    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Time text size in sp. */
    public void setTextSizeTime(float size) {
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            tvTitle.setTextColor(colors[1]);
            // The time text uses the RGB of colors[1] with alpha forced to 0xaa: 0xff333333
            // becomes 0xaa333333, a dimmer shade of the title colour.
            tvTime.setTextColor(colors[1] & 0x00ffffff | 0xaa000000);
        }
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_PULL_DOWN:
                tvTitle.setText("下拉可以刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                tvTitle.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                tvTitle.setText("正在刷新...");
                // One full turn about the image centre every 800 ms at constant speed, repeated
                // until cleared.
                RotateAnimation rotate = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(800);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                imgProgress.startAnimation(rotate);
                break;
            default:
                if (imgProgress.getAnimation() != null) {
                    // A refresh just ended.
                    imgProgress.clearAnimation();
                    tvTime.setText("上次更新 " + now());
                }
                tvTitle.setText("下拉可以刷新");
                break;
        }
    }

    private static String now() {
        // Month and day without leading zeros, plus 24-hour time, taken from the device clock.
        return new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date());
    }

    private int dp(float value) {
        // Converts dp to px rounded to nearest, as the constructor's padding does: 20 dp at
        // density 3 gives 60.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
