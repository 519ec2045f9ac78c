package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.drag;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AllowancePaymentsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @Test
    public void totalsPerElderLeadToThePaymentsPageByPage() throws Exception {
        loginAs("13800000001", "123456");
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class).setup().get();
        TextView total = detail.findViewById(R.id.tv_total_money);
        waitUntil(() -> "¥1800.00".equals(total.getText().toString()));
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("410502193803124024", next.getStringExtra("idCard"));

        ApplyListActivity list = Robolectric.buildActivity(ApplyListActivity.class, next).setup().get();
        assertEquals("张桂兰津贴发放记录", ((TextView) list.findViewById(R.id.tvName)).getText().toString());
        RecyclerView payments = list.findViewById(R.id.recyclerView);
        waitUntil(() -> payments.getAdapter().getItemCount() == 10);
        pull(list, 9, -300);
        waitUntil(() -> payments.getAdapter().getItemCount() == 12);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pull(list, 11, -300);
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        pull(list, 0, 300);
        waitUntil(() -> payments.getAdapter().getItemCount() == 10);
    }

    /** Scrolls the list to a row, then drags: up at the end loads more, down at the top refreshes. */
    private static void pull(ApplyListActivity list, int row, float dy) {
        ((RecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        drag(list.findViewById(R.id.smartRefreshLayout), dy);
    }

    @Test
    public void aUserWithoutPaymentsIsToldSo() throws Exception {
        loginAs("13800000002", "654321");
        Robolectric.buildActivity(ApplyDetailActivity.class).setup();
        waitUntil(() -> "没有津贴数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
