/*
 * Base for tests that drive MainActivity: start closes switch ids 10001 to 10010 on the stub
 * server, builds the activity and stores it in the field every other helper reads, so start must
 * come first and each new start replaces the screen. click runs pending main-looper work before
 * tapping; type submits text as the keyboard's done key would. bubbles and bubble scan the chat
 * RecyclerView's attached rows, and the sheet helpers read items from the most recent Dialog's
 * R.id.sheet_items container.
 */
package com.norretia.fanyi.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norretia.fanyi.AppTestCase;
import com.norretia.fanyi.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity with the ad placements closed, and reads its bubbles and language sheets. */
public abstract class MainScreenCase extends AppTestCase {
    /**
     * Null until start runs; each start overwrites it, and the helpers always act on the latest
     * screen.
     */
    protected MainActivity activity;

    protected MainActivity start() {
        // Switches are closed before the activity is built so the queries it makes during setup
        // already see them closed.
        for (int id = 10001; id <= 10010; id++) {
            server.setSwitch(String.valueOf(id), false);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    protected void click(int id) {
        // Idles first so work posted by start or an earlier action finishes before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    protected void type(String text) {
        EditText input = activity.findViewById(R.id.et_input);
        input.setText(text);
        // Submits through the editor action, which is how the screen receives a typed request.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Texts of the chat's source (R.id.tv_from) or translation (R.id.tv_to) bubbles on screen. */
    protected List<String> bubbles(int id) {
        List<String> texts = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        // Only rows currently attached as children are seen; rows without the view id, such as
        // source rows when asking for R.id.tv_to, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * index counts only rows holding the id: bubble(R.id.tv_to, 0) is the first translation row;
     * an index past the matches throws IndexOutOfBoundsException.
     */
    protected View bubble(int id, int index) {
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                found.add(list.getChildAt(i));
            }
        }
        return found.get(index);
    }

    protected String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<TextView> sheetItems() {
        List<TextView> items = new ArrayList<>();
        // Assumes the latest dialog is the open sheet; children that are not TextViews are skipped
        // so positions count items only.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_items);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (sheet.getChildAt(i) instanceof TextView) {
                items.add((TextView) sheet.getChildAt(i));
            }
        }
        return items;
    }

    /** Opens the sheet behind the label and returns its items' texts. */
    protected List<String> openSheet(int label) {
        click(label);
        List<String> names = new ArrayList<>();
        for (TextView item : sheetItems()) {
            names.add(item.getText().toString());
        }
        return names;
    }

    /** Taps the open sheet's item at position (from 0). */
    protected void pick(int position) {
        sheetItems().get(position).performClick();
    }

    /** Opens the sheet behind the label and taps the item showing name. */
    protected void choose(int label, String name) {
        // indexOf takes the first item with that text; a missing name fails with the name rather
        // than picking position -1.
        int position = openSheet(label).indexOf(name);
        if (position < 0) {
            throw new AssertionError("no sheet item " + name);
        }
        pick(position);
    }
}
