/*
 * Robolectric test of the message badge on the main screen and the message list it opens, against
 * the stub server with user "1" logged in. The badge starts at two unread; the icon opens the list
 * of three messages, newest first. Tapping the newest marks it read, lowers the badge to one and
 * opens its order with id 10. A new main screen then reads the count from the server again, and a
 * second tap on the read message leaves it at one.
 */
package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.layout;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ay.ftresthome.MainActivity;
import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Test
    public void readingAMessageLowersTheBadgeAndOpensItsOrder() throws Exception {
        TestSupport.server();
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.tv_badge);
        // The unread count arrives from the server after setup, so the test waits for it.
        waitUntil(() -> badge.getText().toString().equals("2"));

        main.findViewById(R.id.iv_icon).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, started).setup().get();
        RecyclerView list = messages.findViewById(R.id.list_message);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Rows only exist as children once the list is laid out.
        layout(list);
        // Newest first: the unread message about the order to rate.
        assertEquals("订单编号:T202405000010", ((TextView) list.getChildAt(0).findViewById(R.id.text_order_id)).getText());
        list.getChildAt(0).findViewById(R.id.msg_body).performClick();
        // The badge of the first main screen updates, not just the list.
        waitUntil(() -> badge.getText().toString().equals("1"));
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order is passed as JSON text under "task".
        assertEquals(10, JSON.parseObject(detail.getStringExtra("task")).getIntValue("id"));

        // The server keeps it read: a new count and a second tap leave the badge at one.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ((TextView) again.findViewById(R.id.tv_badge)).getText().toString().equals("1"));
        list.getChildAt(0).findViewById(R.id.msg_body).performClick();
        // The second tap still opens the order; only the badge must stay the same.
        waitUntil(() -> shadowOf(messages).getNextStartedActivity() != null);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_badge)).getText().toString());
    }
}
