/*
 * Robolectric tests of the account screens: logging in, login refusals, the expired-login entry to
 * login, resetting a forgotten password with a texted code, and changing a password. Screens are
 * driven by typing into their fields and clicking buttons through TestSupport. Outcomes are read
 * from toasts, alert dialogs, the stored user data and HttpUtil's static credentials. Several
 * checks call loginAs afterwards to prove that a password really changed on the server.
 */
package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.type;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;
import com.ay.ftresthome.utils.DataUtil;
import com.ay.ftresthome.utils.HttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // The returned server isn't kept; the forgotten-password test reaches it through
        // StubServer.get().
        TestSupport.server();
    }

    /**
     * Builds a fresh login screen on every call; the click idles the main looper, but the server
     * reply arrives later on OkHttp's threads, so callers wait for its effect.
     */
    private LoginActivity submitLogin(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edit_phone, phone);
        type(activity, R.id.edit_psd, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    private static String latestDialogMessage() {
        // Returns null while no alert dialog has been shown, so waitUntil can poll it from the
        // start without throwing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void loginStoresTheUserAndReturns() throws Exception {
        LoginActivity activity = submitLogin("13800000001", "123456");
        // A plain login finishes the screen without starting another, returning to whatever opened
        // it; the user ends up both in DataUtil's storage and in HttpUtil's static fields.
        waitUntil(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("1", DataUtil.loadUserData(activity).get("userId"));
        assertEquals("1", HttpUtil.USER_ID);
        assertFalse(HttpUtil.APP_TOKEN.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldIsRefused() throws Exception {
        LoginActivity activity = submitLogin("13800000001", "000000");
        // The refusal text comes from the server reply, so it is polled; afterwards the screen
        // stays open and nothing is stored.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(DataUtil.loadUserData(activity));

        LoginActivity empty = submitLogin("13800000001", "");
        // An empty password is refused locally: the toast is already there right after the click,
        // with no wait for a reply.
        assertEquals("请填写完整!", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void expiredLoginIsToldAndLeadsToForgetPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("expiredtoken", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        // The forget-password link stays reachable from the expired-login screen.
        click(activity, R.id.text_forget);
        assertEquals(ForgetPsdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        ForgetPsdActivity activity = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();
        type(activity, R.id.edit_phone, "13800000002");
        type(activity, R.id.psd_first, "abcdef");
        type(activity, R.id.psd_again, "abcdeg");
        click(activity, R.id.btn_find_psd);
        // The two new passwords are compared first, so a mismatch is reported even before any code
        // is requested.
        assertEquals("两次输入密码不一致!", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.psd_again, "abcdef");
        click(activity, R.id.btn_find_psd);
        // With matching passwords but no code requested, the code check fails at once, with no
        // request sent.
        assertEquals("验证码错误!", ShadowToast.getTextOfLatestToast());

        // The server's account API exposes the code it sent to each phone, so the test can type a
        // real code.
        AccountApi accounts = StubServer.get().api(AccountApi.class);
        type(activity, R.id.edit_phone, "13800000001");
        click(activity, R.id.btn_get_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.edit_phone, "13800000002");
        type(activity, R.id.edit_code, accounts.codeSentTo("13800000001"));
        click(activity, R.id.btn_find_psd);
        // A code sent to one phone does not pass for another: account 1's code is entered with
        // account 2's phone and is refused at once.
        assertEquals("验证码错误!", ShadowToast.getTextOfLatestToast());

        // Requesting again for the second phone sends it a fresh code, which then passes; success
        // is shown in an alert dialog rather than a toast.
        click(activity, R.id.btn_get_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.edit_code, accounts.codeSentTo("13800000002"));
        click(activity, R.id.btn_find_psd);
        waitUntil(() -> "找回密码成功,请牢记您的新密码!".equals(latestDialogMessage()));
        // The new password logs in, and the account's earlier password no longer does.
        assertTrue(loginAs("13800000002", "abcdef"));
        assertFalse(loginAs("13800000002", "654321"));
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() throws Exception {
        // loginAs stores the user and token that the modify screen sends with its request.
        loginAs("13800000001", "123456");
        ModifyPsdActivity activity = Robolectric.buildActivity(ModifyPsdActivity.class).setup().get();
        type(activity, R.id.psd_old, "111111");
        type(activity, R.id.psd_first, "222222");
        type(activity, R.id.psd_again, "222222");
        click(activity, R.id.btn_modify_psd);
        // A wrong old password is rejected by the server, so the toast is polled; only then is the
        // old field corrected and the same new password submitted again.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.psd_old, "123456");
        click(activity, R.id.btn_modify_psd);
        waitUntil(() -> "修改密码成功,请牢记您的新密码!".equals(latestDialogMessage()));
        // Proves the change on the server: the old password is refused and the new one accepted.
        assertFalse(loginAs("13800000001", "123456"));
        assertTrue(loginAs("13800000001", "222222"));
    }
}
