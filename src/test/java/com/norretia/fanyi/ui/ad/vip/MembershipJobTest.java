package com.norretia.fanyi.ui.ad.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norretia.fanyi.R;
import com.norretia.fanyi.ScreenTestCase;
import com.norretia.fanyi.ui.ad.entity.VipGroupEntity;
import com.norretia.fanyi.ui.ad.pay.PayModeActivity;
import com.norretia.fanyi.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

public class MembershipJobTest extends ScreenTestCase {

    /** Membership: signed out it shows 未登录/未开通 and the plans above level 3, choosing changes the price, buying asks for login. */
    @Test
    public void signedOutChoosesPlanAndIsAskedToLogIn() {
        VipInfoActivity vip = Robolectric.buildActivity(VipInfoActivity.class).setup().get();
        waitFor("the plans", () -> vip.recyclerView.getAdapter() != null);
        assertEquals("未登录", vip.tvName.getText().toString());
        assertEquals("未开通", vip.tvVipLeave.getText().toString());
        assertEquals(4, vip.recyclerView.getAdapter().getItemCount());
        assertEquals("15", vip.tvPrice.getText().toString());
        assertEquals("立即开通", vip.tvBuy.getText().toString());
        choose(vip, 3);
        assertEquals("198", vip.tvPrice.getText().toString());
        click(vip, R.id.tv_buy);
        started(vip, LoginActivity.class);
    }

    /** Membership: a member sees plan and expiry, its own plan reads 立即续费, buying opens PayModeActivity, which answers unpaid. */
    @Test
    public void memberRenewsAndPaymentIsNotMade() throws Exception {
        String uid = signUp("member01");
        server.grantVip(uid, "2");
        VipInfoActivity vip = Robolectric.buildActivity(VipInfoActivity.class).setup().get();
        waitFor("the plans", () -> vip.recyclerView.getAdapter() != null);
        assertEquals("member01", vip.tvName.getText().toString());
        assertEquals("季度会员", vip.tvVipLeave.getText().toString());
        assertEquals(LocalDate.now().plusDays(90) + "到期哦~", vip.tvTime.getText().toString());
        assertEquals("立即开通", vip.tvBuy.getText().toString());
        choose(vip, 1);
        assertEquals("38", vip.tvPrice.getText().toString());
        assertEquals("立即续费", vip.tvBuy.getText().toString());

        click(vip, R.id.tv_buy);
        Intent intent = started(vip, PayModeActivity.class);
        assertEquals("2", ((VipGroupEntity.VipBean) intent.getSerializableExtra("data")).getGid());
        PayModeActivity pay = Robolectric.buildActivity(PayModeActivity.class, intent).setup().get();
        assertEquals("季度会员", text(pay, R.id.tv_name));
        assertEquals("¥38", text(pay, R.id.tv_price));
        click(pay, R.id.ll_wechat);
        click(pay, R.id.tv_pay);
        waitToast("支付未成功，会员未开通");
        assertFalse(pay.isFinishing());
    }

    /** Membership: replies that come after the screen is closed are dropped, not loaded into it. */
    @Test
    public void closedBeforeTheRepliesStaysQuiet() {
        synchronized (server) {
            // The stand-in answers only when this lock is let go, once the screen is gone.
            Robolectric.buildActivity(VipInfoActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }

    private static void choose(VipInfoActivity vip, int position) {
        RecyclerView list = vip.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 4000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
