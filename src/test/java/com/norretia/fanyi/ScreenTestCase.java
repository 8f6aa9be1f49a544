package com.norretia.fanyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.norretia.fanyi.util.TokenUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens' tests: the shown pop, clicks, texts, toasts and the screens an activity starts. */
public abstract class ScreenTestCase extends AppTestCase {

    protected static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static View pop() {
        waitFor("a pop", () -> latestPop() != null && latestPop().isShowing());
        return latestPop().getContentView();
    }

    /** Lets every reply already asked for arrive (1 s). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor("replies", () -> System.currentTimeMillis() > end);
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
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
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Signs a new user up at the stand-in server and stores its uid as the signed-in user. */
    protected String signUp(String name) throws Exception {
        RetrofitUtil.getUserRequest().register("register", "com.norretia.fanyi", name, "secret1",
                MobileInfoUtil.getDeviceId()).execute().body().close();
        TokenUtil.setUid(server.uidOf(name));
        return server.uidOf(name);
    }
}
