/*
 * Checks three rule helpers against the stub server: ShortUtil's language code mapping per
 * service, CheckNumUtil's count threshold and its failure answers, and TextCheckUtil's pass,
 * refusal and failed request. check and textCheck turn each asynchronous callback into one entry
 * of the shared results list and wait for that list to grow, so the entries keep call order and
 * each test compares the whole list at the end.
 */
package com.norretia.fanyi.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norretia.fanyi.AppTestCase;
import com.norretia.fanyi.R;
import com.norretia.fanyi.ui.ad.util.CheckNumUtil;
import com.norretia.fanyi.util.TokenUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RulesTest extends AppTestCase {
    /**
     * Field initialisers run for each test instance JUnit creates, so every test starts with its
     * own activity and an empty results list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> results = new ArrayList<>();

    private void check(String key, int num) {
        int before = results.size();
        // num 0 selects the constructor without a count.
        if (num == 0) {
            new CheckNumUtil(activity, key, results::add);
        } else {
            new CheckNumUtil(activity, key, num, results::add);
        }
        // Waiting for growth rather than a value lets two identical answers in a row both be seen.
        waitFor("the count check", () -> results.size() > before);
    }

    private void textCheck(String content) {
        int before = results.size();
        new TextCheckUtil(activity, content, (pass, msg) -> results.add(pass + " " + msg));
        waitFor("the text check", () -> results.size() > before);
    }

    /** ShortUtil: Baidu codes mapped for google and qq, anything else passes through. */
    @Test
    public void shortUtilMapsPerService() {
        // For google: jp→ja, kor→ko, fra→fr, spa→es, cht→zh-TW, vie→vi, while en stays en.
        assertEquals(Arrays.asList("ja", "ko", "fr", "es", "zh-TW", "vi", "en"), Arrays.asList(ShortUtil.initFrom("jp", "google"),
                ShortUtil.initFrom("kor", "google"), ShortUtil.initFrom("fra", "google"), ShortUtil.initFrom("spa", "google"),
                ShortUtil.initFrom("cht", "google"), ShortUtil.initFrom("vie", "google"), ShortUtil.initFrom("en", "google")));
        // For qq: kor→kr and fra→fr, spa→es, while jp and cht stay as they are.
        assertEquals(Arrays.asList("kr", "fr", "es", "jp", "cht"), Arrays.asList(ShortUtil.initFrom("kor", "qq"),
                ShortUtil.initFrom("fra", "qq"), ShortUtil.initFrom("spa", "qq"), ShortUtil.initFrom("jp", "qq"),
                ShortUtil.initFrom("cht", "qq")));
        // Any other service name, here "baidu" or even "en", returns the code unchanged.
        assertEquals(Arrays.asList("spa", "kor"), Arrays.asList(ShortUtil.initFrom("spa", "baidu"), ShortUtil.initFrom("kor", "en")));
    }

    /** CheckNumUtil: passes while the count exceeds its threshold (num − 1 with the num constructor, else 0). */
    @Test
    public void checkNumThreshold() {
        server.setFreeCount("D", 3);
        server.setSwitch("20198", false);
        // The four checks run in order against one shared count of 3, so each answer depends on
        // the checks before it.
        check("D", 3);
        check("D", 3);
        check("D", 0);
        check("D", 0);
        assertEquals(Arrays.asList(true, false, true, false), results);
    }

    /** CheckNumUtil: one false on every failure: server down, a refused status, a reply that is no JSON. */
    @Test
    public void checkNumFalseOnFailures() throws Exception {
        // A uid the server does not know gives false and shows the server's "用户不存在" toast; the uid
        // is then cleared for the cases after it.
        TokenUtil.setUid("99999");
        check("D", 0);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        TokenUtil.setUid("");
        // A local server on a free loopback port answers every path with a 200 HTML page, a reply
        // that is not JSON, so the check answers false.
        HttpServer html = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        html.createContext("/", exchange -> {
            byte[] page = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        html.start();
        System.setProperty("fanyi.server", "http://127.0.0.1:" + html.getAddress().getPort() + "/");
        check("D", 0);
        // Once stopped, the same address refuses connections and the third check answers false as
        // well.
        html.stop(0);
        check("D", 0);
        assertEquals(Arrays.asList(false, false, false), results);
    }

    /** TextCheckUtil: passes, refuses with the server's message (shown), and reports a failed request. */
    @Test
    public void textCheckPassRefuseFailure() {
        // With "cat" blocked, the dog sentence passes with "ok", the cat sentence is refused with
        // the server's message, which is also toasted, and an unreachable server reports
        // load_result_fail.
        server.addBlockedWord("cat");
        textCheck("The dog is black.");
        textCheck("The cat is black.");
        assertEquals("内容含有违规词", ShadowToast.getTextOfLatestToast());
        System.setProperty("fanyi.server", "http://127.0.0.1:1/");
        textCheck("The dog is black.");
        assertEquals(Arrays.asList("true ok", "false 内容含有违规词", "false " + activity.getString(R.string.load_result_fail)), results);
    }
}
