/*
 * Builds a bottom-anchored dialog with a cancel row and a list of text rows added one at a time.
 * Calls must come in order. builder creates the view and the dialog, and setCancelable and
 * setCanceledOnTouchOutside then act on that dialog. addSheetItem only records items, and show
 * turns the recorded items into rows before showing. Tapping a row calls its listener with its
 * 1-based position and dismisses the dialog.
 */
package com.norretia.fanyi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norretia.fanyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet: a list of items above a cancel row. Items are counted from 1, so the first
 * item's listener gets which = 1.
 */
public class ActionSheetDialog {

    /**
     * Above this many items the list scrolls within half the screen height.
     */
    private static final int MAX_ITEMS_UNSCROLLED = 7;

    private final Context context;
    /**
     * Null until builder runs; setCancelable, setCanceledOnTouchOutside and show throw a
     * NullPointerException if called before it.
     */
    private Dialog dialog;
    private ScrollView svContent;
    private LinearLayout llContent;
    /**
     * Items wait here until show, where setSheetItems turns them into views.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet, null);
        // A minimum width equal to the screen width makes the sheet span the screen.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        svContent = view.findViewById(R.id.sheet_scroll);
        llContent = view.findViewById(R.id.sheet_items);
        // Cancel dismisses the dialog without calling any item listener.
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.WidgetActionSheetStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity, zero offsets and full width pin the sheet to the lower edge of the
            // screen.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        // Items keep their call order. A null color or null listener is allowed and handled when
        // the rows are built.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * Appends views to llContent built from the item list as it stands when show is called.
     */
    private void setSheetItems() {
        int size = sheetItemList.size();
        // With 8 or more items the scroll area is fixed at half the screen height, for example
        // 1000 pixels on a 2000-pixel-high screen; with up to 7 items it keeps its layout height.
        // The cast requires the scroll view's parent to be a LinearLayout.
        if (size > MAX_ITEMS_UNSCROLLED) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) svContent.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            svContent.setLayoutParams(params);
        }
        // 48 dp per row, for example 144 pixels at density 3.
        int rowHeight = dp(48);
        for (int i = 1; i <= size; i++) {
            // The click lambda captures this final copy, because the loop variable itself keeps
            // changing.
            final int which = i;
            SheetItem item = sheetItemList.get(i - 1);
            // A 1-pixel divider goes before every row except the first, so n items get n - 1
            // dividers.
            if (i > 1) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.fy_line_grey));
                llContent.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setGravity(Gravity.CENTER);
            // A null color falls back to blue.
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            // parseColor reads the enum's #RRGGBB text.
            textView.setTextColor(Color.parseColor(color.getName()));
            textView.setOnClickListener(v -> {
                if (item.itemClickListener != null) {
                    item.itemClickListener.onClick(which);
                }
                // Dismisses after the listener runs, and also when no listener was given.
                dialog.dismiss();
            });
            llContent.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    /**
     * Same rounding as ScreenUtil.dp2px: adding 0.5 before truncating rounds to the nearest pixel.
     */
    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
