/*
 * Checks shop orders and delivery addresses, reached from the shop tab after MainJobsTest.login.
 * open takes one screen snapshot and shows searches only that snapshot, so a test must reassign
 * screen after each later tap before calling shows. Assertions compare the rendered text with the
 * backend's shopAddresses rows, which the app's requests change in place.
 */
package com.selmera.shop;

import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmera.client.MainJobsTest;
import com.selmera.shop.ui.activity.ShopAddAddressActivity;
import com.selmera.shop.ui.activity.ShopAddressActivity;
import com.selmera.shop.ui.activity.ShopOrderDetailActivity;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Shop orders and delivery addresses, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Text snapshot read by shows; it is stale until reassigned.
     */
    private String screen;

    /** Launcher, login, the shop tab's order link; with addresses, on to the address list. */
    private void open(boolean addresses) {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("商城");
        phone.tap("llShopOrder");
        if (addresses) {
            phone.tap("地址管理");
        }
        screen = phone.screen();
    }

    private void shows(String... texts) {
        for (String text : texts) {
            // Each failure message includes the whole snapshot, so it shows what was actually
            // rendered.
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
    }

    /**
     * Returns the backend's live row, so reading it after a request shows the stored state.
     */
    private JSONObject address(int index) {
        return phone.backend.list("shopAddresses").getJSONObject(index);
    }

    /** Name, phone, the region picked level by level (province, city, district rows), detail. */
    private void fill(String name, String number, int... region) {
        phone.type("etAddressName", name);
        phone.type("editAddressPhone", number);
        // With no region rows the area picker is never opened and the area stays empty; the last
        // address test relies on this to keep saving disabled.
        if (region.length > 0) {
            phone.tap("tvAddressArea");
            for (int row : region) {
                // Each row index picks one level, so 3, 1, 2 gives the area text checked in the
                // add test.
                phone.item("list", row);
            }
        }
        phone.type("editAddressDetail", "漕溪北路1号");
    }

    @Test
    public void ordersListTheAgentsOwnNewestFirstAndCopyTheExpressNumber() {
        open(false);
        // Only this agent's two orders are listed, newest first: U800-2 comes before U600-4, and
        // the U300 order is absent.
        shows("recyclerView RecyclerView rows=2", "tvExpressNumber AppCompatTextView \"待发货\"", "顺丰速运：SF1234567890");
        assertTrue(screen.indexOf("U800-2") < screen.indexOf("U600-4"));
        assertFalse(screen.contains("U300"));
        phone.tap("tvCopy");
        assertEquals(Collections.singletonList("复制成功！"), phone.toasts());
        // The copy must put the bare express number on the system clipboard, without the carrier
        // name.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getText().toString());
    }

    @Test
    public void orderDetailShowsGoodsAmountsAddressAndState() {
        open(false);
        // Item 2 opens the U600-4 order whose details follow.
        phone.item("recyclerView", 2);
        assertTrue(phone.top() instanceof ShopOrderDetailActivity);
        screen = phone.screen();
        // tvPhoneName joins the name and number with three spaces.
        shows("tvDeliveryStatus AppCompatTextView \"顺丰速运：SF1234567890\"", "tvPhoneName AppCompatTextView \"张三   13800000001\"",
                "北京市北京市朝阳区建国路88号", "tvModelName AppCompatTextView \"U600-4\"", "tvShopNum AppCompatTextView \"2\"",
                "tvTotalAmount AppCompatTextView \"798.00\"", "订单编号：T202403050001", "支付方式：微信", "购买时间：2024-03-05 14:20:00");
    }

    @Test
    public void addressesSetTheDefaultAndDelete() {
        open(true);
        shows("recyclerView RecyclerView rows=2");
        assertTrue(screen.indexOf("王五") < screen.indexOf("张三"));
        // Taps the first "set as default" on screen. The backend rows then show only index 1 as
        // default.
        phone.tap("设为默认");
        screen = phone.screen();
        assertTrue(screen.indexOf("默认地址") < screen.indexOf("张三") && screen.indexOf("设为默认") > screen.indexOf("张三"));
        assertEquals(false, address(0).getBoolean("isDefault"));
        assertEquals(true, address(1).getBoolean("isDefault"));
        phone.tap("删除");
        assertTrue(phone.screen().contains("是否确认删除该地址？"));
        phone.tap("tvConfirm");
        assertEquals(Collections.singletonList("删除成功"), phone.toasts());
        // The call log is appended only to enrich the failure message.
        screen = phone.screen() + phone.backend.calls;
        shows("recyclerView RecyclerView rows=1", "张三");
        // After the delete, the single remaining row is AD0001.
        assertEquals("AD0001", address(0).getString("code"));
        assertEquals(1, phone.backend.list("shopAddresses").size());
    }

    @Test
    public void addAnAddressWithTheRegionSelectorThenEditIt() {
        open(true);
        phone.tap("添加地址");
        fill("赵六", "13700000004", 3, 1, 2);
        assertTrue(phone.screen().contains("tvAddressArea AppCompatTextView \"上海市上海市徐汇区\""));
        // Ticking default on the new address takes the default from the first row, as address(0)
        // shows below.
        phone.tap("ivIsDefaultAddress");
        phone.tap("btCommon");
        assertTrue(phone.top() instanceof ShopAddressActivity);
        screen = phone.screen();
        shows("rows=3", "上海市上海市徐汇区漕溪北路1号");
        // The new default is listed first, ahead of the old default's row.
        assertTrue(screen.indexOf("赵六") < screen.indexOf("默认地址") && screen.indexOf("默认地址") < screen.indexOf("王五"));
        JSONObject added = address(2);
        // The new row is the third, at index 2, with code AD0003.
        assertEquals("AD0003", added.getString("code"));
        assertEquals(true, added.getBoolean("isDefault"));
        assertEquals(false, address(0).getBoolean("isDefault"));
        // Edit hits the first row, the new address, so the form opens prefilled with its name and
        // area.
        phone.tap("编辑");
        screen = phone.screen();
        shows("编辑地址", "etAddressName ContainsEmojiEditText \"赵六\"", "tvAddressArea AppCompatTextView \"上海市上海市徐汇区\"");
        phone.type("editAddressDetail", "漕溪北路2号");
        phone.tap("btCommon");
        screen = phone.screen();
        shows("rows=3", "上海市上海市徐汇区漕溪北路2号");
        // The edit changes the same backend object in place and keeps its default flag.
        assertEquals("漕溪北路2号", added.getString("address"));
        assertEquals(true, added.getBoolean("isDefault"));
    }

    @Test
    public void addressChecksRefuseAShortNameABadPhoneAndNoRegionBeforeSending() throws Exception {
        open(true);
        phone.tap("添加地址");
        // A one-character name is refused before any other check.
        fill("赵", "13700000004", 3, 1, 2);
        phone.tap("btCommon");
        assertEquals(Collections.singletonList("请输入收货人真实姓名"), phone.toasts());
        Thread.sleep(1000); // short toasts within a second are dropped
        // No region is passed because the area picked above stays on this same form, so the phone
        // check is reached.
        fill("赵六", "1370");
        phone.tap("btCommon");
        assertEquals(Collections.singletonList("请输入正确的手机号"), phone.toasts());
        // A fresh form with no region keeps the save button disabled, so no add request is sent
        // and the two original rows remain.
        phone.back();
        phone.tap("添加地址");
        fill("赵六", "13700000004");
        assertTrue(phone.screen().contains("btCommon AppCompatButton \"保存\" disabled"));
        assertTrue(phone.top() instanceof ShopAddAddressActivity);
        assertFalse(phone.backend.calls.contains("agentBuyAddress/add"));
        JSONArray all = phone.backend.list("shopAddresses");
        assertEquals(2, all.size());
    }
}
