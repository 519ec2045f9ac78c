/*
 * Robolectric tests of the organisation screens, run against the test server after a login. The
 * map first marks areas, and a tap marks an area's organisations. Other tests cover the list, the
 * detail page, and the address map that hands the route to a map app. Marker ids come from each
 * overlay's extra info and started screens from Robolectric's queue of started intents; pickers
 * are chosen in whatever bottom sheet is showing.
 */
package com.ay.ftresthome.activities;

import static com.ay.ftresthome.TestSupport.click;
import static com.ay.ftresthome.TestSupport.loginAs;
import static com.ay.ftresthome.TestSupport.type;
import static com.ay.ftresthome.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ay.ftresthome.R;
import com.ay.ftresthome.TestSupport;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrganTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Unlike OrderTest, the login's result is asserted, so a failed login stops each test
        // here.
        assertTrue(loginAs("13800000001", "123456"));
    }

    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map_view)).getMap();
    }

    /**
     * Reads the "organId" each overlay carries in its extra info, in overlay order, so the
     * comparisons below check order as well as content.
     */
    private static List<String> organIds(BaiduMap map) {
        List<String> ids = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            ids.add(overlay.getExtraInfo().getString("organId"));
        }
        return ids;
    }

    /** Picks a choice in the bottom sheet that is showing. */
    private static void choose(int id) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so the map or list has changed before
        // the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next started screen,
        // or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mapShowsAreasThenTheirOrganisationsFiltersAndSearches() throws Exception {
        OrganMapActivity activity = Robolectric.buildActivity(OrganMapActivity.class).setup().get();
        BaiduMap map = map(activity);
        waitUntil(() -> map.getOverlays().size() == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_search_type).getVisibility());
        assertEquals(9f, map.getMapStatus().zoom, 0);
        assertEquals(32.49, map.getMapStatus().target.latitude, 1e-9);

        // The fourth area has no organisations under it, so tapping it shows a toast. Tapping the
        // first area then shows its three organisations at zoom 13.
        map.performMarkerClick((Marker) map.getOverlays().get(3));
        assertEquals("没有子机构了", ShadowToast.getTextOfLatestToast());
        map.performMarkerClick((Marker) map.getOverlays().get(0));
        assertEquals(List.of("1001", "1002", "1003"), organIds(map));
        assertEquals(13f, map.getMapStatus().zoom, 0);
        // Tapping an organisation marker opens its detail screen; the second marker carries id
        // 1002.
        map.performMarkerClick((Marker) map.getOverlays().get(1));
        Intent detail = next(activity);
        assertEquals(OrganDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("orgId"));

        // Back is consumed at the organisation level: it returns to the four areas at zoom 9
        // instead of leaving the screen.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(4, map.getOverlays().size());
        assertEquals(9f, map.getMapStatus().zoom, 0);

        click(activity, R.id.tv_organ_type);
        choose(R.id.yanglao);
        assertEquals(List.of("1001", "1006"), organIds(map));

        type(activity, R.id.et_search, "敬老");
        click(activity, R.id.tv_search);
        // The result 1005 is not among the filtered 1001 and 1006, so the search is not narrowed
        // by the type choice; no match gives a toast.
        assertEquals(List.of("1005"), organIds(map));
        type(activity, R.id.et_search, "医院");
        click(activity, R.id.tv_search);
        assertEquals("没有搜索到符合条件的数据", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tv_organ_list);
        assertEquals(OrganListActivity.class.getName(), next(activity).getComponent().getClassName());
        click(activity, R.id.tv_tuli);
        // The tv_tuli button sends a broadcast with this action; get(0) is the first broadcast
        // sent in this test.
        assertEquals("com.ay.ftresthome.DrawerLayout.OPEN_ACTION",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void listIsFilteredSearchedAndCallsAnOrganisation() throws Exception {
        OrganListActivity activity = Robolectric.buildActivity(OrganListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_filter).getVisibility());

        click(activity, R.id.tv_organ_type);
        choose(R.id.shequ);
        assertEquals(1, list.getAdapter().getItemCount());

        // As on the map, the search result (3) outnumbers the filtered list (1), so searching
        // ignores the type; an empty search brings back all 6.
        type(activity, R.id.et_search, "养老");
        click(activity, R.id.tv_search);
        assertEquals(3, list.getAdapter().getItemCount());
        type(activity, R.id.et_search, "医院");
        click(activity, R.id.tv_search);
        assertEquals("未找到符合条件的机构", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_search, "");
        click(activity, R.id.tv_search);
        assertEquals(6, list.getAdapter().getItemCount());

        // Without measure and layout the RecyclerView has no child views and getChildAt(0) would
        // be null; measure(0, 0) passes unspecified specs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("负责人: 王芳", ((TextView) row.findViewById(R.id.tv_person_liable)).getText().toString());
        // The phone button opens the dialer through ACTION_DIAL with a tel: URI, not a direct
        // call.
        row.findViewById(R.id.tv_call_phone).performClick();
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0523-86210001", dial.getDataString());
        row.performClick();
        assertEquals("1001", next(activity).getStringExtra("orgId"));
    }

    @Test
    public void organisationPageLeadsTheWayThereThroughAMapApp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganDetailActivity.class)
                .putExtra("orgId", "1005");
        ActivityController<OrganDetailActivity> detailScreen = Robolectric.buildActivity(OrganDetailActivity.class, intent).setup();
        OrganDetailActivity detail = detailScreen.get();
        TextView name = detail.findViewById(R.id.tv_organ_name);
        // The name appears once the organisation has loaded, so it marks the page as ready; the
        // map is then centred on the organisation's latitude.
        waitUntil(() -> "高港区敬老院".equals(name.getText().toString()));
        assertEquals("150", ((TextView) detail.findViewById(R.id.tv_bed_total_count)).getText().toString());
        assertEquals("固话：0523-86920005", ((TextView) detail.findViewById(R.id.phone)).getText().toString());
        assertEquals(32.325, map(detail).getMapStatus().target.latitude, 1e-9);

        click(detail, R.id.layout_navigation);
        Intent way = next(detail);
        assertEquals(OrganAddressMapActivity.class.getName(), way.getComponent().getClassName());
        // The address screen is built from the intent the detail screen started, so it gets the
        // same extras.
        ActivityController<OrganAddressMapActivity> addressScreen = Robolectric.buildActivity(OrganAddressMapActivity.class, way).setup();
        OrganAddressMapActivity address = addressScreen.get();
        assertEquals("高港区永安洲镇江城路6号", ((TextView) address.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(119.89, ((Marker) map(address).getOverlays().get(0)).getPosition().longitude, 1e-9);

        click(address, R.id.tv_navigation);
        choose(R.id.baidu);
        Intent route = next(address);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The Baidu choice starts ACTION_VIEW with a driving route whose destination gives
        // latitude, then longitude, then the organisation's name.
        assertEquals("baidumap://map/direction?destination=latlng:32.325,119.89|name:高港区敬老院&mode=driving",
                route.getDataString());

        // A map app that is not installed: the screen says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(address, R.id.tv_navigation);
        choose(R.id.gaode);
        assertEquals("您还没有安装高德地图", ShadowToast.getTextOfLatestToast());

        // Leaving the screens ends their maps.
        addressScreen.pause().stop().destroy();
        detailScreen.pause().stop().destroy();
        assertTrue(map(address).getOverlays().isEmpty());
        assertTrue(map(detail).getOverlays().isEmpty());
    }

    @Test
    public void pageWithoutAnOrganisationIdSaysSo() {
        Robolectric.buildActivity(OrganDetailActivity.class).setup();
        assertEquals("获取机构ID为空", ShadowToast.getTextOfLatestToast());
    }
}
