// Stands in for the GDT ad SDK (com.qq.e.ads): no network, plain placeholder ads.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A placeholder express ad view: render() fills it with a solid-coloured box reading 广告. */
public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
        if (getChildCount() > 0) {
            return;
        }
        TextView box = new TextView(getContext());
        box.setText("广告  广点通信息流广告");
        box.setTextColor(Color.WHITE);
        box.setTextSize(16);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF9013FE);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, 240));
    }

    public void destroy() {
        removeAllViews();
    }
}
