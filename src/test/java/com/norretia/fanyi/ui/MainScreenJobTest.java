/*
 * Drives MainActivity the way a user does: language sheets and their persistence, the long-press
 * bubble menu, pull-to-clear, the double back press, the info tip and a denied camera permission.
 * Each test begins with start, which builds a fresh activity, so what survives a second start
 * shows what the app stored. Delayed work such as bubble removal, dialogs and the back-press
 * window only runs when idle advances the paused main looper clock by the given span.
 */
package com.norretia.fanyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class MainScreenJobTest extends MainScreenCase {

    /**
     * idleFor moves the main looper's clock forward and runs every task due within that span.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Language choice: the from/to sheets of text, voice and picture modes, kept across starts. */
    @Test
    public void languageChoiceKeptAcrossStarts() {
        start();
        // Text mode gets source 日语 and target 西班牙语; voice mode then changes only its source, and
        // picture mode only its source.
        choose(R.id.tv_from, "日语");
        choose(R.id.tv_to, "西班牙语");
        click(R.id.img_voice_or_keyboard);
        choose(R.id.tv_from, "英语");
        click(R.id.img_pic);
        choose(R.id.tv_from, "法语");
        // A second start rebuilds the screen, so the labels below can come only from the stored
        // choices.
        start();
        assertEquals(Arrays.asList("日语", "西班牙语"), Arrays.asList(label(R.id.tv_from), label(R.id.tv_to)));
        click(R.id.img_voice_or_keyboard);
        // Voice mode shows its own source alongside the target chosen in text mode.
        assertEquals(Arrays.asList("英语", "西班牙语"), Arrays.asList(label(R.id.tv_from), label(R.id.tv_to)));
        click(R.id.img_pic);
        // Picture mode shows its own source; its target 英语 was set by the pairing rule, since only
        // the source was chosen there.
        assertEquals(Arrays.asList("法语", "英语"), Arrays.asList(label(R.id.tv_from), label(R.id.tv_to)));
    }

    /** Sheet rules: source sheet lists every language (which − 1), target skips index 0 (which); picture pairs keep one side at index 0. */
    @Test
    public void sheetIndexAndPicturePairingRules() {
        start();
        // 22 items in the source sheet; position 0 is 自动检测.
        assertEquals(22, openSheet(R.id.tv_from).size());
        pick(0);
        assertEquals("自动检测", label(R.id.tv_from));
        // The target sheet starts at 中文, so picking position 0 there sets 中文.
        assertEquals(Arrays.asList("中文", "英语"), openSheet(R.id.tv_to).subList(0, 2));
        pick(0);
        assertEquals("中文", label(R.id.tv_to));
        click(R.id.img_pic);
        // In picture mode the target sheet narrows to 7 items.
        assertEquals(7, openSheet(R.id.tv_to).size());
        choose(R.id.tv_from, "日语");
        // Choosing a picture source other than the one at index 0 forces the target to its single
        // partner 英语, and the target sheet then lists only that.
        assertEquals("英语", label(R.id.tv_to));
        assertEquals(Collections.singletonList("英语"), openSheet(R.id.tv_to));
        choose(R.id.tv_from, "英语");
        // Choosing 英语 as picture source moves the target to 中文.
        assertEquals("中文", label(R.id.tv_to));
    }

    /** Bubble actions: copy, zoom, translating again with Baidu, Google (20196) and QQ (spa reaches QQ as es), delete. */
    @Test
    public void longPressBubbleActions() {
        // Stored language indices are read when the activity starts; with these the sentence comes
        // back as Spanish, as asserted below.
        MyApp.getInstances().setFromIdText(2);
        MyApp.getInstances().setToId(6);
        start();
        type("The cat is black.");
        waitFor("the translation", () -> bubbles(R.id.tv_to).size() == 1);
        // Opened after the first translation so the Google action, hidden until its switch
        // answers, turns visible while the menu is up; the wait polls that visibility.
        server.setSwitch("20196", true);
        bubble(R.id.tv_from, 0).performLongClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View menu = pop.getContentView();
        waitFor("the Google action", () -> menu.findViewById(R.id.tv_google).getVisibility() == View.VISIBLE);
        // The same menu view is reused for every action below, including the final delete.
        menu.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("The cat is black.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu.findViewById(R.id.tv_zoom).performClick();
        // Zoom starts ZoomInActivity; building it from that intent checks the text reaches it
        // through the intent.
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        Activity zoomed = Robolectric.buildActivity(ZoomInActivity.class, zoom).setup().get();
        assertEquals("The cat is black.", ((TextView) zoomed.findViewById(R.id.tv_content)).getText().toString());
        menu.findViewById(R.id.tv_baidu).performClick();
        // Each retranslation appends one more translation bubble, so counts go 2, 3, 4, all with
        // the same Spanish text.
        waitFor("Baidu again", () -> bubbles(R.id.tv_to).size() == 2);
        menu.findViewById(R.id.tv_google).performClick();
        waitFor("Google again", () -> bubbles(R.id.tv_to).size() == 3);
        menu.findViewById(R.id.tv_qq).performClick();
        waitFor("QQ again", () -> bubbles(R.id.tv_to).size() == 4);
        assertEquals(Collections.nCopies(4, "El gato es negro."), bubbles(R.id.tv_to));
        bubble(R.id.tv_to, 0).performLongClick();
        // Deleting a translation through its own menu removes just that bubble, leaving three
        // after the 500 ms of removal work.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del).performClick();
        idle(500);
        assertEquals(3, bubbles(R.id.tv_to).size());
        // Deleting through the source bubble's menu leaves no source bubble on screen.
        menu.findViewById(R.id.tv_del).performClick();
        idle(500);
        assertEquals(0, bubbles(R.id.tv_from).size());
    }

    /** Clearing the chat: a pull past the header's height asks, and confirming empties the chat. */
    @Test
    public void pullDownAndConfirmClearsChat() {
        start();
        type("The cat is black.");
        waitFor("the translation", () -> bubbles(R.id.tv_to).size() == 1);
        View layout = activity.findViewById(R.id.refreshLayout);
        // All events share one timestamp; the first move repeats the down position, then the
        // finger travels from y 100 to 900, 800 px, which is past the header's height, so the
        // release opens the confirm dialog.
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 150, 300, 500, 900};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int y : ys) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否清除所有聊天记录？", ((TextView) ask.findViewById(R.id.alert_msg)).getText().toString());
        // Confirming and letting 500 ms run leaves neither source nor translation bubbles.
        ask.findViewById(R.id.alert_positive).performClick();
        idle(500);
        assertEquals(0, bubbles(R.id.tv_from).size() + bubbles(R.id.tv_to).size());
    }

    /** Leaving: back twice within 3 s finishes, a second press after 3 s only warns again. */
    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        start();
        // The first press only shows the again_exit toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        // 3100 ms is past the 3 s window, so the next press counts as a new first press and the
        // activity keeps running.
        idle(3100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes 2000 ms after the previous one, inside the window, so it finishes the
        // activity.
        idle(2000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The info tip: tapped, it hides, and stays hidden on the next start. */
    @Test
    public void infoTipHidesForGood() {
        start();
        View tip = activity.findViewById(R.id.img_info);
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(R.id.img_info);
        assertEquals(View.GONE, tip.getVisibility());
        // A new start builds a new screen; the tip stays gone because the hidden state was stored.
        assertEquals(View.GONE, start().findViewById(R.id.img_info).getVisibility());
    }

    /** A denied camera permission (not for good) shows DetailsDialog. */
    @Test
    public void deniedCameraShowsDetailsDialog() {
        start();
        // A rationale of true marks the denial as not permanent, the case that leads to
        // DetailsDialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(R.id.img_pic);
        click(R.id.img_chose_take_pic);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission is answered as denied and fed back under the same request
        // code the activity used.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idle(500);
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        assertEquals(activity.getString(R.string.details_msg), ((TextView) details.findViewById(R.id.alert_msg)).getText().toString());
    }
}
