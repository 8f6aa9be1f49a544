/*
 * Tests the ad flows against the test server: the splash ad, list ads in the translation chat, the
 * dislike menu, members without ads and the banner on each screen with an ad container. The
 * helpers build real activities with Robolectric and poll through waitFor. Checks look at rendered
 * text and at the ad reports the server counted by code and kind. Rows are looked up by adapter
 * position because the ad sits between the typed text and the reply.
 */
package com.norretia.fanyi.ui;

import static com.norretia.fanyi.ui.AdRulesTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.norretia.fanyi.AppTestCase;
import com.norretia.fanyi.R;
import com.norretia.fanyi.ui.entity.HistoryEntity;
import com.norretia.fanyi.ui.setting.AboutActivity;
import com.norretia.fanyi.ui.setting.FeedbackActivity;
import com.norretia.fanyi.ui.user.LoginActivity;
import com.norretia.fanyi.ui.user.MyActivity;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.MobileInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class AdJobTest extends AppTestCase {

    /**
     * Stores show_private as false before the splash is built, so every launch starts from the
     * same flag value.
     */
    private static SplashActivity splash() {
        MainUtil.getInstance().putBoolean("show_private", false);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String started(Activity activity) {
        // Consumes the next started intent and returns its class name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static MainActivity translate(String text, int items) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.etInput.setText(text);
        // Fires the done editor action on the input, as the keyboard would.
        main.etInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waits for an exact item count: a test passing 3 expects the ad row, and one passing 2
        // expects none.
        waitFor("chat items", () -> main.adapter.getData().size() == items);
        return main;
    }

    private static View row(MainActivity main, int position) {
        RecyclerView.ViewHolder holder = main.recyclerView.findViewHolderForAdapterPosition(position);
        // Returns null while the row is not bound to a view, for example before layout reaches
        // that position.
        return holder == null ? null : holder.itemView;
    }

    /** The splash shows the ad, reports it, and goes on to MainActivity when it ends. */
    @Test
    public void splashShowsAdThenGoesOn() {
        SplashActivity splash = splash();
        waitFor("splash ad", () -> texts(splash.binding.flAdContent).contains("广告"));
        // Nothing is started while the ad is on screen; MainActivity starts only after the ad
        // ends.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        waitFor("ad report", () -> server.getAdReports("10001", 2) == 1);
        waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    /** With the splash switch closed the splash goes on to MainActivity after 2 s. */
    @Test
    public void splashWithSwitchClosedGoesOnAfterTwoSeconds() {
        server.setSwitch("10001", false);
        SplashActivity splash = splash();
        waitFor("no-ad timer", () -> splash.mHandler != null);
        // 1900 ms of looper time is not enough; another 200 ms (2100 ms in all) passes the 2 s
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), started(splash));
        // No ad view was added to the ad container.
        assertEquals(0, splash.binding.flAdContent.getChildCount());
    }

    /** A typed translation adds a list ad before the last bubble, which renders and is reported. */
    @Test
    public void translationAddsListAdBeforeLastBubble() {
        MainActivity main = translate("hola amigo", 3);
        List<Object> data = main.adapter.getData();
        // The order is the typed text, then the ad object, then the reply bubble with type 1.
        assertEquals("hola amigo", ((HistoryEntity) data.get(0)).getContent());
        assertTrue(data.get(1) instanceof TTNtExpressObject);
        assertEquals(1, ((HistoryEntity) data.get(2)).getType());
        waitFor("ad row", () -> row(main, 1) != null && texts(row(main, 1)).contains("广告"));
        waitFor("ad report", () -> server.getAdReports("10005", 2) == 1);
    }

    /** Disliking a Huawei list ad with a reason in DislikeDialog removes it from the chat. */
    @Test
    public void dislikeWithReasonRemovesListAd() {
        server.setAdSwitch("10005", true, "华为", "hw10005", "testw6vs28auh3", "10005", "510010005", "910005");
        MainActivity main = translate("hola amigo", 3);
        // The wait ends once the ad row has its dislike control bound.
        waitFor("ad row", () -> row(main, 1) != null && row(main, 1).findViewById(R.id.ads_native_dislike) != null);
        // By then, kind 3 has been reported once for this code.
        assertEquals(1, server.getAdReports("10005", 3));
        row(main, 1).findViewById(R.id.ads_native_dislike).performClick();
        PopupWindow[] pop = new PopupWindow[1];
        // Captures the latest popup window inside the condition, because it appears only after the
        // click's posted work runs.
        waitFor("dislike pop", () -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        RecyclerView reasons = pop[0].getContentView().findViewById(R.id.recycler_view);
        waitFor("reasons", () -> reasons.getChildCount() == 3);
        // Picks the second of the three reasons; the list then holds only the two chat entries.
        reasons.getChildAt(1).performClick();
        assertEquals(2, main.adapter.getData().size());
        assertTrue(main.adapter.getData().stream().allMatch(o -> o instanceof HistoryEntity));
    }

    /** A member sees no banner, list or insert ad and no no-ad entry on the main and my screens. */
    @Test
    public void memberSeesNoAdsNorNoAdEntry() {
        // Confirms that the switch checked by AdRulesTest.isOpen is open before membership is
        // granted, so the missing ads below follow from membership and not from a closed switch.
        assertTrue(AdRulesTest.isOpen("20192", true));
        server.grantVip(server.uidOfDevice(MobileInfoUtil.getDeviceId()), "1");
        // Two items: the text and the reply, with no ad between them.
        MainActivity main = translate("hola amigo", 2);
        Activity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitFor("membership entry", () -> my.findViewById(R.id.fl_vip).getVisibility() == View.VISIBLE);
        // Waits another 1.5 s so that any late replies that could add ads have arrived before the
        // checks.
        long end = System.currentTimeMillis() + 1500;
        waitFor("other answers", () -> System.currentTimeMillis() > end);
        assertEquals(2, main.adapter.getData().size());
        assertEquals(0, main.container.getChildCount());
        assertEquals(View.GONE, main.imgNoAd.getVisibility());
        assertEquals(0, ((ViewGroup) my.findViewById(R.id.container)).getChildCount());
        assertEquals(View.GONE, my.findViewById(R.id.ll_no_ad).getVisibility());
        // No shown dialog holds the insert ad container.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.ads_insert_container) != null));
    }

    /** The banner ad shows on the main, my, login, about and feedback screens. */
    @Test
    public void bannerShowsOnEveryScreenWithAdContainer() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, MyActivity.class, LoginActivity.class,
                AboutActivity.class, FeedbackActivity.class)) {
            // Each screen is launched in turn, and its banner container is polled for the ad text.
            ViewGroup banner = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.container);
            waitFor("banner on " + screen.getSimpleName(), () -> texts(banner).contains("广告"));
        }
        // Five reports of kind 2 for code 10003, one for each screen in the list.
        waitFor("banner reports", () -> server.getAdReports("10003", 2) == 5);
    }
}
