/*
 * Inflates its own layout into itself and offers setters for the title, the two side buttons'
 * visibility and click listeners, and the right image. Every constructor chains to the
 * three-argument one, which looks up the four child views once. Each setter depends on
 * widget_title_bar containing the id its view was found by.
 */
package com.norretia.fanyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretia.fanyi.R;

/**
 * Title bar with a back button on the left, a centred title and an optional image button on the
 * right. The right button is hidden until isShowRightImageView(true).
 */
public class TitleBar extends FrameLayout {

    private View leftView;
    private TextView tvTitle;
    private View rightView;
    private ImageView imgRight;

    public TitleBar(Context context) {
        // With this chaining, every construction path inflates the layout exactly once.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        // A lookup returns null if the layout lacks the id, and the matching setter would then
        // throw a NullPointerException.
        leftView = findViewById(R.id.title_bar_left);
        tvTitle = findViewById(R.id.title_bar_title);
        rightView = findViewById(R.id.title_bar_right);
        imgRight = findViewById(R.id.title_bar_right_img);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void isShowBackImageView(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button takes up no space.
        leftView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void isShowRightImageView(boolean show) {
        rightView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightDrawable(int resId) {
        imgRight.setImageResource(resId);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        // The listener goes on rightView while the drawable goes on imgRight; setting either one
        // does not change the button's visibility.
        rightView.setOnClickListener(listener);
    }
}
