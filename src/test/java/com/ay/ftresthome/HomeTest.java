/*
 * Robolectric tests of the two home screens, run against StubServer after logging in. They cover
 * the banner and the three newest news items, switching to the large-print home and back, and the
 * tiles that open other screens, including the allowance application from the elder list. They
 * also cover the ID-number check dialog: its local checks, linking, a known number opening a
 * pre-filled form, and the offline case. Each test builds fresh activities, clicks views and reads
 * the next started intent from the activity's shadow.
 */
package com.ay.ftresthome;

import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.layout;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ay.ftresthome.activities.ApplyNewActivity;
import com.ay.ftresthome.activities.AuthDetailActivity;
import com.ay.ftresthome.activities.BaseActivity;
import com.ay.ftresthome.activities.ElderListActivity;
import com.ay.ftresthome.activities.FindIdAddActivity;
import com.ay.ftresthome.activities.NewsListActivity;
import com.ay.ftresthome.activities.WebViewActivity;
import com.ay.ftresthome.model.Elder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.NewsApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Handle on the shared StubServer, used to change what it returns in the middle of a test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts logged in as the same account.
        server = TestSupport.server();
        loginAs("13800000001", "123456");
    }

    /**
     * Reads the page count from the banner's first child, which must be a ViewPager or the cast
     * fails. No adapter yet counts as 0, so waitUntil can keep polling until the data arrives.
     */
    private static int bannerPages(Activity home) {
        ViewGroup banner = home.findViewById(R.id.lbanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /**
     * Pops the next started intent and returns its class name. Throws NullPointerException if
     * nothing was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheBannerAndTheThreeNewestNews() throws Exception {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The banner loads asynchronously; with the server's default data it ends with two pages.
        waitUntil(() -> bannerPages(home) == 2);
        RecyclerView news = home.findViewById(R.id.recycler_new);
        waitUntil(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3);
        // findViewHolderForAdapterPosition only finds holders that are bound and laid out, so
        // layout must run first.
        layout(news);
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent item = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), item.getComponent().getClassName());
        assertTrue(item.getStringExtra("data").contains("第1条新闻"));
        click(home, R.id.tv_more);
        assertEquals(NewsListActivity.class.getName(), started(home));

        // With no banners on the server, a new home still shows one page rather than none.
        server.api(NewsApi.class).clearBanners();
        NewMainActivity plain = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitUntil(() -> bannerPages(plain) == 1);
    }

    @Test
    public void largePrintHomeAndBack() {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        click(home, R.id.newmain_text);
        // Model_type is a static field shared across screens. The first click sets it to 2, and
        // the click on the large-print home sets it back to 1 and finishes that screen.
        assertEquals(2, BaseActivity.Model_type);
        Intent large = shadowOf(home).getNextStartedActivity();
        assertEquals(NewMainActivity2.class.getName(), large.getComponent().getClassName());
        NewMainActivity2 home2 = Robolectric.buildActivity(NewMainActivity2.class, large).setup().get();
        click(home2, R.id.newmain_text);
        assertEquals(1, BaseActivity.Model_type);
        assertTrue(home2.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreensAndTheElderListAppliesForTheAllowance() throws Exception {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        click(home, R.id.layout_item_3);
        assertEquals(AuthDetailActivity.class.getName(), started(home));
        click(home, R.id.layout_item_4);
        assertEquals(MainActivity.class.getName(), started(home));
        click(home, R.id.layout_item_2);
        Intent apply = shadowOf(home).getNextStartedActivity();
        assertEquals(ElderListActivity.class.getName(), apply.getComponent().getClassName());

        ElderListActivity list = Robolectric.buildActivity(ElderListActivity.class, apply).setup().get();
        RecyclerView elders = list.findViewById(R.id.list_elder);
        waitUntil(() -> elders.getAdapter().getItemCount() == 2);
        layout(elders);
        // The click goes to layout_main inside the second row, not to the row itself.
        elders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_main).performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(ApplyNewActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("王德福", ((Elder) form.getSerializableExtra("elder")).getElderName());
        // The form receives the tapped elder as a serializable extra, together with updateflag set
        // to true.
        assertTrue(form.getBooleanExtra("updateflag", false));
    }

    /**
     * Opens the ID dialog from the first tile, types the number and confirms. It takes the latest
     * dialog, so no other dialog may open between the click and the lookup.
     */
    private void checkIdNumber(Activity home, String idNumber) {
        click(home, R.id.layout_item_1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(idNumber);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void anElderIsCheckedByIdNumber() throws Exception {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        checkIdNumber(home, "410502194001010039");
        // These two toasts are asserted at once, so the checks run before any request. The linking
        // result comes from the server and has to be waited for.
        assertEquals("请输入正确的身份号码", ShadowToast.getTextOfLatestToast());
        checkIdNumber(home, "410502199001010030");
        assertEquals("津贴申请老人年龄要求大于等于79岁", ShadowToast.getTextOfLatestToast());
        checkIdNumber(home, "410502193803124024");
        waitUntil(() -> "老人已关联成功".equals(ShadowToast.getTextOfLatestToast()));

        // A number the server already knows opens FindIdAddActivity with the number in idcard and
        // isHasData set to true.
        checkIdNumber(home, "410502194001010038");
        Intent[] form = new Intent[1];
        waitUntil(() -> (form[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(FindIdAddActivity.class.getName(), form[0].getComponent().getClassName());
        assertEquals("410502194001010038", form[0].getStringExtra("idcard"));
        assertTrue(form[0].getBooleanExtra("isHasData", false));

        NewMainActivity2 large = Robolectric.buildActivity(NewMainActivity2.class).setup().get();
        // The large-print home runs the same check. After TestSupport.offline() it ends in the
        // network-unavailable toast.
        TestSupport.offline();
        checkIdNumber(large, "410502194001010038");
        waitUntil(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
