/*
 * Helpers for activity tests, built on AppTestCase's looper and server setup. Lookups read live
 * views and windows, and clicks run the main looper afterwards so posted work settles. The waiting
 * helpers rely on waitFor to advance the looper clock while they poll. signUp makes the app's user
 * request synchronously and then asks the server for the uid it recorded.
 */
package com.norretia.fanyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.norretia.fanyi.util.TokenUtil;

import java.util.List;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** Screens' tests: the shown pop, clicks, texts, toasts and the screens an activity starts. */
public abstract class ScreenTestCase extends AppTestCase {

    /** The shown pop (a window that is no activity's) holding a view with this id, or null. */
    protected static View shownPop(int id) {
        // Reads the private list of root views of every window the app added, activity windows and
        // popups alike.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            // Activity windows (TYPE_BASE_APPLICATION) fail the loop condition and are skipped.
            // For any other root, each direct child is searched, and that child, not the root, is
            // returned.
            for (int i = 0; type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && i < ((ViewGroup) root).getChildCount(); i++) {
                View window = ((ViewGroup) root).getChildAt(i);
                if (window.findViewById(id) != null) {
                    return window;
                }
            }
        }
        return null;
    }

    protected static View pop(int id) {
        // Looks up again after the wait, so the result is whichever pop holds the id at that
        // moment.
        waitFor("a pop with " + id, () -> shownPop(id) != null);
        return shownPop(id);
    }

    /** Lets every reply already asked for arrive (1 s). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // Waits on time alone; meanwhile waitFor keeps idling the looper in 50 ms steps, so queued
        // callbacks and replies run.
        waitFor("replies", () -> System.currentTimeMillis() > end);
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs what the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void waitToast(String expected) {
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent started(Activity activity, Class<?> screen) {
        // Takes the next started intent off the queue, so a second call checks the one after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Signs a new user up at the stand-in server and stores its uid as the signed-in user. */
    protected String signUp(String name) throws Exception {
        // Runs the register call synchronously and closes the body; the uid then comes from the
        // server's record for that name.
        RetrofitUtil.getUserRequest().register("register", "com.norretia.fanyi", name, "secret1",
                MobileInfoUtil.getDeviceId()).execute().body().close();
        TokenUtil.setUid(server.uidOf(name));
        return server.uidOf(name);
    }
}
