/*
 * Checks TokenInterceptor and RetrofitUtil's server setting. The client adds TokenInterceptor
 * before a recording interceptor that answers every call itself with 200 and an empty JSON object.
 * Nothing leaves the process, and the list holds each request exactly as TokenInterceptor passed
 * it on.
 */
package com.norretia.fanyi.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norretia.fanyi.AppTestCase;
import com.norretia.fanyi.request.token.TokenInterceptor;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.norretia.fanyi.util.TokenUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkRulesTest extends AppTestCase {
    private final List<Request> sent = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor())
            .addInterceptor(chain -> {
                sent.add(chain.request());
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(null, "{}")).build();
            }).build();

    private String token(Request.Builder request) throws Exception {
        client.newCall(request.build()).execute().close();
        // Returns the token header of the last request recorded, or null when the interceptor
        // added none.
        return sent.get(sent.size() - 1).header("token");
    }

    private Request.Builder to(String url) {
        return new Request.Builder().url(url);
    }

    /** TokenInterceptor: the app host gets the caller's token, else TokenUtil.getToken(); other hosts none. */
    @Test
    public void tokenHeaderForAppHost() throws Exception {
        TokenUtil.setDeviceUid("10001");
        String app = "https://app.translator.example/api/user/info";
        // A request with no header and one with an empty header both get the token computed for
        // the device uid set above. A non-empty header is kept as given, and a host other than the
        // app's gets none.
        assertEquals(TokenUtil.getToken("10001"), token(to(app)));
        assertEquals(TokenUtil.getToken("10001"), token(to(app).header("token", "")));
        assertEquals("20002.abc", token(to(app).header("token", "20002.abc")));
        assertNull(token(to("https://fanyi-api.baidu.com/api/trans/vip/translate?q=a")));
    }

    /** TokenInterceptor: an api/union/ request stores whether the user is a member, and carries no token. */
    @Test
    public void unionRequestStoresIsVip() throws Exception {
        MainUtil.getInstance().putBoolean("is_vip", true);
        String union = "https://app.translator.example/api/union/switch";
        // The stored flag is preset to true so the first call shows it being overwritten with
        // false for a user without membership; after the grant, the same call stores true.
        assertNull(token(to(union)));
        assertFalse(MainUtil.getInstance().getBoolean("is_vip", true));
        server.grantVip(server.uidOfDevice(MobileInfoUtil.getDeviceId()), "1");
        token(to(union));
        assertTrue(MainUtil.getInstance().getBoolean("is_vip", false));
    }

    /** RetrofitUtil: fanyi.server takes every request, path and query kept; unset, the original host is used. */
    @Test
    public void serverSettingKeepsPathAndQuery() throws Exception {
        String google = RetrofitUtil.getTranslateRequest("https://translate.googleapis.com/")
                .translateGoogle("The cat is black.", "en", "es").execute().body().string();
        // The Google translate request goes to the test server, and an answer starting with the
        // expected translation shows that path and query reached it intact.
        assertTrue(google, google.startsWith("[[[\"El gato es negro.\""));
        // With the setting cleared, the server is addressed by its own base URL, and the status 0
        // reply shows this still works.
        System.clearProperty("fanyi.server");
        String key = RetrofitUtil.getRequest(server.getBaseUrl()).getAppId(3).execute().body().string();
        assertTrue(key, key.startsWith("{\"status\":0"));
    }
}
