/*
 * Robolectric tests of the service-ordering flow on the map screen, run against StubServer. They
 * cover nearby organisations and institutions shown as Baidu map markers with their info cards,
 * and the whole order form through to the preview screen and the order stored on the server. Two
 * more preview cases cover sending without an organisation and with an organisation that has no
 * price. Sub-screens are taken with TestSupport helpers, and handBack feeds their results to
 * MainActivity in place of the real activity-result path. Stored orders are read back from
 * OrderApi by id 14.
 */
package com.ay.ftresthome;

import static com.ay.ftresthome.TestSupport.next;
import static com.ay.ftresthome.TestSupport.started;
import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.drag;
import static com.ay.ftresthome.TestSupport.layout;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.type;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.ay.ftresthome.activities.LoginActivity;
import com.ay.ftresthome.activities.OrderPreviewActivity;
import com.ay.ftresthome.activities.SelectAddressonMapAcitvity;
import com.ay.ftresthome.activities.SelectElderListActivity;
import com.ay.ftresthome.activities.SelectOrgActivity;
import com.ay.ftresthome.activities.SelectRequireActivity;
import com.ay.ftresthome.fragments.RequireFragment;
import com.ay.ftresthome.model.Elder;
import com.ay.ftresthome.model.OrgWithPrice;
import com.ay.ftresthome.model.ServiceContent;
import com.ay.ftresthome.model.ServiceType;
import com.ay.ftresthome.utils.DataUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import stubserver.AccountApi;
import stubserver.OrderApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderServiceTest {
    /**
     * Handle on the shared StubServer; tests read stored orders from its OrderApi and reset its
     * AccountApi.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in; the map test removes the user data itself to cover the
        // logged-out path.
        server = TestSupport.server();
        loginAs("13800000001", "123456");
    }

    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map_view)).getMap();
    }

    /** Lets the delayed requests run and waits until the map shows that many markers. */
    private static List<Overlay> markers(Activity activity, int count) throws InterruptedException {
        // waitUntil then covers the network reply. The count must match exactly, so more overlays
        // than expected also keep it waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> map(activity).getOverlays().size() == count);
        return map(activity).getOverlays();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Replays an activity result. The screen must already be finishing. Its result code and intent
     * are delivered to main as the answer to the next recorded startActivityForResult, and the
     * looper is then idled so work posted in response runs.
     */
    private static void handBack(MainActivity main, Activity screen) {
        assertTrue(screen.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first view of the given class, the root included. Returns null if
     * there is none; it is used to reach the date and time pickers inside the dialog.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void organisationsNearTheLocationThenInstitutionsShowOnTheMap() throws Exception {
        // Logged out, the map screen first sends the user to log in, then asks for the location.
        DataUtil.removeUserData(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume. With no user data stored, main starts
        // LoginActivity, which next() then takes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_psd, "123456");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // After login, a pause and resume make main ask for the location permission with request
        // code 1. The second pause and resume, after the grant, let it locate.
        controller.pause().resume();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller.pause().resume();

        // Nearest first; the type-2 organisation is left out and the one in 姜堰 is too far.
        List<Overlay> orgs = markers(main, 3);
        // performMarkerClick returns whether a listener handled the click. The card is the latest
        // dialog, and later marker clicks update this same dialog.
        assertTrue(map(main).performMarkerClick((Marker) orgs.get(0)));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("康乐居家养老服务中心", text(card.getWindow().getDecorView(), R.id.text_org_name));
        assertEquals("助洁服务,助餐服务,助医服务", text(card.getWindow().getDecorView(), R.id.text_service_type));
        // Locating also fills the form's address button with the resolved address.
        assertEquals("江苏省泰州市海陵区鼓楼南路", main.mRequireFragment.btnSelectAddress.getText().toString());

        // With a service chosen, a card without a price for it shows none, not the card shown before.
        ServiceType meals = new ServiceType();
        meals.setName("助餐服务");
        main.mRequireFragment.selectedType = meals;
        main.mRequireFragment.btnSelectRequire.setText(meals.getName());
        // The chosen type is set directly on the fragment instead of through
        // SelectRequireActivity, then the request is repeated at the elder's stored coordinates.
        main.requestOrgsWithPos(new LatLng(main.mRequireFragment.elderLoc.get("lat"), main.mRequireFragment.elderLoc.get("lng")));
        // For this service the reply gives two markers.
        orgs = markers(main, 2);
        map(main).performMarkerClick((Marker) orgs.get(0));
        assertEquals("¥15", text(card.getWindow().getDecorView(), R.id.text_org_price));
        map(main).performMarkerClick((Marker) orgs.get(1));
        assertEquals("海陵区邻里助老站", text(card.getWindow().getDecorView(), R.id.text_org_name));
        assertEquals(View.GONE, card.findViewById(R.id.text_org_price).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.linear_des).getVisibility());

        // Every institution, the one not yet graded too.
        click(main, R.id.radio_ins);
        // Switching to institutions shows four markers and hides the order form fragment.
        List<Overlay> institutions = markers(main, 4);
        assertTrue(map(main).performMarkerClick((Marker) institutions.get(0)));
        View ins = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("泰州市社会福利院", text(ins, R.id.text_ins_name));
        // The bed line joins the bed count and the monthly price: 60 and 2500 give 60个(2500元/月).
        assertEquals("60个(2500元/月)", text(ins, R.id.text_nurse_bed));
        assertEquals(View.GONE, main.mRequireFragment.getView().getVisibility());
    }

    @Test
    public void orderingAServiceStoresTheOrderAndResetsTheForm() throws Exception {
        // Granting the permission before setup lets the first resume locate at once; setUp has
        // already logged in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RequireFragment form = main.mRequireFragment;
        // Waiting for the three organisation markers ensures locating and loading are done before
        // the form is used.
        markers(main, 3);

        click(main, R.id.btn_select_elder);
        SelectElderListActivity elders = started(main, SelectElderListActivity.class);
        RecyclerView elderList = elders.findViewById(R.id.list_select_elder);
        waitUntil(() -> elderList.getAdapter() != null && elderList.getAdapter().getItemCount() == 2);
        layout(elderList);
        // Ticks the first elder's select button and confirms with the menu item; handBack then
        // delivers the choice to main.
        elderList.getChildAt(0).findViewById(R.id.btn_elder_select).performClick();
        shadowOf(elders).clickMenuItem(R.id.menu_sure);
        handBack(main, elders);
        assertEquals("张桂兰", text(form.getView(), R.id.btn_select_elder));

        // The address: the map under the pin is dragged north, to another place.
        click(main, R.id.btn_select_address);
        SelectAddressonMapAcitvity picker = started(main, SelectAddressonMapAcitvity.class);
        // The picker first resolves the address under the pin at the current location.
        waitUntil(() -> text(picker.getWindow().getDecorView(), R.id.tv_address).equals("江苏省泰州市海陵区鼓楼南路"));
        // Dragging the map by 600 pixels moves the point under the pin, and the reverse lookup
        // gives a shorter address.
        drag(picker.findViewById(R.id.map_view), 600);
        waitUntil(() -> text(picker.getWindow().getDecorView(), R.id.tv_address).equals("江苏省泰州市海陵区"));
        click(picker, R.id.btn_submit);
        handBack(main, picker);
        assertEquals("江苏省泰州市海陵区", form.btnSelectAddress.getText().toString());
        // Latitude is compared within 0.001 degrees, so any value from 32.480 to 32.482 passes.
        assertEquals(32.481, form.elderLoc.get("lat"), 0.001);

        click(main, R.id.btn_select_require);
        SelectRequireActivity require = started(main, SelectRequireActivity.class);
        RecyclerView types = require.findViewById(R.id.list_service_type);
        // Four service types load. The first row's project button fills list_service_content with
        // that type's contents.
        waitUntil(() -> types.getAdapter().getItemCount() == 4);
        layout(types);
        types.getChildAt(0).findViewById(R.id.btn_service_project).performClick();
        ListView contents = require.findViewById(R.id.list_service_content);
        // Confirming before any content is picked only shows the please-choose toast.
        click(require, R.id.btn_sure);
        assertEquals("请选择服务内容", ShadowToast.getTextOfLatestToast());
        layout(contents);
        contents.getChildAt(0).performClick();
        type(require, R.id.edit_remark, "请带清洁工具");
        click(require, R.id.btn_sure);
        handBack(main, require);
        assertEquals("助洁服务", form.btnSelectRequire.getText().toString());
        // A new service type sends a new marker request; waiting for three markers lets it finish.
        markers(main, 3);

        // The organisation, cheapest first.
        click(main, R.id.btn_select_org);
        SelectOrgActivity orgs = started(main, SelectOrgActivity.class);
        // The list is the inner RecyclerView of an UltimateRecyclerView, reached through its
        // mRecyclerView field.
        RecyclerView orgList = ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) orgs.findViewById(R.id.list_org)).mRecyclerView;
        waitUntil(() -> orgList.getAdapter().getItemCount() == 3);
        // Sorting by price puts the cheapest organisation first, so child 0 shows 35 per hour.
        click(orgs, R.id.radio_price);
        layout(orgList);
        assertEquals("¥35元/小时", text(orgList.getChildAt(0), R.id.text_price));
        orgList.getChildAt(0).performClick();
        click(orgs, R.id.btn_sure);
        handBack(main, orgs);
        assertEquals("夕阳红护理服务站", form.btnSelectOrg.getText().toString());

        // A chosen time: tomorrow at 15:30.
        click(main, R.id.radio_appointment);
        // Choosing an appointment opens a dialog holding a DatePicker and a TimePicker, which are
        // found by class.
        AlertDialog pickerDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        find(pickerDialog.getWindow().getDecorView(), DatePicker.class).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        TimePicker time = find(pickerDialog.getWindow().getDecorView(), TimePicker.class);
        time.setCurrentHour(15);
        time.setCurrentMinute(30);
        pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expected text is tomorrow in yyyy-MM-dd followed by the picked 15:30, matching what the
        // form shows.
        String when = DateFormat.format("yyyy-MM-dd", tomorrow) + " 15:30";
        assertEquals(when, text(form.getView(), R.id.text_time));

        click(main, R.id.btn_generate_order);
        OrderPreviewActivity preview = started(main, OrderPreviewActivity.class);
        assertEquals("打扫卫生", text(preview.getWindow().getDecorView(), R.id.text_service_content));
        // With one hour assumed, the predicted price equals the organisation's hourly rate of 35.
        assertEquals("¥35(按1小时计)", text(preview.getWindow().getDecorView(), R.id.text_predict_price));
        click(preview, R.id.btn_send_order);
        waitUntil(preview::isFinishing);
        handBack(main, preview);

        // Each field of the stored order carries one form choice; money is the string 35.
        JSONObject order = server.api(OrderApi.class).find(14);
        assertEquals("张桂兰", order.getString("elderName"));
        assertEquals(when, order.getString("serviceTime"));
        assertEquals("请带清洁工具", order.getString("content"));
        assertEquals("打扫卫生", order.getString("serviceName"));
        assertEquals(2, order.getIntValue("serviceOrgId"));
        assertEquals("35", order.getString("money"));
        // After sending, the form returns to its default labels and hides the generate button.
        assertEquals(getString(R.string.select_elder), text(form.getView(), R.id.btn_select_elder));
        assertEquals(View.GONE, form.getView().findViewById(R.id.btn_generate_order).getVisibility());

        // Deleting an elder after the reset leaves the form as it is.
        Elder deleted = new Elder();
        deleted.setId(1);
        // handleMessage is called directly on MainActivity's static handler, so the message runs
        // at once without the looper.
        MainActivity.getHandler().handleMessage(android.os.Message.obtain(null, MainActivity.DELETE_ELDER, deleted));
        assertEquals(getString(R.string.select_require), form.btnSelectRequire.getText().toString());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Builds the intent that OrderPreviewActivity reads, with a fixed elder, address and location,
     * empty content and remark, and serviceTime 现在. Only the service name, type id and
     * organisation vary, and org may be null.
     */
    private static Intent previewOf(String serviceName, int serviceTypeId, OrgWithPrice org) {
        Elder elder = new Elder();
        elder.setId(2);
        elder.setElderName("王德福");
        elder.setElderMobile("13900000012");
        ServiceType type = new ServiceType();
        type.setId(serviceTypeId);
        type.setName(serviceName);
        HashMap<String, Double> loc = new HashMap<>();
        loc.put("lat", 32.4553);
        loc.put("lng", 119.9230);
        return new Intent(RuntimeEnvironment.getApplication(), OrderPreviewActivity.class)
                .putExtra("elder", elder).putExtra("address", "江苏省泰州市海陵区鼓楼南路").putExtra("org", org)
                .putExtra("serviceType", type).putExtra("serviceContent", new ServiceContent())
                .putExtra("elderLoc", loc).putExtra("remark", "").putExtra("serviceTime", "现在");
    }

    @Test
    public void withoutAnOrganisationThePriceRangeShowsAndNowIsSentOnTheTwentyFourHourClock() throws Exception {
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class,
                previewOf("助洁服务", 1, null)).setup().get();
        // With no organisation, the preview shows the type's price range instead, here 30.0 to
        // 45.0.
        waitUntil(() -> text(preview.getWindow().getDecorView(), R.id.text_predict_price).equals("¥30.0~45.0"));
        // The sent time may equal the minute taken before sending or the one after, so the check
        // holds if the clock turns over during the send. It also shows 现在 is sent as a HH:mm time.
        String before = DateFormat.format("yyyy-MM-dd HH:mm", Calendar.getInstance()).toString();
        click(preview, R.id.btn_send_order);
        waitUntil(preview::isFinishing);
        String sent = server.api(OrderApi.class).find(14).getString("serviceTime");
        assertTrue(sent, sent.equals(before)
                || sent.equals(DateFormat.format("yyyy-MM-dd HH:mm", Calendar.getInstance()).toString()));

        // A reply without a minimum (here: the login has expired) shows none, and the preview stays.
        server.api(AccountApi.class).reset();
        // startsWith pins only the lower bound at 0.0; the upper bound of this reply is not
        // asserted.
        OrderPreviewActivity expired = Robolectric.buildActivity(OrderPreviewActivity.class,
                previewOf("助洁服务", 1, null)).setup().get();
        waitUntil(() -> text(expired.getWindow().getDecorView(), R.id.text_predict_price).startsWith("¥0.0~"));
    }

    @Test
    public void anOrganisationWithoutAPriceCanStillBeSent() throws Exception {
        // An organisation with only an id and a name, and no price, used for service type 3.
        OrgWithPrice org = new OrgWithPrice();
        org.setServiceOrgId(1);
        org.setServiceOrgName("康乐居家养老服务中心");
        OrderPreviewActivity preview = Robolectric.buildActivity(OrderPreviewActivity.class,
                previewOf("助浴服务", 3, org)).setup().get();
        click(preview, R.id.btn_send_order);
        waitUntil(preview::isFinishing);
        // With no price, money is stored as an empty string, while receiverName is still filled.
        assertEquals("", server.api(OrderApi.class).find(14).getString("money"));
        assertFalse(server.api(OrderApi.class).find(14).getString("receiverName").isEmpty());
    }
}
