/*
 * Pull-up footer for the SmartRefresh layout that is itself a centred TextView with fixed text, so
 * getView() returns the view itself.
 */
package com.norretia.fanyi.widget.header_footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * 上拉加载底部：一行标题文字。
 */
public class MyRefreshFooter extends TextView implements RefreshFooter {

    public MyRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 15 dp converted to pixels and rounded to nearest: at density 2.75 this is 41.25 + 0.5,
        // cut to 41.
        int padding = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, padding, 0, padding);
        setTextColor(Color.DKGRAY);
        setText("上拉加载更多");
    }

    /** Title text size in sp. */
    public void setTextSizeTitle(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // colors[0] is the background and must exist; an optional colors[1] becomes the text
        // colour.
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }
}
