package com.norretia.fanyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.ui.ad.vip.VipInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class TextJobTest extends MainScreenCase {

    private void englishToSpanish() {
        MyApp.getInstances().setFromIdText(2);
        MyApp.getInstances().setToId(6);
        start();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Text translation: Apertium's Spanish comes back from Baidu, and from Google too with switch 20196 open; blank adds nothing. */
    @Test
    public void typedEnglishComesBackInSpanish() {
        englishToSpanish();
        type("The cat is black.");
        waitFor("the Baidu bubble", () -> bubbles(R.id.tv_to).size() == 1);
        server.setSwitch("20196", true);
        type("The cat is black.");
        waitFor("Baidu and Google bubbles", () -> bubbles(R.id.tv_to).size() == 3);
        assertEquals(Collections.nCopies(3, "El gato es negro."), bubbles(R.id.tv_to));
        type("   ");
        settle();
        assertEquals(Collections.nCopies(2, "The cat is black."), bubbles(R.id.tv_from));
        assertEquals(3, bubbles(R.id.tv_to).size());
    }

    /** Text translation errors: a refused text check and an exhausted count (switch 20198 closed) show their message, no translation. */
    @Test
    public void refusedTextAndExhaustedCountAddNoTranslation() {
        server.addBlockedWord("cat");
        server.setFreeCount("D", 0);
        server.setSwitch("20198", false);
        englishToSpanish();
        type("The cat is black.");
        waitFor("the refusal", () -> "内容含有违规词".equals(ShadowToast.getTextOfLatestToast()));
        type("The dog is black.");
        waitFor("the used-up toast", () -> "今日免费次数已用完，请明天再来~".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(Arrays.asList("The cat is black.", "The dog is black."), bubbles(R.id.tv_from));
        assertEquals(0, bubbles(R.id.tv_to).size());
    }

    /** Free-use limit: with count D used up and switch 20198 open the membership page opens once a day, then the toast. */
    @Test
    public void usedUpCountOpensMembershipOnceADay() {
        server.setFreeCount("D", 0);
        englishToSpanish();
        type("The cat is black.");
        waitFor("the membership page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipInfoActivity.class.getName(), page.getComponent().getClassName());
        type("The cat is black.");
        waitFor("the toast", () -> "今日免费次数已用完，请开通会员或者明天再来".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, bubbles(R.id.tv_to).size());
    }

    /** Wrong translation key: a key that differs from the one Baidu checks gets Baidu's error back as a toast. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void wrongKeyGetsBaiduErrorToast() throws Exception {
        server.setServedTranslateKey("WrongKey");
        englishToSpanish();
        type("The cat is black.");
        waitFor("Baidu's error", () -> "54001Invalid Sign".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bubbles(R.id.tv_to).size());
    }
}
