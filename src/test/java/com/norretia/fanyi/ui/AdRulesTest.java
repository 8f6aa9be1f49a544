/*
 * Checks the ad rules against the test base's stub server: how AdSwitchUtil answers for open,
 * closed, unknown, member and unreachable cases, and how ListAdapter types, renders and releases a
 * list that mixes history entries with ads from three providers. isOpen turns AdSwitchUtil's
 * callback into a plain boolean by waiting for it, and texts flattens a view tree's text so
 * rendered rows can be searched. The switch test changes server state and the "fanyi.server"
 * property step by step, so each assertion depends on the calls before it.
 */
package com.norretia.fanyi.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.norretia.fanyi.AppTestCase;
import com.norretia.fanyi.ui.ad.ad.ListAdapter;
import com.norretia.fanyi.ui.ad.ad.TTAdManagerHolder;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.ui.entity.HistoryEntity;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.MobileInfoUtil;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AdRulesTest extends AppTestCase {

    /** Asks switch id through AdSwitchUtil and waits for its answer. */
    static boolean isOpen(String id, boolean isAd) {
        // One-element array so the lambda can store the answer; it stays null until the callback
        // fires, which is the condition the wait polls.
        Boolean[] open = new Boolean[1];
        new AdSwitchUtil(RuntimeEnvironment.getApplication(), id, isAd, (entity, isOpen) -> open[0] = isOpen);
        waitFor("switch " + id, () -> open[0] != null);
        // Unboxed only after the wait has seen a non-null answer.
        return open[0];
    }

    /** The texts of all TextViews in a view tree. */
    static String texts(View view) {
        // Starts with the node's own text if it is a TextView (empty otherwise), then appends each
        // child's text depth-first after a space; a layout holding TextViews "A" and "B" gives " A
        // B".
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(' ').append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** AdSwitchUtil: open only for status 0 and isopen 1; a member gets ad switches closed; a failure is closed. */
    @Test
    public void switchOpenOnlyForOpenAnswerAndNonMember() {
        // An ad switch with no server change answers open.
        assertTrue(isOpen("10003", true));
        server.setSwitch("10003", false);
        // Once closed on the server the same id answers closed, and an id the server does not know
        // (99999) is closed as well.
        assertFalse(isOpen("10003", false));
        assertFalse(isOpen("99999", false));
        // Makes this device's user a member; from now on ad switches (isAd true) answer closed
        // while the same id as a non-ad switch answers open.
        server.grantVip(server.uidOfDevice(MobileInfoUtil.getDeviceId()), "1");
        assertFalse(isOpen("20192", true));
        // The switch answer also stored the member flag "is_vip" through MainUtil.
        assertTrue(MainUtil.getInstance().getBoolean("is_vip", false));
        assertTrue(isOpen("20192", false));
        // Pointing the client at port 1 on loopback makes the request fail, and a failed request
        // answers closed.
        System.setProperty("fanyi.server", "http://127.0.0.1:1/");
        assertFalse(isOpen("20192", false));
    }

    /** ListAdapter: each item gets its provider's type and renders; destroy releases every ad and leaves the list. */
    @Test
    public void listAdapterTypesRenderAndDestroy() {
        Context app = RuntimeEnvironment.getApplication();
        List<Object> data = new ArrayList<>();
        // History entries are built with types 0 and 1; the adapter gives type 0 view type 4 and
        // type 1 view type 5, as the expected array shows.
        data.add(new HistoryEntity(0, "hola", "auto", "baidu"));
        new NativeAdLoader.Builder(app, "hw").setNativeAdLoadedListener(data::add).build()
                .loadAds(new AdParam.Builder().build(), 1);
        // The ad loads deliver through listeners; an ignored error leaves data shorter and the
        // type array check fails.
        TTAdManagerHolder.get().createVfNative(app).loadNtExpressVn(new VfSlot.Builder().setCodeId("9").setAdCount(1).build(),
                new TTVfNative.NtExpressVfListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                        data.addAll(ads);
                    }
                });
        // Running the main looper here lets both listeners add their ads before the items below,
        // keeping the order history, NativeAd, TTNtExpressObject, NativeExpressADView, history
        // that gives {4, 1, 2, 3, 5}.
        shadowOf(Looper.getMainLooper()).idle();
        data.add(new NativeExpressADView(app));
        data.add(new HistoryEntity(1, "hello", "auto", "baidu"));
        ListAdapter adapter = new ListAdapter(data);
        int[] types = new int[data.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        assertArrayEquals(new int[]{4, 1, 2, 3, 5}, types);

        // A real activity context inflates the rows; an exact 1080 by 5000 measure and layout is
        // tall enough for the RecyclerView to bind all five rows at once.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals(5, list.getChildCount());
        // Rows 1 to 3 are the three ads; each rendered ad must show the label 广告 somewhere in its
        // view tree.
        for (int i = 1; i < 4; i++) {
            assertTrue(texts(list.getChildAt(i)).contains("广告"));
        }

        // destroy releases the ads' views but must not remove items: the list still holds five,
        // while both express views are left with no children.
        adapter.destroy();
        assertEquals(5, data.size());
        assertEquals(0, ((TTNtExpressObject) data.get(2)).getExpressNtView().getChildCount());
        assertEquals(0, ((NativeExpressADView) data.get(3)).getChildCount());
        // Disliking the NativeAd after destroy still leaves all five items in the list.
        NativeAd hw = (NativeAd) data.get(1);
        hw.dislikeAd(hw.getDislikeAdReasons().get(0));
        assertEquals(5, data.size());
    }
}
