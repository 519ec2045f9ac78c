/*
 * Robolectric tests of the order screens: the state pages of the order list, the detail screen
 * opened by order id, payment through the PayTask stub, rating, and the distance screen. Each test
 * starts from TestSupport.server() and a login. It then uses waitUntil for loads that finish after
 * the triggering call, before asserting. Only the static PayTask.paid carries over between tests,
 * and tearDown puts it back to false.
 */
package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.next;
import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;
import com.ay.ftresthome.model.Order;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        loginAs("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // PayTask.paid is static, so it outlives a test; without this reset the paying test would
        // make later payments succeed.
        PayTask.paid = false;
    }

    /** The list of one page (0 未完成, 1 待付款, 2 待评价, 3 全部) of the orders screen. */
    private static RecyclerView page(OrderListActivity activity, int index) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<container
        // id>:<position>", so index 2 finds the fragment at position 2. The list in that fragment
        // is an UltimateRecyclerView, whose mRecyclerView holds the adapter.
        return ((UltimateRecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + index)
                .getView().findViewById(R.id.list_order)).mRecyclerView;
    }

    private static int rows(OrderListActivity activity, int index) {
        return page(activity, index).getAdapter().getItemCount();
    }

    /** The detail screen of a seeded order, opened as a message opens it, with the order's JSON. */
    private static OrderDetailActivity detail(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("task", "{\"id\":" + id + "}");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The order number is shown once the order has loaded, so a non-empty number marks the
        // screen as ready.
        waitUntil(() -> activity.findViewById(R.id.text_order_num) != null
                && !((TextView) activity.findViewById(R.id.text_order_num)).getText().toString().isEmpty());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersByStatePageByPageOpenedAndCancelled() throws Exception {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Each page fills on its own: 7 unfinished, 2 awaiting payment, 2 awaiting rating, and the
        // first 10 of all orders.
        waitUntil(() -> rows(activity, 0) == 7 && rows(activity, 1) == 2 && rows(activity, 2) == 2
                && rows(activity, 3) == 10);
        // Scrolling far past the end reaches the bottom of the list, which asks for the next
        // batch; all orders then grow from 10 to 12.
        page(activity, 3).scrollBy(0, 100000);
        waitUntil(() -> rows(activity, 3) == 12);

        RecyclerView unfinished = page(activity, 0);
        unfinished.getChildAt(0).findViewById(R.id.btn_look_detail).performClick();
        OrderDetailActivity detail = next(activity, OrderDetailActivity.class);
        String number = text(detail, R.id.text_order_num);
        assertEquals("T202405000007", number);

        unfinished.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the cancel toast, the unfinished page drops from 7 to 6 and the all page is back
        // to its first batch of 10.
        waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast())
                && rows(activity, 0) == 6 && rows(activity, 3) == 10);
        // Scrolling to the top first lets the next scroll reach the end anew and load more; 11
        // instead of 12 shows the cancelled order no longer counts there.
        page(activity, 3).scrollBy(0, -100000);
        page(activity, 3).scrollBy(0, 100000);
        waitUntil(() -> rows(activity, 3) == 11);
    }

    @Test
    public void anOrderIsPaidOnlyWhenThePayerPays() throws Exception {
        // The orders screen is turned (made anew) before the payment; its pages still follow it.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().recreate().get();
        waitUntil(() -> rows(list, 2) == 2);
        OrderDetailActivity unpaid = detail(8);
        assertFalse(unpaid.findViewById(R.id.btn_distance).isEnabled());
        click(unpaid, R.id.btn_multi);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay).performClick();
        // With PayTask.paid false the stub answers resultStatus 6001, which the screen shows as a
        // failure toast.
        waitUntil(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh detail screen for order 8 still shows it unfinished and offers payment, so the
        // failed attempt changed nothing.
        OrderDetailActivity activity = detail(8);
        assertEquals("订单未完成", text(activity, R.id.text_pay_type));
        assertEquals("支付该工单", text(activity, R.id.btn_multi));
        // Now the stub posts the trade to the order string's notify_url and answers 9000.
        PayTask.paid = true;
        click(activity, R.id.btn_multi);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay).performClick();
        waitUntil(() -> "支付宝".equals(text(activity, R.id.text_pay_type)));
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("评价该工单", text(activity, R.id.btn_multi));
        // The list, recreated before the payment, still updates: awaiting payment falls from 2 to
        // 1 and awaiting rating rises from 2 to 3.
        waitUntil(() -> rows(list, 1) == 1 && rows(list, 2) == 3);
    }

    @Test
    public void anOrderIsRatedWithStarsAndTheRatingShown() throws Exception {
        OrderDetailActivity activity = detail(10);
        click(activity, R.id.btn_multi);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_comment)).setText("服务很好");
        sheet.findViewById(R.id.btn_submit).performClick();
        // A comment alone is refused: with no stars the screen asks for a score.
        assertEquals("请您为该订单打分", ShadowToast.getTextOfLatestToast());

        ((SimpleRatingBar) sheet.findViewById(R.id.rating_bar)).setRating(4);
        sheet.findViewById(R.id.btn_submit).performClick();
        // Once the rating is saved the button switches to viewing it, which opens a screen with
        // the same 4 stars and comment.
        waitUntil(() -> "查看评价".equals(text(activity, R.id.btn_multi)));
        assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.btn_multi);
        EvaluateDetailActivity rating = next(activity, EvaluateDetailActivity.class);
        assertEquals(4f, ((SimpleRatingBar) rating.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals("服务很好", text(rating, R.id.text_comment));
    }

    @Test
    public void theDistanceOfAnOrderUnderWay() throws Exception {
        OrderDetailActivity activity = detail(5);
        click(activity, R.id.btn_distance);
        DistanceActivity distance = next(activity, DistanceActivity.class);
        assertEquals("距离约1.78公里", text(distance, R.id.text_distance));
    }
}
