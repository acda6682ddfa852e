/*
 * Robolectric tests of the map picker, driven through the Phone JUnit rule. Each test logs in,
 * reaches the add-merchant form and opens the map. It then taps, types and reads the text dump
 * returned by phone.screen(). assertShows checks substrings of that dump, so each expected string
 * must match its format: a view id, class and quoted text, a rows count, or the map-centre line.
 * The tests cover picking a nearby place, searching by keyword, a search with no match and moving
 * the camera. Each test that confirms a place ends by checking the text written back into tvArea.
 */
package com.NorlaRex.map;

import com.NorlaRex.map.ui.MapActivity;
import com.NorlaRex.map.ui.SearchAddressActivity;
import com.alnerex.distribution.ui.activity.AddMerchantActivity;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.selmera.client.MainJobsTest;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The map pick and the address search, reached from the add-merchant form. */
@RunWith(RobolectricTestRunner.class)
public class MapPickTest {
    @Rule
    public final Phone phone = new Phone();

    /** Launcher → login → distribution tab → pick a device → add merchant → the merchant's address. */
    private void openMap() {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("铺货");
        phone.tap("llChooseDevice");
        // Picks a device from the grid so that btnConfirm leads on to the add-merchant form.
        phone.item("grid", 1);
        phone.tap("btnConfirm");
        phone.tap("llMerchantAddress");
        // The map screen must be on top before the assertions read its centre line and its nearby
        // list.
        assertTrue(phone.top() instanceof MapActivity);
    }

    private void assertShows(String... texts) {
        String screen = phone.screen();
        for (String text : texts) {
            // The failure message includes the whole screen dump, so a failing run shows what was
            // displayed.
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
    }

    @Test
    public void pickAPlaceNearbyAndConfirmIt() {
        openMap();
        assertShows("地图中心 22.54310, 114.05790", "rows=5", "\"深圳市民中心\"", "\"会展中心\"");
        // Choosing a row moves the map centre to that place, and the list still holds five rows
        // afterwards.
        phone.item("recyclerView", 2);
        assertShows("地图中心 22.53550, 114.05940", "rows=5");
        phone.tap("确定");
        assertTrue(phone.top() instanceof AddMerchantActivity);
        // Confirming writes the chosen place's name and address into tvArea, joined with no
        // separator.
        assertShows("tvArea AppCompatTextView \"会展中心福田区福华三路\"");
    }

    @Test
    public void searchAnAddressInTheCityMovesTheMapThere() {
        openMap();
        phone.tap("iv_map_search");
        assertTrue(phone.top() instanceof SearchAddressActivity);
        phone.type("searchEdit", "海岸");
        assertShows("rows=1", "\"海岸城\"", "\"南山区文心五路33号\"");
        // Typing again replaces the earlier keyword, so the result list is rebuilt for the new
        // text.
        phone.type("searchEdit", "南山区");
        assertShows("rows=5");
        phone.item("recyclerView", 5);
        assertTrue(phone.top() instanceof MapActivity);
        // Choosing a search result returns to MapActivity centred on that result, with a new
        // nearby list around it.
        assertShows("地图中心 22.50850, 113.94650", "\"深圳湾公园\"", "\"海岸城\"");
        phone.tap("确定");
        assertShows("tvArea AppCompatTextView \"深圳湾公园南山区滨海大道\"");
    }

    @Test
    public void aKeywordWithNoMatchClearsTheResultsAndSaysSo() {
        openMap();
        phone.tap("iv_map_search");
        phone.type("searchEdit", "公园");
        assertShows("rows=3");
        phone.type("searchEdit", "火星基地");
        assertShows("tvAddressSearchTip AppCompatTextView \"没有找到相关地点\"");
        // Results from the earlier keyword must be gone from the screen, not just sit behind the
        // tip.
        assertFalse(phone.screen().contains("公园\""));
    }

    @Test
    public void draggingTheMapSearchesAroundTheNewCentre() {
        openMap();
        MapView map = phone.top().findViewById(R.id.mapVew);
        // Moving the camera in code plays the part of a drag. settle then lets the app's
        // camera-change handling search around the new centre.
        map.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(23.1066, 113.3245)));
        phone.settle();
        assertShows("地图中心 23.10660, 113.32450", "\"广州塔\"");
        // The nearby list around the starting centre must be replaced, not appended to.
        assertFalse(phone.screen().contains("\"深圳市民中心\""));
        phone.tap("确定");
        assertShows("tvArea AppCompatTextView \"广州塔海珠区阅江西路222号\"");
    }
}
