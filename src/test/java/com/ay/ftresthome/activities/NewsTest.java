/*
 * Robolectric test of the news list, run against the stub server with user "1" logged in. The
 * first page holds ten items; an upward drag at the end loads a second page, and a downward drag
 * at the top refreshes back to one page. Tapping the first item opens a web page with its title,
 * and each back button finishes its screen.
 */
package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.drag;
import static com.ay.ftresthome.TestSupport.layout;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        loginAs("13800000001", "123456");
    }

    @Test
    public void newsListPagesRefreshesAndOpensAnItem() throws Exception {
        ActivityController<NewsListActivity> controller = Robolectric.buildActivity(NewsListActivity.class).setup();
        NewsListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View refresh = activity.findViewById(R.id.smartRefreshLayout);
        // Ten is one page as the stub server serves it.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        layout(refresh);
        // The list must be scrolled to its end and laid out again before an upward drag counts as
        // loading more.
        list.scrollToPosition(9);
        layout(refresh);
        drag(refresh, -300);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // Back at the top, a downward drag is a refresh that replaces both pages with the first.
        list.scrollToPosition(0);
        layout(refresh);
        drag(refresh, 300);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        layout(refresh);
        // Needs the layout above, or position 0 has no view holder.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The page's content is passed in "data" and its title in "title", which the web screen
        // shows.
        assertTrue(started.getStringExtra("data").contains("第1条新闻"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals(started.getStringExtra("title"), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());

        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }
}
