// Stands in for the Pangle ad SDK (com.bykv.vk.openvk): no network, plain placeholder ads.
package com.bykv.vk.openvk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A placeholder express ad. Its view is empty until render() fills it with a solid-coloured
 * box holding 广告 and the title.
 */
public class TTNtExpressObject {
    private final FrameLayout view;
    private final String title;
    private boolean rendered;

    TTNtExpressObject(Context context, String title) {
        this.view = new FrameLayout(context);
        this.title = title;
    }

    public FrameLayout getExpressNtView() {
        return view;
    }

    public void render() {
        if (rendered) {
            return;
        }
        rendered = true;
        Context context = view.getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setBackgroundColor(0xFFF5A623);
        box.setPadding(30, 30, 30, 30);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xFFD0021B);
        label.setPadding(12, 4, 12, 4);
        TextView name = new TextView(context);
        name.setText(title);
        name.setTextColor(Color.BLACK);
        name.setTextSize(16);
        name.setPadding(24, 0, 0, 0);
        box.addView(label);
        box.addView(name);
        view.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 240));
    }

    public void destroy() {
        view.removeAllViews();
        rendered = false;
    }
}
