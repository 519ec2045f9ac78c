/*
 * Robolectric tests of the allowance flows: the multi-page record form reached from an ID-card
 * check, editing a record held by another account, applying for a linked elder with a drawn
 * signature, applying again after a refusal, refusal when no bank can be chosen, and the totals
 * and paged payment list. Picture steps go through photo. It opens the screen the form starts for
 * a result, picks or taps the first item, hands the result back with answer, and waits for the
 * upload toast. Results are checked on screen and in the server's records, which tests also seed
 * directly through its API objects.
 */
package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.started;
import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.drag;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.type;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.model.ElderfindBean;
import com.ay.ftresthome.utils.HttpUtil;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ElderApi;
import stubserver.GoldApi;
import stubserver.Seed;
import stubserver.StubServer;
import stubserver.Uploads;

@RunWith(RobolectricTestRunner.class)
public class AllowanceTest {
    /**
     * Kept so tests can seed and read GoldApi, ElderApi and Uploads state directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Writes seed image bytes to a file in the public pictures folder so there is a real
        // picture on disk to pick or take; its path goes into a system property.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picture = new File(pictures, "photo.png");
        Files.write(picture.toPath(), Seed.bytes("qrcode.png"));
        System.setProperty("stub.camera.image", picture.getAbsolutePath());
        new File(Environment.getExternalStorageDirectory(), "ay_image").mkdirs();
        // Granting camera and storage permissions up front means the picture screens find them
        // already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Hands what a started screen returned back to the screen that started it. */
    private static void answer(Activity from, Activity started) {
        // This pops the pending request, so answer is called once per started screen; started()
        // only peeks, which leaves the request here for this call.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // receiveResult matches the request intent to its request code and calls the starter's
        // onActivityResult with the code and data the started screen set.
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Taps the view, takes or picks the picture in the screen it opens, and waits for the upload. */
    private static void photo(Activity screen, int id) throws Exception {
        // Clearing toasts first keeps an earlier upload's success toast from ending the wait at
        // once.
        ShadowToast.reset();
        click(screen, id);
        // The form decides which picker opens; a picker that is not the camera screen is built as
        // the image selector.
        String picker = shadowOf(screen).peekNextStartedActivityForResult().intent.getComponent().getClassName();
        Class<? extends Activity> type = picker.equals(CameraActivity.class.getName())
                ? CameraActivity.class : MultiImageSelectorActivity.class;
        Activity started = started(screen, type);
        // The picker's layout root is read from the content frame: a list is picked by its first
        // row, and any other view is tapped.
        View content = ((ViewGroup) started.findViewById(android.R.id.content)).getChildAt(0);
        if (content instanceof ListView) {
            ((ListView) content).performItemClick(null, 0, 0);
        } else {
            content.performClick();
        }
        answer(screen, started);
        waitUntil(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Idling lets any selection callback posted to the main looper run before the form is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying the list out creates its row holders;
        // findViewHolderForAdapterPosition gives null for a position that wasn't laid out, and
        // this line would then throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The home tile's check: the server's answer as the record form's extras. */
    private static Intent check(String idCard) throws Exception {
        // Sends HttpUtil's headers and USER_ID, so loginAs must have run first.
        Request request = new Request.Builder().url("http://203.0.113.10:8088/api/gold/findElderAndGoldByIdCardNo")
                .headers(okhttp3.Headers.of(HttpUtil.getHeaders()))
                .post(new FormBody.Builder().add("userId", HttpUtil.USER_ID).add("idCardNo", idCard).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            com.alibaba.fastjson.JSONObject reply = JSON.parseObject(response.body().string());
            // A reply code other than 1 fails the test here; the data is then parsed into the bean
            // the form reads and passed with isHasData set.
            assertEquals(1, reply.getIntValue("code"));
            return new Intent(RuntimeEnvironment.getApplication(), FindIdAddActivity.class)
                    .putExtra("elder", JSON.parseObject(reply.getString("data"), ElderfindBean.class))
                    .putExtra("isHasData", true).putExtra("idcard", idCard);
        }
    }

    /** Picks a bank in the popup the bank row opens. */
    private static void bank(Activity screen, int position) throws Exception {
        click(screen, R.id.tv_beank_linear);
        // The popup may appear only later, so the application's latest popup window is polled
        // before the bank list inside it is read.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bank_recycler), position).performClick();
    }

    @Test
    public void fillInAndSubmitTheAllowanceRecord() throws Exception {
        loginAs("13800000001", "123456");
        // The form starts from the server's data for the checked card; from here on, each btn_next
        // click moves it on by one page.
        FindIdAddActivity form = Robolectric.buildActivity(FindIdAddActivity.class, check("410502194001010011")).setup().get();
        photo(form, R.id.iv_card_front);
        photo(form, R.id.iv_card_back);
        click(form, R.id.btn_next);
        type(form, R.id.et_card_name, "孙玉梅");
        type(form, R.id.et_card_address, "安阳市文峰区中华路1号");
        type(form, R.id.et_name, "孙军");
        type(form, R.id.et_person_phone, "13800000001");
        select(form, R.id.sp_help_type, 2);
        click(form, R.id.iv_confirm);
        // This picture is reached through a dialog's option rather than an activity view, so it is
        // picked by hand instead of with photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Activity gallery = started(form, MultiImageSelectorActivity.class);
        ((ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Reset before the result is handed back, so only this upload's toast ends the wait.
        ShadowToast.reset();
        answer(form, gallery);
        waitUntil(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        click(form, R.id.btn_next);
        photo(form, R.id.iv_hu_main);
        photo(form, R.id.iv_hu_person);
        click(form, R.id.layout_select_hu);
        ChooseAreaActivity area = started(form, ChooseAreaActivity.class);
        ListView tree = area.findViewById(R.id.recyclerView);
        // The area tree fills asynchronously; the first row is expanded by an item click, then the
        // checkbox in a second-row view built through getView is ticked.
        waitUntil(() -> tree.getAdapter() != null);
        tree.performItemClick(null, 0, 0);
        ((CheckBox) tree.getAdapter().getView(1, null, tree).findViewById(R.id.cb_node)).performClick();
        answer(form, area);
        click(form, R.id.btn_next);
        assertEquals("孙玉梅", ((TextView) form.findViewById(R.id.tv_card_name)).getText().toString());
        type(form, R.id.et_bank_id, "6221880000000009");
        bank(form, 0);
        photo(form, R.id.iv_add_bank_phone);

        // An ID number with a later birth date is refused locally at submit with a toast, with no
        // wait; switching back to the checked card's number lets the submit go through.
        type(form, R.id.et_card_num, "410502197001010031");
        click(form, R.id.btn_next);
        assertEquals("请您添加年龄超过78岁的老人!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_card_num, "410502194001010011");
        click(form, R.id.btn_next);
        waitUntil(form::isFinishing);
        assertEquals("添加成功,您可以在用户列表中查看!", ShadowToast.getTextOfLatestToast());
        // The stored record is read back from the server: the area is two names joined by a comma,
        // relation and bank are stored as codes, status is 2, and the ID photos are two URLs
        // separated by a semicolon.
        JSONObject record = server.api(GoldApi.class).record("410502194001010011");
        assertEquals("孙玉梅", record.getString("goldName"));
        assertEquals("安阳市,文峰区", record.getString("areaName"));
        assertEquals("1", record.getString("goldLinkRelation"));
        assertEquals("1", record.getString("openBank"));
        assertEquals(2, record.getIntValue("status"));
        assertTrue(record.getString("idCardNoImg").matches("http.*;http.*"));
    }

    @Test
    public void editingAnotherAccountsRecordKeepsItsProofAndSaysSo() throws Exception {
        // The server record is edited in place before login: bankOnly becomes 2, and every proof
        // picture points at one stored upload, with two copies for ID and registration.
        JSONObject record = server.api(GoldApi.class).record("410502193803124024");
        String proof = server.api(Uploads.class).store("/proof.png", Seed.bytes("qrcode.png"));
        record.put("bankOnly", "2");
        record.put("bankOnlyImg", proof);
        for (String photos : new String[]{"idCardNoImg", "regImg"}) {
            record.put(photos, proof + ";" + proof);
        }
        record.put("goldImg", proof);
        loginAs("13800000002", "654321");
        // Logged in as account 2, while the record was seeded for another account.
        FindIdAddActivity form = Robolectric.buildActivity(FindIdAddActivity.class, check("410502193803124024")).setup().get();
        // The first three pages are passed unchanged because their data comes from the record.
        click(form, R.id.btn_next);
        click(form, R.id.btn_next);
        click(form, R.id.btn_next);
        bank(form, 0);
        photo(form, R.id.iv_add_bank_phone);
        photo(form, R.id.iv_add_hu_main);
        photo(form, R.id.iv_add_hu_self);
        type(form, R.id.et_carduser_name, "王强");
        click(form, R.id.btn_next);
        waitUntil(form::isFinishing);
        assertEquals("修改用户信息成功!", ShadowToast.getTextOfLatestToast());
        // The two new bank pictures come first and the seeded proof stays last; the record's
        // userId becomes the editing account's.
        assertTrue(record.getString("bankOnlyImg").matches("http.*;http.*;" + proof));
        assertEquals("2", record.getString("userId"));
    }

    /** A linked elder of the user, as the elder list hands it on. */
    private Elder elder(String userId, int index) {
        // Reads the server's linked-elder row and round-trips it through JSON into the app's Elder
        // model.
        JSONObject linked = server.api(ElderApi.class).eldersOf(userId).get(index);
        return JSON.parseObject(linked.toJSONString(), Elder.class);
    }

    /**
     * Opens the form with the elder and the update flag, moves past the first page and fills the
     * card number, contact and help type, leaving the bank photo and signature to each test.
     */
    private ApplyNewActivity applyForm(Elder elder, boolean update) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyNewActivity.class)
                .putExtra("elder", elder).putExtra("updateflag", update);
        ApplyNewActivity form = Robolectric.buildActivity(ApplyNewActivity.class, intent).setup().get();
        click(form, R.id.btn_next);
        type(form, R.id.et_bank_id, "6227000000000099");
        type(form, R.id.et_name, "李明");
        type(form, R.id.et_phone, "13800000002");
        select(form, R.id.sp_help_type, 2);
        return form;
    }

    private static void sign(ApplyNewActivity form) throws Exception {
        click(form, R.id.iv_qian);
        QianActivity pad = started(form, QianActivity.class);
        click(pad, R.id.btn_save);
        // Saving a blank pad is refused; a 120-pixel downward drag then draws a stroke, so the
        // save returns RESULT_OK.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        drag(pad.findViewById(R.id.sign_view), 120);
        click(pad, R.id.btn_save);
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        // Reset so that only the signature upload's toast ends the wait.
        ShadowToast.reset();
        answer(form, pad);
        waitUntil(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyForALinkedElderWithASignature() throws Exception {
        loginAs("13800000002", "654321");
        ApplyNewActivity form = applyForm(elder("2", 0), false);
        // The bank name is already filled from the elder's data before anything is picked.
        assertEquals("中国建设银行", ((TextView) form.findViewById(R.id.tv_bank_name)).getText().toString());
        photo(form, R.id.iv_add_bank_phone);
        click(form, R.id.btn_next);
        // Submitting without a signature is refused before any request.
        assertEquals("请手写签名", ShadowToast.getTextOfLatestToast());
        sign(form);
        click(form, R.id.btn_next);
        waitUntil(form::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        JSONObject record = server.api(GoldApi.class).record("410502194506070028");
        // The record holds bank code 2 and bankOnly 1, the signature URL resolves to a stored
        // upload, and the elder's list row now has status1 2.
        assertEquals("2", record.getString("openBank"));
        assertEquals("1", record.getString("bankOnly"));
        assertNotNull(server.api(Uploads.class).get(record.getString("goldSign")));
        assertEquals("2", server.api(ElderApi.class).eldersOf("2").get(0).getString("status1"));
    }

    @Test
    public void applyAgainAfterARefusalToAnotherAccount() throws Exception {
        loginAs("13800000001", "123456");
        Elder refused = elder("1", 1);
        // Account 1's second linked elder carries a refusal remark; applying with updateflag true
        // clears it below.
        assertEquals("银行卡号有误", refused.getRemark());
        ApplyNewActivity form = applyForm(refused, true);
        assertEquals("中国农商银行", ((TextView) form.findViewById(R.id.tv_bank_name)).getText().toString());
        photo(form, R.id.iv_add_bank_phone);
        sign(form);
        // tv_other switches the card to another account, after which submit is refused until a
        // picture is added through iv_add_thing.
        click(form, R.id.tv_other);
        click(form, R.id.btn_next);
        assertEquals("请上传认证材料!", ShadowToast.getTextOfLatestToast());
        photo(form, R.id.iv_add_thing);
        click(form, R.id.btn_next);
        waitUntil(form::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        JSONObject record = server.api(GoldApi.class).record("410581194208053014");
        assertEquals("2", record.getString("bankOnly"));
        assertEquals("6227000000000099", record.getString("openBankCard"));
        JSONObject listed = server.api(ElderApi.class).eldersOf("1").get(1);
        assertEquals("2", listed.getString("status1"));
        assertNull(listed.getString("remark"));
    }

    @Test
    public void anAddressOutsideTheBanksDistrictsIsRefused() throws Exception {
        loginAs("13800000002", "654321");
        Elder elder = elder("2", 0);
        // Changing only the address leaves no bank selected, so submit is refused with a toast.
        elder.setElderAddress("安阳市,滑县");
        ApplyNewActivity form = applyForm(elder, false);
        click(form, R.id.btn_next);
        assertEquals("请选择开户银行!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void totalsPerElderLeadToThePaymentsPageByPage() throws Exception {
        loginAs("13800000001", "123456");
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class).setup().get();
        TextView total = detail.findViewById(R.id.tv_total_money);
        // Totals come from the server, so the text is polled until it shows this account's sum of
        // 1800.00.
        waitUntil(() -> "¥1800.00".equals(total.getText().toString()));
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Tapping the first total row starts that elder's payment list, identified by the idCard
        // extra.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("410502193803124024", next.getStringExtra("idCard"));

        ApplyListActivity list = Robolectric.buildActivity(ApplyListActivity.class, next).setup().get();
        assertEquals("张桂兰津贴发放记录", ((TextView) list.findViewById(R.id.tvName)).getText().toString());
        // The list screen uses its own title view and has no support action bar.
        assertNull(list.getSupportActionBar());
        RecyclerView payments = list.findViewById(R.id.recyclerView);
        // The first page holds ten rows.
        waitUntil(() -> payments.getAdapter().getItemCount() == 10);
        // A load-more that fails asks for the same page the next time.
        TestSupport.offline();
        // With every request failing, a pull up from row 9 shows the network error; after the
        // client is restored, the same pull takes the list from 10 to 12 rows.
        pull(list, 9, -300);
        waitUntil(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        OkHttpUtils.initClient(new OkHttpClient());
        // The one-second idle lets any delayed reset in the refresh layout run before the next
        // drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pull(list, 9, -300);
        waitUntil(() -> payments.getAdapter().getItemCount() == 12);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pull(list, 11, -300);
        // A pull past row 11 finds no more data; pulling down from the top then refreshes back to
        // the ten-row first page.
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        pull(list, 0, 300);
        waitUntil(() -> payments.getAdapter().getItemCount() == 10);
    }

    /** Scrolls the list to a row, then drags: up at the end loads more, down at the top refreshes. */
    private static void pull(ApplyListActivity list, int row, float dy) {
        ((RecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(row);
        // Idling applies the scroll before the drag, so the refresh layout sees the list at its
        // end or its top.
        ShadowLooper.idleMainLooper();
        drag(list.findViewById(R.id.smartRefreshLayout), dy);
    }

    @Test
    public void aUserWithoutPaymentsIsToldSo() throws Exception {
        loginAs("13800000002", "654321");
        // The controller isn't kept; only the toast for an account without payments is checked.
        Robolectric.buildActivity(ApplyDetailActivity.class).setup();
        waitUntil(() -> "没有津贴数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
