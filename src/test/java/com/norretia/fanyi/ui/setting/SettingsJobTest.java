/*
 * Checks three settings screens by building each one with Robolectric and clicking its views.
 * These are feedback sent to the backend, the About screen's links, and the no-ad page, whose two
 * entries follow switches held by the server field. Switches are changed before building the
 * screen that should read them.
 */
package com.norretia.fanyi.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norretia.fanyi.R;
import com.norretia.fanyi.ScreenTestCase;
import com.norretia.fanyi.ui.ad.no_ad.ADCloseModeActivity;
import com.norretia.fanyi.ui.ad.vip.VipInfoActivity;
import com.norretia.fanyi.util.DateTimeUtil;
import com.norretia.fanyi.util.MainUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsJobTest extends ScreenTestCase {

    /** Feedback: an empty message is refused; message and contact reach the backend and the screen closes. */
    @Test
    public void feedbackIsSent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // A contact given without a message must be refused with the toast before anything is
        // sent.
        type(feedback, R.id.et_tel, "13800000000");
        click(feedback, R.id.tv_feedback);
        waitToast("请输入反馈内容");
        type(feedback, R.id.et_msg, "希望支持更多语言");
        click(feedback, R.id.tv_feedback);
        waitFor("sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getFeedback().size());
        // The backend stores the package name, the message and the contact, in that order.
        assertArrayEquals(new String[]{"com.norretia.fanyi", "希望支持更多语言", "13800000000"}, server.getFeedback().get(0));
    }

    /** About: the version and the rows to the privacy policy, the user agreement and feedback. */
    @Test
    public void aboutShowsVersionAndOpensItsRows() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", text(about, R.id.tv_version));
        click(about, R.id.tv_private);
        started(about, PrivateActivity.class);
        click(about, R.id.tv_user);
        started(about, UserActivity.class);
        click(about, R.id.tv_feedback);
        started(about, FeedbackActivity.class);
    }

    /** No-ad page: its ways show by switches 20192/20197, membership opens VipInfoActivity, the review pop stores today and opens the market page. */
    @Test
    public void noAdPageAndReviewPop() {
        ADCloseModeActivity page = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        View vip = page.findViewById(R.id.ll_vip);
        View store = page.findViewById(R.id.ll_store);
        waitFor("both ways", () -> vip.getVisibility() == View.VISIBLE && store.getVisibility() == View.VISIBLE);
        click(page, R.id.ll_vip);
        started(page, VipInfoActivity.class);
        click(page, R.id.ll_store);
        // Tapping the store row stores today's date under last_show_ad_time as soon as the review
        // pop opens, before it is confirmed.
        assertEquals(DateTimeUtil.getCurrentTime_ymd(), MainUtil.getInstance().getString("last_show_ad_time"));
        click(pop(R.id.tv_go), R.id.tv_go);
        Intent market = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link carries the app's own package name.
        assertEquals("market://details?id=com.norretia.fanyi", market.getDataString());
        waitFor("the pop to close", () -> shownPop(R.id.tv_go) == null);

        // Both switches are closed before a new page is built. The page that is already open is
        // not checked again.
        server.setSwitch("20192", false);
        server.setSwitch("20197", false);
        ADCloseModeActivity closed = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        // This settles pending work so that the switch replies have arrived before both rows are
        // checked as hidden.
        settle();
        assertTrue(closed.findViewById(R.id.ll_vip).getVisibility() == View.GONE
                && closed.findViewById(R.id.ll_store).getVisibility() == View.GONE);
    }
}
