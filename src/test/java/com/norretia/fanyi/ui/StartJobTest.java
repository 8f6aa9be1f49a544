/*
 * Drives SplashActivity's first-start consent pop under Robolectric and follows where each answer
 * leads. The preference show_private is read through MainUtil with a default of true, and it stays
 * true while consent is still pending. Later screens in the same test read the value that earlier
 * steps left behind, so the order of steps inside each test matters.
 */
package com.norretia.fanyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.ScreenTestCase;
import com.norretia.fanyi.ui.setting.PrivateActivity;
import com.norretia.fanyi.ui.setting.UserActivity;
import com.norretia.fanyi.util.MainUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartJobTest extends ScreenTestCase {

    /** Start: nothing goes on before consent; 同意 stores it and leads after the splash ad to MainActivity; the next start asks no more. */
    @Test
    public void agreeLeadsToMainActivityAndIsNotAskedAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View consent = pop(R.id.tv_agree);
        settle();
        // Before any answer, the ad container must still be empty and the splash must still be
        // open, so nothing is loaded ahead of consent.
        assertTrue(splash.binding.flAdContent.getChildCount() == 0 && !splash.isFinishing());
        click(consent, R.id.tv_agree);
        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));
        // After 同意 the ad is shown first, and no screen is launched while it is on display.
        // MainActivity is expected only once the splash itself is finishing.
        waitFor("the splash ad", () -> splash.binding.flAdContent.getChildCount() > 0);
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitFor("the ad's end", splash::isFinishing);
        started(splash, MainActivity.class);

        // This second splash runs in the same test and so sees show_private already false. It
        // redirects to MainActivity without showing the pop.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the redirect", again::isFinishing);
        assertNull(shownPop(R.id.tv_agree));
        started(again, MainActivity.class);
    }

    /** Start: the pop links the two documents, 不同意 closes the splash; 仅浏览 opens MainActivity2, whose taps reopen the pop (同意 restarts at the splash, 不同意 closes every screen). */
    @Test
    public void disagreeClosesAndBrowseOnlyKeepsAsking() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(pop(R.id.tv_private), R.id.tv_private);
        started(splash, PrivateActivity.class);
        click(pop(R.id.tv_user), R.id.tv_user);
        started(splash, UserActivity.class);
        click(pop(R.id.tv_disagree), R.id.tv_disagree);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A fresh splash is built here because 不同意 finished the first one.
        SplashActivity browse = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(pop(R.id.tv_disagree_in), R.id.tv_disagree_in);
        Intent intent = started(browse, MainActivity2.class);
        // Choosing 仅浏览 leaves show_private at its default of true, so consent is still pending in
        // MainActivity2.
        assertTrue(MainUtil.getInstance().getBoolean("show_private", true));

        MainActivity2 main2 = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
        assertEquals("自动检测", text(main2, R.id.tv_from));
        assertEquals("英语", text(main2, R.id.tv_to));
        // Here a tap on fl_content reopens the consent pop, and 仅浏览 keeps MainActivity2 open.
        click(main2.getWindow().getDecorView(), R.id.fl_content);
        click(pop(R.id.tv_disagree_in), R.id.tv_disagree_in);
        assertFalse(main2.isFinishing());
        click(main2.getWindow().getDecorView(), R.id.fl_content);
        click(pop(R.id.tv_agree), R.id.tv_agree);
        assertTrue(main2.isFinishing());
        started(main2, SplashActivity.class);

        // Two MainActivity2 screens are open at once, which checks that 不同意 from the top one
        // finishes both, not only the screen that showed the pop.
        MainActivity2 other = Robolectric.buildActivity(MainActivity2.class).setup().get();
        MainActivity2 top = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(top.getWindow().getDecorView(), R.id.fl_content);
        click(pop(R.id.tv_disagree), R.id.tv_disagree);
        assertTrue(other.isFinishing() && top.isFinishing());
    }
}
