package com.norretia.fanyi.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.ScreenTestCase;
import com.norretia.fanyi.util.MainUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartJobTest extends ScreenTestCase {

    /** Start: 同意 stores consent and leads after the splash ad to MainActivity; the next start asks no more and waits 2 s without an ad. */
    @Test
    public void agreeLeadsToMainActivityAndIsNotAskedAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(pop(), R.id.tv_agree);
        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));
        waitFor("the splash ad", () -> splash.binding.flAdContent.getChildCount() > 0);
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitFor("the ad's end", splash::isFinishing);
        started(splash, MainActivity.class);

        server.setSwitch("10001", false);
        View firstPop = latestPop().getContentView();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(latestPop().getContentView() == firstPop && !latestPop().isShowing());
        waitFor("the 2 s redirect", again::isFinishing);
        assertTrue(again.binding.flAdContent.getChildCount() == 0);
        started(again, MainActivity.class);
    }

    /** Start: 不同意 closes the splash; 仅浏览 opens MainActivity2, whose taps reopen the pop (同意 restarts at the splash, 不同意 closes every screen). */
    @Test
    public void disagreeClosesAndBrowseOnlyKeepsAsking() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(pop(), R.id.tv_disagree);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        SplashActivity browse = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(pop(), R.id.tv_disagree_in);
        Intent intent = started(browse, MainActivity2.class);
        assertTrue(MainUtil.getInstance().getBoolean("show_private", true));

        MainActivity2 main2 = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
        click(main2.getWindow().getDecorView(), R.id.fl_content);
        click(pop(), R.id.tv_disagree_in);
        assertFalse(main2.isFinishing());
        click(main2.getWindow().getDecorView(), R.id.fl_content);
        click(pop(), R.id.tv_agree);
        assertTrue(main2.isFinishing());
        started(main2, SplashActivity.class);

        MainActivity2 other = Robolectric.buildActivity(MainActivity2.class).setup().get();
        MainActivity2 top = Robolectric.buildActivity(MainActivity2.class).setup().get();
        click(top.getWindow().getDecorView(), R.id.fl_content);
        click(pop(), R.id.tv_disagree);
        assertTrue(other.isFinishing() && top.isFinishing());
    }
}
