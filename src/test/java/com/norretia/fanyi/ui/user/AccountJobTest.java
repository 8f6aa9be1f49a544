/*
 * Checks the account screens: MyActivity's pops and entries, UserInfoActivity's sign-out, and
 * LoginActivity with RegisterActivity against the backend reached through server. Shared state
 * lives in the MainUtil preferences show_private, first_run, last_show_ad_time and device_id, and
 * in TokenUtil's uid. Each step sets or clears that state before building the next screen, because
 * the screens read it when they are created. Login and registration results are checked both on
 * the finishing activity and on the stored uid.
 */
package com.norretia.fanyi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norretia.fanyi.R;
import com.norretia.fanyi.ScreenTestCase;
import com.norretia.fanyi.ui.ad.no_ad.ADCloseModeActivity;
import com.norretia.fanyi.ui.ad.vip.VipInfoActivity;
import com.norretia.fanyi.ui.setting.AboutActivity;
import com.norretia.fanyi.ui.setting.FeedbackActivity;
import com.norretia.fanyi.ui.setting.PrivateActivity;
import com.norretia.fanyi.ui.setting.UserActivity;
import com.norretia.fanyi.util.DateTimeUtil;
import com.norretia.fanyi.util.MainUtil;
import com.norretia.fanyi.util.TokenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountJobTest extends ScreenTestCase {

    /** My page, signed out after consent: first-run permission pop, review pop, entries by switches, and the screens each row opens. */
    @Test
    public void myPageSignedOut() {
        // Consent is marked as given first, because the permission pop is expected only after
        // consent.
        MainUtil.getInstance().putBoolean("show_private", false);
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("定位", ((TextView) pop(R.id.ll_permission).findViewById(R.id.tv_name)).getText().toString());
        // With consent given, building MyActivity clears first_run, whose default is true.
        assertFalse(MainUtil.getInstance().getBoolean("first_run", true));
        // The review pop shows on this run because last_show_ad_time is not yet today, and showing
        // it stores today's date.
        pop(R.id.tv_go);
        assertEquals(DateTimeUtil.getCurrentTime_ymd(), MainUtil.getInstance().getString("last_show_ad_time"));
        // The entries depend on switch replies, so their visibility is polled rather than read at
        // once.
        waitFor("the entries", () -> my.flVip.getVisibility() == View.VISIBLE && my.llNoAd.getVisibility() == View.VISIBLE);
        assertEquals("点我登录", my.tvName.getText().toString());

        click(my, R.id.rl_login);
        started(my, LoginActivity.class);
        click(my, R.id.fl_vip);
        started(my, VipInfoActivity.class);
        click(my, R.id.ll_no_ad);
        started(my, ADCloseModeActivity.class);
        click(my, R.id.ll_feedback);
        started(my, FeedbackActivity.class);
        click(my, R.id.ll_about);
        started(my, AboutActivity.class);
    }

    /** My page rules: no permission pop before consent or when all is granted, review pop once a day, entries hidden by switch 20192, signed-in name, user info and sign-out. */
    @Test
    public void myPageRulesAndSignedIn() throws Exception {
        // The user is signed in, switch 20192 is closed and today's date is already stored. So
        // neither pop may show, and both entries stay hidden.
        signUp("reader01");
        server.setSwitch("20192", false);
        MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitFor("the name", () -> my.tvName.getText().toString().equals("reader01"));
        settle();
        assertNull(shownPop(R.id.ll_permission));
        assertNull(shownPop(R.id.tv_go));
        // Without consent, first_run keeps its default of true.
        assertTrue(MainUtil.getInstance().getBoolean("first_run", true));
        assertTrue(my.flVip.getVisibility() == View.GONE && my.llNoAd.getVisibility() == View.GONE);

        // For the second page, consent is given, all three permissions are granted and an old date
        // is stored. The review pop returns, but the permission pop stays away.
        MainUtil.getInstance().putBoolean("show_private", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        MainUtil.getInstance().putString("last_show_ad_time", "2000-01-01");
        MyActivity second = Robolectric.buildActivity(MyActivity.class).setup().get();
        // first_run is cleared even though no permission pop is needed.
        assertFalse(MainUtil.getInstance().getBoolean("first_run", true));
        pop(R.id.tv_go);
        assertNull(shownPop(R.id.ll_permission));

        // While signed in, the login row opens UserInfoActivity instead of LoginActivity.
        click(second, R.id.rl_login);
        Intent intent = started(second, UserInfoActivity.class);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        waitFor("the membership", () -> text(info, R.id.tv_vip).equals("普通用户"));
        assertEquals("reader01", text(info, R.id.tv_name));
        click(info, R.id.tv_logout);
        // Sign-out finishes the screen and leaves the stored uid empty.
        assertTrue(info.isFinishing() && TokenUtil.getUid().isEmpty());
    }

    /** Login: six characters enable the button, the agree tick is required, register ends login, backend refusals show, password login, the two documents. */
    @Test
    public void loginRegisterAndPasswordLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.tv_login);
        // The button is enabled only from six characters of name: five leave it disabled and six
        // enable it.
        assertFalse(button.isEnabled());
        type(login, R.id.et_name, "reade");
        assertFalse(button.isEnabled());
        type(login, R.id.et_name, "reader");
        assertTrue(button.isEnabled());
        click(login, R.id.tv_private);
        started(login, PrivateActivity.class);
        click(login, R.id.tv_user);
        started(login, UserActivity.class);

        click(login, R.id.tv_register);
        Intent intent = started(login, RegisterActivity.class);
        // The helper registers with the fixed password secret1, which is the password the later
        // login must use.
        Activity register = register(intent, "reader01");
        waitFor("registered", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(server.uidOf("reader01"), TokenUtil.getUid());
        // Feeding RESULT_OK from registration back to the login screen makes it finish.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
        // Registering the same name a second time is refused, and that register screen stays open.
        Activity taken = register(intent, "reader01");
        waitToast("用户名已存在");
        assertFalse(taken.isFinishing());

        // The uid is cleared so that the next login screen starts signed out.
        TokenUtil.setUid("");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_name, "reader01");
        type(again, R.id.et_pwd, "wrong1");
        // Without the agree tick, login is refused before the password is checked. Only after the
        // tick does the wrong password give 密码错误.
        click(again, R.id.tv_login);
        waitToast("您必须同意隐私政策和用户协议才能登录");
        click(again, R.id.img_private);
        click(again, R.id.tv_login);
        waitToast("密码错误");
        assertTrue(TokenUtil.getUid().isEmpty());
        type(again, R.id.et_pwd, "secret1");
        click(again, R.id.tv_login);
        waitFor("login", again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.uidOf("reader01"), TokenUtil.getUid());
    }

    /**
     * Builds RegisterActivity from the intent the login screen sent, fills in the name and the
     * password secret1, and submits. It does not wait, so each caller waits for the result itself.
     */
    private static Activity register(Intent intent, String name) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.et_name, name);
        type(register, R.id.et_pwd, "secret1");
        click(register, R.id.tv_register);
        return register;
    }

    /** Login: with switch 20191 open a name alone signs up, and only that install signs in so again; closed, the password is required. */
    @Test
    public void noPasswordSignUpOnlyWhenSwitchOpen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The password hint changes once switch 20191 is read as open, so waiting on the hint
        // waits for that reply.
        waitFor("the open switch", () -> ((TextView) login.findViewById(R.id.et_pwd)).getHint().toString().equals("请输入密码(可不填写)"));
        click(login, R.id.img_private);
        type(login, R.id.et_name, "walker01");
        click(login, R.id.tv_login);
        waitFor("signed up", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(server.uidOf("walker01"), TokenUtil.getUid());

        // Clearing both the uid and device_id makes this login look like another install. With the
        // name alone, that install is refused with 密码错误.
        TokenUtil.setUid("");
        MainUtil.getInstance().putString("device_id", "");
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor("the open switch", () -> ((TextView) other.findViewById(R.id.et_pwd)).getHint().toString().equals("请输入密码(可不填写)"));
        click(other, R.id.img_private);
        type(other, R.id.et_name, "walker01");
        click(other, R.id.tv_login);
        waitToast("密码错误");
        assertEquals("", TokenUtil.getUid());

        // With 20191 closed, a name without a password is refused with 请输入密码 and no account is
        // created, which uidOf returning null confirms.
        server.setSwitch("20191", false);
        TokenUtil.setUid("");
        LoginActivity closed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        click(closed, R.id.img_private);
        type(closed, R.id.et_name, "walker02");
        click(closed, R.id.tv_login);
        waitToast("请输入密码");
        settle();
        assertNull(server.uidOf("walker02"));
        assertFalse(closed.isFinishing());
    }
}
