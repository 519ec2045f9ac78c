/*
 * Robolectric tests of the elder screens: the linked list, linking a new elder in three steps,
 * editing, deleting, the one-card form, the wallet and picking an elder for an order. setUp starts
 * the stub server, logs in as user "1", writes a seeded picture to the public pictures folder as
 * photo.png, points the stub camera at it and grants the camera and storage permissions. Helpers
 * lay out lists at a fixed size, drive picker screens and hand their results back, and wait for
 * OkHttpUtils to go idle. Tests check screens, toasts and, through server.api(ElderApi.class), the
 * records the server stored.
 */
package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.next;
import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.type;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.model.Order;
import com.ay.ftresthome.utils.IDCardUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ElderApi;
import stubserver.Seed;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ElderTest {
    /**
     * Kept so tests can read back the elder records the app saved.
     */
    private StubServer server;
    /**
     * The one picture both the stub camera and the gallery picks return; its name is checked in
     * stored paths.
     */
    private File picture;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        loginAs("13800000001", "123456");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        picture = new File(pictures, "photo.png");
        Files.write(picture.toPath(), Seed.bytes("qrcode.png"));
        System.setProperty("stub.camera.image", picture.getAbsolutePath());
        // Granted up front so camera and gallery open without a permission prompt; the one-card
        // test denies one again on purpose.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits until no request is under way and its reply has been handed to the screen. */
    private static void settle() throws InterruptedException {
        // Both counts must be zero: a call can sit queued before it runs.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        // Idling the main looper runs the reply callbacks the network threads posted to the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Exact 1080 by 8000 pixels lays out every row a short list has; a row still off screen
        // has no view holder, and the call below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int listId) {
        // Reads the adapter, not the children, so the count is right even before any layout.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private ActivityController<ElderListActivity> openList() throws Exception {
        ActivityController<ElderListActivity> list = Robolectric.buildActivity(ElderListActivity.class).setup();
        // The elders come from the server after setup, so the list is only returned once it has
        // rows.
        waitUntil(() -> count(list.get(), R.id.list_elder) > 0);
        return list;
    }

    /** Starts the screen the activity asked for, as the system would. */
    @SuppressWarnings("unchecked")
    /** Hands what a started screen returned back to the screen that started it. */
    private static void answer(Activity from, Activity started) {
        // Peeks rather than pops, leaving the request in the queue for the caller to remove.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    private static void photo(Activity add, int id, Class<? extends Activity> picker) throws Exception {
        // Cleared so the wait below only sees the toast of this upload, not one from an earlier
        // photo.
        ShadowToast.reset();
        click(add, id);
        // Builds the picker from the intent the add screen asked for, as the system would.
        Activity started = Robolectric.buildActivity(picker, shadowOf(add).peekNextStartedActivityForResult().intent).setup().get();
        // The camera screen's capture is driven by clicking its content and its first child; a
        // gallery picker instead gets its first image clicked.
        if (started instanceof CameraActivity) {
            started.findViewById(android.R.id.content).performClick();
            ((android.view.ViewGroup) started.findViewById(android.R.id.content)).getChildAt(0).performClick();
        } else {
            ListView images = (ListView) ((android.view.ViewGroup) started.findViewById(android.R.id.content)).getChildAt(0);
            images.performItemClick(null, 0, 0);
        }
        answer(add, started);
        // Pops the request that answer only peeked, so the next photo call finds its own.
        shadowOf(add).getNextStartedActivityForResult();
        waitUntil(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listShowsMyLinkedElders() throws Exception {
        // User "1" has two linked elders; row 1 shows its name, gender and an unsubmitted one-card
        // status.
        ElderListActivity list = openList().get();
        assertEquals(2, count(list, R.id.list_elder));
        View row = row(list, R.id.list_elder, 1);
        assertEquals("姓名 : 王德福", text(row, R.id.text_elder_name));
        assertEquals("性别 : 男", text(row, R.id.text_elder_gender));
        assertEquals("一卡通状态：未提交", text(row, R.id.tv_apply2));
        row(list, R.id.list_elder, 0).findViewById(R.id.btn_elder_qrcode).performClick();
        // The QR code is shown in the dialog's custom area and loads asynchronously, hence the
        // wait for a drawable.
        ImageView qrCode = (ImageView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        waitUntil(() -> qrCode.getDrawable() != null);
        // Taps the health report of row 1's elder, not the row whose QR code was opened.
        row.findViewById(R.id.btn_elder_health_report).performClick();
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("王德福的健康报告", report.getStringExtra("title"));
        // Fetches the page the "data" extra names and checks it shows the age IDCardUtil computes
        // from that elder's ID number.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(report.getStringExtra("data")).build()).execute()) {
            assertTrue(page.body().string().contains("年龄: " + IDCardUtil.getAgeByIdCard("410581194208053014") + "岁"));
        }
    }

    @Test
    public void linkANewElderThroughTheThreeSteps() throws Exception {
        ActivityController<ElderListActivity> list = openList();
        // Linking takes three steps: ID card photos, then typed details and a self photo, then
        // household photos and an area.
        click(list.get(), R.id.btn_add_elder);
        AddOldManActivity add = next(list.get(), AddOldManActivity.class);
        photo(add, R.id.iv_card_front, CameraActivity.class);
        photo(add, R.id.iv_card_back, CameraActivity.class);
        click(add, R.id.btn_next);
        type(add, R.id.et_card_name, "赵大山");
        type(add, R.id.et_card_num, "410502197001010015");
        type(add, R.id.et_card_address, "安阳市文峰区南大街5号");
        type(add, R.id.et_phone, "13900000099");
        click(add, R.id.iv_confirm);
        // The self photo goes through the system camera, which is told where to write by
        // EXTRA_OUTPUT.
        Uri output = shadowOf(add).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where the FileProvider address points (root "ay_image" is external ay_image/)
        Files.copy(picture.toPath(), new File(Environment.getExternalStorageDirectory(), output.getPath()).toPath());
        ShadowToast.reset();
        // The result carries no data; the app reads the photo from the output location filled in
        // above.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitUntil(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        click(add, R.id.btn_next);
        photo(add, R.id.iv_hu_main, MultiImageSelectorActivity.class);
        photo(add, R.id.iv_hu_person, MultiImageSelectorActivity.class);

        click(add, R.id.layout_select_hu);
        // The area screen is built from the request, as photo does for pickers.
        ChooseAreaActivity area = Robolectric.buildActivity(ChooseAreaActivity.class,
                shadowOf(add).peekNextStartedActivityForResult().intent).setup().get();
        ListView tree = area.findViewById(R.id.recyclerView);
        waitUntil(() -> tree.getAdapter() != null);
        // Clicking the first node opens it, after which its child at position 1 is the district
        // whose check box picks the area and finishes the screen.
        tree.performItemClick(null, 0, 0);
        CheckBox district = tree.getAdapter().getView(1, null, tree).findViewById(R.id.cb_node);
        district.performClick();
        assertTrue(area.isFinishing());
        answer(add, area);
        assertEquals("安阳市,文峰区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());

        click(add, R.id.btn_next);
        // The ID number first typed gives an age under 60, so the final step is refused with a
        // toast.
        assertEquals("请您添加年龄超过60岁的老人!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_card_num, "410502194506070028");
        click(add, R.id.btn_next);
        waitUntil(add::isFinishing);
        assertEquals("添加成功,您可以在用户列表中查看!", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the list reload, and the new elder is third with the picked
        // area as address.
        list.pause().resume();
        waitUntil(() -> count(list.get(), R.id.list_elder) == 3);
        View row = row(list.get(), R.id.list_elder, 2);
        assertEquals("姓名 : 赵大山", text(row, R.id.text_elder_name));
        assertEquals("地址 : 安阳市,文峰区", text(row, R.id.text_elder_address));
    }

    @Test
    public void editAnElderKeepsItsPhotos() throws Exception {
        ActivityController<ElderListActivity> list = openList();
        // Editing row 0 passes all three steps without touching any photo; only the phone changes.
        row(list.get(), R.id.list_elder, 0).findViewById(R.id.btn_elder_edit).performClick();
        AddOldManActivity add = next(list.get(), AddOldManActivity.class);
        click(add, R.id.btn_next);
        type(add, R.id.et_phone, "13700000000");
        click(add, R.id.btn_next);
        click(add, R.id.btn_next);
        waitUntil(add::isFinishing);
        assertEquals("修改用户信息成功!", ShadowToast.getTextOfLatestToast());
        com.alibaba.fastjson.JSONObject elder = server.api(ElderApi.class).record("1", 1);
        assertEquals("13700000000", elder.getString("elderMobile"));
        // The stored registration images still name the household-main and self photos, separated
        // by a semicolon.
        assertTrue(elder.getString("regImg").matches(".*hu_main.png;.*hu_self.png"));
    }

    @Test
    public void deleteAnElder() throws Exception {
        ActivityController<ElderListActivity> list = openList();
        // Row 1's delete asks for confirmation; the positive button removes it, leaving the other
        // elder alone.
        row(list.get(), R.id.list_elder, 1).findViewById(R.id.btn_elder_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> count(list.get(), R.id.list_elder) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("姓名 : 张桂兰", text(row(list.get(), R.id.list_elder, 0), R.id.text_elder_name));
    }

    @Test
    public void fillInAndSubmitTheOneCardForm() throws Exception {
        ActivityController<ElderListActivity> list = openList();
        row(list.get(), R.id.list_elder, 1).findViewById(R.id.linear_cartoon).performClick();
        Cartoon_Activity card = next(list.get(), Cartoon_Activity.class);
        // The one-card form fills the elder's name from the server, so typing waits until it has
        // arrived.
        waitUntil(() -> "王德福".equals(((TextView) card.findViewById(R.id.tv_name)).getText().toString()));
        type(card, R.id.cart_kahao_edit, "6230580000000000012");
        click(card, R.id.cart_bank_linear);
        // settle lets the bank list load before the popup is read.
        settle();
        RecyclerView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.bank_recycler);
        // measure(0, 0) is an unspecified size; the explicit layout then gives rows views so
        // position 1 can be tapped.
        banks.measure(0, 0);
        banks.layout(0, 0, 1080, 2000);
        banks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("中国建设银行", ((TextView) card.findViewById(R.id.cart_bank_text)).getText().toString());
        // without the right to read pictures the app asks for it instead of opening the gallery
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(card, R.id.cart_zhaopian_img);
        assertNotNull(shadowOf(card).getLastRequestedPermission());
        // The denied attempt may have queued a started screen; clearing makes the next pop the
        // picker of the granted attempt.
        shadowOf(card).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(card, R.id.cart_zhaopian_img);
        Intent pick = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits for the picked picture's upload to finish before the next slot.
        settle();
        // a picker left without a picture uploads nothing into its slot
        click(card, R.id.cart_bankzheng_img);
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // Submitting stores bank code "2" for the second bank and the picked photo's path, and
        // moves the list row to submitted, awaiting review.
        click(card, R.id.cart_determine_button);
        waitUntil(card::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        com.alibaba.fastjson.JSONObject elder = server.api(ElderApi.class).record("1", 2);
        assertEquals("2", elder.getString("oneCardOpenBank"));
        assertTrue(elder.getString("oneCardImg").endsWith("photo.png"));

        list.pause().resume();
        waitUntil(() -> "一卡通状态：已提交未审核".equals(text(row(list.get(), R.id.list_elder, 1), R.id.tv_apply2)));
    }

    @Test
    public void seeAnEldersWalletAndOpenAPaidRecord() throws Exception {
        ActivityController<ElderListActivity> list = openList();
        // Opens row 0's wallet, which shows its balance and title and lists paid records.
        row(list.get(), R.id.list_elder, 0).findViewById(R.id.btn_elder_wallet).performClick();
        WalletActivity wallet = next(list.get(), WalletActivity.class);
        // The wallet list wraps its RecyclerView; the inner one holds the adapter and rows.
        RecyclerView records = ((UltimateRecyclerView) wallet.findViewById(R.id.list_record)).mRecyclerView;
        waitUntil(() -> records.getAdapter().getItemCount() > 0);
        assertEquals("¥128.50", ((TextView) wallet.findViewById(R.id.text_balance)).getText().toString());
        assertEquals("张桂兰的电子钱包", wallet.getSupportActionBar().getTitle().toString());
        records.measure(0, 0);
        // Laying out gives the first record a view holder, so it can be read and tapped.
        records.layout(0, 0, 1080, 4000);
        View record = records.findViewHolderForAdapterPosition(0).itemView;
        String number = text(record, R.id.text_order_num);
        record.performClick();
        Intent detail = shadowOf(wallet).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped record as a serialized Order with the same number.
        Order order = (Order) detail.getSerializableExtra("order");
        assertEquals(number, order.getNumber());
        assertEquals("5", order.getPayType());

        // a pull to refresh that fails leaves no rows of the list it emptied (the pull's spinner calls
        // the listener when its animation ends, an end that Robolectric never draws)
        TestSupport.offline();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(records.getParent())).onRefresh();
        waitUntil(() -> "连接服务器失败!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed refresh no rows are left on screen.
        assertEquals(0, records.getChildCount());
    }

    @Test
    public void pickTheElderForAnOrder() throws Exception {
        // The select screen lists the same two elders; confirming with none picked only shows a
        // toast.
        SelectElderListActivity select = Robolectric.buildActivity(SelectElderListActivity.class).setup().get();
        waitUntil(() -> count(select, R.id.list_select_elder) == 2);
        shadowOf(select).clickMenuItem(R.id.menu_sure);
        assertEquals("您还没有选择老人!", ShadowToast.getTextOfLatestToast());
        row(select, R.id.list_select_elder, 1).findViewById(R.id.btn_elder_select).performClick();
        shadowOf(select).clickMenuItem(R.id.menu_sure);
        // After picking row 1, confirming returns RESULT_OK with that Elder under "elder".
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("王德福", ((Elder) shadowOf(select).getResultIntent().getSerializableExtra("elder")).getElderName());
    }
}
