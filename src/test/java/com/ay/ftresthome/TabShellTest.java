/*
 * Robolectric tests of the tab shell: the launch path from the welcome screen into the shell and
 * on to login, the bottom bar's tab switching and selection state, the drawer opened by a
 * broadcast, the login redirect when the stored token is refused, and the settings screen's links
 * and logout. Every test starts from a server reseeded in setUp, and tests that need a user log in
 * through TestSupport.loginAs outside any activity. Activities are built directly from intents,
 * and the intents they start are inspected rather than run. Asynchronous replies are awaited with
 * waitUntil, which idles the main looper between polls.
 */
package com.ay.ftresthome;

import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.type;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TabHost;

import com.ay.ftresthome.activities.AboutUsActivity;
import com.ay.ftresthome.activities.ApplyDetailActivity;
import com.ay.ftresthome.activities.LoginActivity;
import com.ay.ftresthome.activities.ModifyPsdActivity;
import com.ay.ftresthome.activities.OrderListActivity;
import com.ay.ftresthome.activities.OrganMapActivity;
import com.ay.ftresthome.activities.SettingActivity;
import com.ay.ftresthome.activities.WelcomeActivity;
import com.ay.ftresthome.utils.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TabShellTest {
    /**
     * Shared handle to the server, reseeded before every test; the expired-token test uses it to
     * reset the account API after logging in.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reseeding here keeps accounts, passwords and tokens changed by an earlier test from
        // leaking into this one.
        server = TestSupport.server();
    }

    /** The activity of the tab the shell shows (Robolectric keeps the tab's intent rather than starting it). */
    private static String currentTab(MainTabActivity shell) {
        TabHost host = shell.getTabHost();
        // Returns null before any tab has been chosen, so a test can tell "no tab yet" apart from
        // a wrong tab instead of hitting a NullPointerException.
        return shadowOf(host).getCurrentTabSpec() == null ? null
                : shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName();
    }

    @Test
    public void launchShowsWelcomeThenTheTabShellThenLoginAndAfterLoginTheHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper's clock by one second, which runs anything the welcome screen
        // posted with a delay up to then, before the started intent is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent from the queue, so it is kept and reused to
        // build the shell exactly as the app started it.
        Intent shellIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), shellIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The controller is kept so the test can drive pause and resume later in the test.
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, shellIntent).setup();
        MainTabActivity shell = controller.get();
        // With no stored user, the shell still selects the home tab and also starts the login
        // screen over it.
        assertEquals(NewMainActivity.class.getName(), currentTab(shell));
        assertEquals(LoginActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

        assertTrue(loginAs("13800000001", "123456"));
        // Login happened outside the activity, so pausing and resuming makes the shell look at the
        // stored user again.
        controller.pause().resume();
        // Each poll pops one started intent, so the wait ends once none are queued; the home tab
        // must still be current afterwards.
        waitUntil(() -> shadowOf(shell).getNextStartedActivity() == null);
        assertEquals(NewMainActivity.class.getName(), currentTab(shell));
    }

    @Test
    public void barItemsSwitchTheTabsAndShowWhichIsSelected() throws Exception {
        // A stored login keeps the shell from starting the login screen, so only tab behaviour is
        // under test.
        loginAs("13800000001", "123456");
        MainTabActivity shell = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Each row holds a bar layout, its icon, its label and the activity its tab should show;
        // home comes last, so the loop ends by switching back to it from another tab.
        Object[][] tabs = {
                {R.id.layout_1, R.id.iv_1, R.id.tv_1, OrderListActivity.class},
                {R.id.layout_map, R.id.iv_map, R.id.tv_map, OrganMapActivity.class},
                {R.id.layout_2, R.id.iv_2, R.id.tv_2, ApplyDetailActivity.class},
                {R.id.layout_3, R.id.iv_3, R.id.tv_3, SettingActivity.class},
                {R.id.layout_0, R.id.iv_0, R.id.tv_0, NewMainActivity.class}};
        for (Object[] tab : tabs) {
            click(shell, (Integer) tab[0]);
            assertEquals(((Class<?>) tab[3]).getName(), currentTab(shell));
            for (Object[] other : tabs) {
                // Rows are compared by identity: only the tapped tab's icon and label may be
                // selected, and every other pair must be cleared.
                assertEquals(other == tab, shell.findViewById((Integer) other[1]).isSelected());
                assertEquals(other == tab, shell.findViewById((Integer) other[2]).isSelected());
            }
        }
        DrawerLayout drawer = shell.findViewById(R.id.drawerLayout);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        // The drawer is opened by a broadcast carrying the shell's action, not by a view tap.
        shell.sendBroadcast(new Intent(MainTabActivity.DRAWER_LAYOUT_OPEN_ACTION));
        // Sixty 16 ms steps (960 ms in total) each advance the clock and call computeScroll by
        // hand, so the drawer's settling scroll moves on as it would frame by frame.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void anExpiredTokenSendsTheUserToLogin() throws Exception {
        loginAs("13800000001", "123456");
        // Resetting the account API after loginAs leaves the shell holding a token from before the
        // reset.
        server.api(AccountApi.class).reset();
        MainTabActivity shell = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // A one-element array lets the lambda keep the intent it pops, since
        // getNextStartedActivity removes it from the queue on the poll that finds it.
        Intent[] login = new Intent[1];
        waitUntil(() -> (login[0] = shadowOf(shell).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        // The login intent carries the expiredtoken flag, and the stored user has already been
        // cleared before the login screen appears.
        assertTrue(login[0].getBooleanExtra("expiredtoken", false));
        assertNull(DataUtil.loadUserData(shell));
        // Building LoginActivity from that intent shows the expired-login toast during setup, with
        // no click needed.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login[0]).setup().get();
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edit_phone, "13800000001");
        type(screen, R.id.edit_psd, "123456");
        click(screen, R.id.btn_login);
        // Logging in again finishes the login screen and starts the shell anew instead of only
        // returning to it.
        waitUntil(screen::isFinishing);
        assertEquals(MainTabActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenTheirScreensAndLogOut() throws Exception {
        loginAs("13800000001", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.text_modify_psd);
        assertEquals(ModifyPsdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.text_about);
        Intent about = shadowOf(settings).getNextStartedActivity();
        // The shadow only records the about intent, so it is built into a screen to check what
        // that screen displays.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("1.2.1", ((android.widget.TextView) aboutUs.findViewById(R.id.text_version)).getText().toString());
        click(settings, R.id.btn_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout both starts the login screen and clears the stored user data.
        assertNull(DataUtil.loadUserData(RuntimeEnvironment.getApplication()));
    }
}
