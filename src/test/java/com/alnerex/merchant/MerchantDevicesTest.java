/*
 * Robolectric tests of the merchant and device screens. Each test starts from login through the
 * Phone rule and checks the phone.screen() text dump, the toasts and the backend's lists. Helpers
 * open a merchant by row, wait out the app's tap and toast guards, let real time pass for
 * self-closing dialogs, and look up backend records. The first group of tests follows one job
 * each. The second covers validation, branches and error answers, often by editing a backend
 * record before or during the test. Some tests read the backend's smsCodes field by reflection, or
 * its calls list to show that a request was never sent.
 */
package com.alnerex.merchant;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.alnerex.merchant.ui.activity.SpecifyDevicePopUpActivity;
import com.alnerex.merchant.ui.activity.device.ApplyDevicesActivity;
import com.alnerex.merchant.ui.activity.device.ApplyDevicesResultActivity;
import com.alnerex.merchant.ui.activity.device.ApplyRecordActivity;
import com.alnerex.merchant.ui.activity.device.DropLineActivity;
import com.alnerex.merchant.ui.activity.device.EquipmentActivity;
import com.alnerex.merchant.ui.activity.device.EquipmentDetailActivity;
import com.alnerex.merchant.ui.activity.device.EquipmentDetailNewActivity;
import com.alnerex.merchant.ui.activity.device.ModifyChargingActivity;
import com.alnerex.merchant.ui.activity.device.UnBindDeviceActivity;
import com.alnerex.merchant.ui.activity.editphone.EditPhoneActivity;
import com.alnerex.merchant.ui.activity.MyMerchantActivity;
import com.alnerex.merchant.ui.activity.merchant.MerchantSearchActivity;
import com.selmera.client.MainActivity;
import com.selmera.client.MainJobsTest;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchants and devices, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MerchantDevicesTest {
    @Rule
    public final Phone phone = new Phone();

    /** Logs in as 张三 and opens the n-th merchant of "我的商户". */
    private void openMerchant(int row) {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("llMerchant");
        // Rows count from 1: row 1 is the first merchant in the list.
        phone.item("recyclerView", row);
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
    }

    /** A person takes longer than the app's tap guard (600 ms) and toast guard (1 s) between two taps. */
    private static void pause() throws InterruptedException {
        // 1050 ms is above both the 600 ms tap guard and the 1 s toast guard.
        Thread.sleep(1050);
    }

    /** Lets real time pass (the app's ToastDialog closes itself after 2 s of it). */
    private void realWait(long ms) throws InterruptedException {
        Thread.sleep(ms);
        // After the sleep, half a second of looper time lets the dialog's close and any screen
        // change run.
        phone.waitSeconds(0.5);
    }

    /**
     * Linear search by string key. It returns null when nothing matches, which deletion tests rely
     * on.
     */
    private JSONObject find(String list, String key, String value) {
        for (Object item : phone.backend.list(list)) {
            if (value.equals(((JSONObject) item).getString(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private void assertShows(String screen, String... texts) {
        for (String text : texts) {
            // The failure message carries the whole screen dump.
            assertTrue(text + " missing in\n" + screen, screen.contains(text));
        }
    }

    private void confirm() {
        // tvConfirm is the confirm button of the app's dialogs.
        phone.tap("tvConfirm");
    }

    // ---- one test per job ----

    @Test
    public void myMerchantsShowsCountsAndListSearchesByNameAndOpensTheMerchant() {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("llMerchant");
        String screen = phone.screen();
        // The totals are 3 merchants, 1 without devices and 1 offline device, plus the first two
        // merchants' rows.
        assertShows(screen, "tvTotalMerchantNum AppCompatTextView \"3\"", "tvWithoutEqMerchantNum AppCompatTextView \"1\"",
                "tvOfflineEqNum AppCompatTextView \"1\"", "\"老王面馆\"", "\"绝对分润20%\"", "\"￥476.10\"", "\"产生订单：126条\"",
                "\"可借：7\"", "\"可还：4\"", "\"星辰咖啡\"", "\"相对30%/分润20%\"", "\"可借：1条\"", "recyclerView RecyclerView rows=3");
        // ivRight opens the merchant search, which filters by name as the user types.
        phone.tap("ivRight");
        assertTrue(phone.top() instanceof MerchantSearchActivity);
        phone.type("searchEdit", "咖啡");
        screen = phone.screen();
        assertShows(screen, "rows=1", "\"星辰咖啡\"");
        assertFalse(screen.contains("老王面馆"));
        phone.item("recyclerView", 1);
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
        assertShows(phone.screen(), "tvShopName AppCompatTextView \"星辰咖啡\"");
    }

    @Test
    public void merchantDetailShowsTheShopAndChangesThePhone() throws Exception {
        openMerchant(1);
        assertShows(phone.screen(), "\"老王面馆\"", "\"王五\"", "\"09:00-22:00\"", "\"餐饮\"", "\"浙江省杭州市西湖区文三路100号\"",
                "\"10.0%+6.0%(平台手续费)\"", "tvLimit AppCompatTextView \"是\"", "tvFR AppCompatTextView \"20%\"",
                "\"60分钟计费制\"", "tvPrice AppCompatTextView \"2.00 元\"", "tvTopPrice AppCompatTextView \"20.00 元\"");
        phone.tap("设备信息");
        assertShows(phone.screen(), "\"U800底座:\"", "tvSNId AppCompatTextView \"U800A00001\"", "\"PB80000105\"",
                "tvSNId AppCompatTextView \"U300A00002\"", "\"铺货时间：2024-03-12\"", "\"解绑设备\"");
        phone.tap("商户信息");
        phone.tap("修改");
        assertTrue(phone.top() instanceof EditPhoneActivity);
        phone.tap("tvGetCode");
        // The backend keeps the codes it sent, keyed by phone. The code sent to the old number is
        // typed in to confirm the new one.
        Map<String, String> codes = ReflectionHelpers.getField(phone.backend, "smsCodes");
        phone.type("etPhone", "13911119999");
        phone.type("etCode", codes.get("13911110001"));
        phone.tap("btn_submit");
        assertShows(phone.screen(), "\"修改成功\"");
        confirm();
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
        assertShows(phone.screen(), "tvPhoneEdit AppCompatTextView \"手机号：13911119999\"", "tvPhone AppCompatTextView \"13911119999\"");
        // The new phone is shown on the detail screen and stored on M1001.
        assertEquals("13911119999", find("merchants", "code", "M1001").getString("phone"));
    }

    @Test
    public void pedestalDetailFromADeviceRowUnbindsTheDevice() {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("llZs");
        phone.item("recyclerView", 1);
        assertTrue(phone.top() instanceof EquipmentDetailActivity);
        assertShows(phone.screen(), "\"底座详情\"", "tvRight AppCompatTextView \"解除绑定\"", "\"老王面馆\"", "tvSNId AppCompatTextView \"U800A00001\"",
                "tvFR_Bl AppCompatTextView \"20%\"", "tvPrice AppCompatTextView \"2.00 元\"", "\"60分钟计费制\"");
        // tvRight unbinds this pedestal after the confirm dialog.
        phone.tap("tvRight");
        confirm();
        assertEquals(Collections.singletonList("设备解绑成功"), phone.toasts());
        // A second of looper time lets the detail screen close back to EquipmentActivity.
        phone.waitSeconds(1);
        assertTrue(phone.top() instanceof EquipmentActivity);
        // The device no longer has a merchant code in the backend.
        assertNull(find("devices", "sn", "U800A00001").getString("mCode"));
        phone.type("searchEdit", "U800A00001");
        String screen = phone.screen();
        assertShows(screen, "tvModel AppCompatTextView \"U800A00001\"");
        // The list row for the device no longer names the merchant.
        assertFalse(screen, screen.contains("老王面馆"));
    }

    @Test
    public void myDevicesHasAModelTabEachAndSearchesBySn() {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("llZs");
        String screen = phone.screen();
        assertShows(screen, "\"U800\"", "\"(2)\"", "\"U300\"", "\"U600\"", "\"L1000\"", "\"U800A00001\"", "\"U800A00005\"");
        // A lower-case search still finds U800A00005, so the sn search ignores case.
        phone.type("searchEdit", "a00005");
        screen = phone.screen();
        assertShows(screen, "\"U800A00005\"");
        assertFalse(screen.contains("U800A00001"));
        phone.back();
        phone.tap("llFq");
        screen = phone.screen();
        // The other device list shows only U300B00006 and nothing of U800.
        assertShows(screen, "recycleListDevice RecyclerView rows=1", "\"U300B00006\"");
        assertFalse(screen.contains("U800"));
    }

    @Test
    public void applyForDevicesRecordsTheApplication() {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("llStagesBuy");
        assertTrue(phone.top() instanceof ApplyDevicesActivity);
        assertShows(phone.screen(), "\"申请须知\"", "\"桌面充电宝\"", "\"桌面款\"");
        phone.tap("已知晓");
        phone.tap("tvAdd");
        phone.type("edNum", "5");
        phone.tap("btnSubmit");
        assertTrue(phone.top() instanceof ApplyDevicesResultActivity);
        assertShows(phone.screen(), "\"申请成功\"", "\"申请已提交，请等待审核\"");
        // Stock falls by the 5 units applied for: 300 − 5 = 295.
        assertEquals("295", find("products", "code", "P0003").getString("stock"));
        // Index 0 holds the new record. The record list screen also shows an earlier approved one,
        // giving two rows.
        JSONObject record = phone.backend.list("applyRecords").getJSONObject(0);
        assertEquals(5, record.getIntValue("totalNum"));
        assertEquals(1, record.getIntValue("status"));
        phone.tap("btCommonToHome");
        assertTrue(phone.top() instanceof MainActivity);
        phone.tap("llFq");
        // Searching for none empties the device list, whose empty state shows btnRecordForApply.
        phone.type("searchEdit", "none");
        phone.tap("btnRecordForApply");
        assertTrue(phone.top() instanceof ApplyRecordActivity);
        assertShows(phone.screen(), "rows=2", "\"申请型号：U300\"", "\"审核中\"", "\"数量：5台（桌面款）\"", "\"通过\"");
    }

    @Test
    public void unbindDevicesSelectAllTakesTheModelsDevicesFromTheMerchant() {
        openMerchant(1);
        phone.tap("设备信息");
        phone.tap("llDevices");
        assertTrue(phone.top() instanceof UnBindDeviceActivity);
        phone.item("rvUnBindD", 1);
        // The unbind button stays disabled until a device is selected.
        assertShows(phone.screen(), "\"全部\"", "\"U800A00001\"", "btCommon AppCompatButton \"解除绑定\" disabled");
        // Grid row 1 is the select-all entry. Once tapped, its label turns to cancel-all.
        phone.item("grid", 1);
        assertShows(phone.screen(), "\"取消全选\"");
        phone.tap("btCommon");
        confirm();
        // Two seconds let the app return to EquipmentDetailNewActivity after the unbind.
        phone.waitSeconds(2);
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
        assertEquals(Collections.singletonList("解绑成功"), phone.toasts());
        String screen = phone.screen();
        assertFalse(screen.contains("U800A00001"));
        // Only U800 devices were unbound, so the U300 device remains with the merchant.
        assertShows(screen, "\"U300A00002\"");
        assertNull(find("devices", "sn", "U800A00001").getString("mCode"));
    }

    @Test
    public void modifyChargingSavesPriceCapAndPeriod() throws Exception {
        openMerchant(1);
        phone.tap("调整计费");
        assertTrue(phone.top() instanceof ModifyChargingActivity);
        assertShows(phone.screen(), "\"60分钟计费制\"", "\"30分钟计费制\"", "etPrice AppCompatEditText \"2.0\"", "etTopPrice AppCompatEditText \"20.0\"");
        phone.type("etPrice", "2.5");
        phone.type("etTopPrice", "30");
        // Row 2 of rvFreCharge is the 30-minute period, which the detail screen then shows.
        phone.item("rvFreCharge", 2);
        phone.tap("btCommon");
        assertShows(phone.screen(), "\"修改成功\"");
        // 2.1 s of real time outlasts the 2 s self-closing result dialog.
        realWait(2100);
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
        assertShows(phone.screen(), "tvPrice AppCompatTextView \"2.50 元\"", "tvTopPrice AppCompatTextView \"30.00 元\"", "\"30分钟计费制\"");
        JSONObject merchant = find("merchants", "code", "M1001");
        // The price is stored as the double 2.5 and the period as 30.
        assertEquals(2.5, merchant.getDoubleValue("unitPrice"), 0);
        assertEquals(30, merchant.getIntValue("time"));
    }

    @Test
    public void popAPowerBankFromTheScanTileEmptiesTheSlot() {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("llSpecifyDevicePopUp");
        phone.type("fl_my_container", "https://d.example/scan/U800A00001");
        phone.tap("识别");
        assertTrue(phone.top() instanceof SpecifyDevicePopUpActivity);
        // The pedestal shows 8 slots. The pop button stays disabled until a slot is chosen.
        assertShows(phone.screen(), "\"U800底座SN码:U800A00001\"", "gv GridView rows=8", "\"槽位1\"", "\"槽位7\"", "btCommon AppCompatButton \"弹出充电宝\" disabled");
        phone.item("gv", 1);
        phone.tap("btCommon");
        assertShows(phone.screen(), "\"充电宝弹出成功\"");
        confirm();
        assertFalse(phone.screen().contains("\"槽位1\""));
        // The first slot of the first device no longer holds a pb entry.
        assertFalse(phone.backend.list("devices").getJSONObject(0).getJSONArray("slots").getJSONObject(0).containsKey("pb"));
    }

    @Test
    public void offlineDevicesListsThemAndOpensThePedestal() {
        // Gives M1002 an absolute share before login, so its detail loads with that share type.
        find("merchants", "code", "M1002").fluentPut("proitType", "1").put("rate", "12.5"); // an absolute share of 12.5 %
        MainJobsTest.login(phone, "13800000001", "123456");
        // DropLineActivity is started directly. settle runs its lifecycle and the list request.
        phone.top().startActivity(new Intent(phone.top(), DropLineActivity.class));
        phone.settle();
        assertTrue(phone.top() instanceof DropLineActivity);
        assertShows(phone.screen(), "recyclerView RecyclerView rows=1", "\"U600A00003\"", "\"星辰咖啡\"", "\"浙江省杭州市拱墅区湖墅南路8号\"", "ivDrop");
        phone.item("recyclerView", 1);
        assertTrue(phone.top() instanceof EquipmentDetailActivity);
        assertShows(phone.screen(), "\"底座详情\"", "tvSNId AppCompatTextView \"U600A00003\"", "\"30分钟计费制\"");
    }

    // ---- rules, branches and error paths ----

    @Test
    public void merchantDetailButtonsOpenTheirScreensAndTheAddressGoesToAMapApp() {
        // Registers an outside activity for geo: VIEW intents in Robolectric's package manager, so
        // the address tap has an app to resolve to.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Navigate");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        openMerchant(2);
        assertShows(phone.screen(), "\"星辰咖啡\"", "\"6.0%(平台手续费)\"", "tvLimit AppCompatTextView \"否\"", "\"相对30%/分润20%\"",
                "\"1元/小时\"", "\"5元/天\"", "\"调整规则\"");
        // Each pair holds the text to tap and the simple class name expected on top. back returns
        // to the detail screen before the next pair.
        String[][] targets = {{"编辑商户", "AddMerchantActivity"}, {"选择资费", "ShopDistributionNewActivity"},
                {"调整规则", "LineSetMealActivity"}, {"调整计费", "ModifyChargingActivity"}};
        for (String[] target : targets) {
            phone.tap(target[0]);
            assertEquals(target[1], phone.top().getClass().getSimpleName());
            phone.back();
        }
        phone.tap("llAddress");
        // The dump reports the intent that left the app, with a geo: URI.
        assertShows(phone.screen(), "(outside the app: Intent { act=android.intent.action.VIEW", "geo:");
    }

    @Test
    public void deletingAMerchantWithDevicesShowsTheTip0032AndOneWithoutIsRemoved() throws Exception {
        openMerchant(3);
        assertShows(phone.screen(), "\"小李便利店\"", "tvRight AppCompatTextView \"删除商户\"");
        JSONObject device = find("devices", "sn", "U800A00005");
        // Giving a device to M1003 makes the delete request fail with the devices-remain tip.
        device.put("mCode", "M1003");
        phone.tap("tvRight");
        confirm();
        assertShows(phone.screen(), "\"该商户下还有设备，请先解绑全部设备后再删除商户\"");
        confirm();
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
        // Removing the device's mCode lets the second delete succeed.
        device.remove("mCode");
        // Without the pause, the second tvRight tap would fall inside the tap guard.
        pause();
        phone.tap("tvRight");
        confirm();
        assertEquals(Collections.singletonList("商户删除成功"), phone.toasts());
        assertTrue(phone.top() instanceof MyMerchantActivity);
        assertNull(find("merchants", "code", "M1003"));
        // Two merchants remain, and none of them is without devices.
        assertShows(phone.screen(), "recyclerView RecyclerView rows=2", "tvWithoutEqMerchantNum AppCompatTextView \"0\"");
    }

    @Test
    public void changingThePhoneIsRefusedForTheSamePhoneAPhoneInUseAndAWrongCode() throws Exception {
        openMerchant(1);
        phone.tap("修改");
        phone.type("etPhone", "13911110001");
        phone.type("etCode", "000000");
        phone.tap("btn_submit");
        // The same phone is refused in the app, so no update request reaches the backend.
        assertEquals(Collections.singletonList("新手机号和旧手机号码不能一致"), phone.toasts());
        assertFalse(phone.backend.calls.contains("merchant/updateMerchantPhone"));
        pause();
        phone.type("etPhone", "13911110002");
        phone.tap("btn_submit");
        // A phone already used by another account is refused.
        assertEquals(Collections.singletonList("账号已被他人添加，请重新填写"), phone.toasts());
        phone.tap("tvGetCode");
        Map<String, String> codes = ReflectionHelpers.getField(phone.backend, "smsCodes");
        pause();
        phone.type("etPhone", "13911119999");
        // Picks a code that differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        phone.type("etCode", codes.get("13911110001").equals("000000") ? "111111" : "000000");
        phone.tap("btn_submit");
        assertShows(phone.screen(), "\"修改失败\"");
        assertEquals("13911110001", find("merchants", "code", "M1001").getString("phone"));
    }

    @Test
    public void chargingChecksPriceAtMost50CapAtMost24TimesThePriceAndTheLimitsAndKeepsThePeriod() throws Exception {
        openMerchant(2);
        phone.tap("调整计费");
        // The cases: price 60 is over 50; cap 60 is over 48, which is 24 × 2; price 0.3 is under
        // 0.5; cap 2 is below price 3; and cap 100 with price 20 hits the fixed 99.0 limit before
        // 24 × 20 = 480.
        String[][] cases = {{"60", "70", "单价不能大于50元"}, {"2", "60", "封顶值不能大于48.00"}, {"0.3", "5", "单价不能小于0.5元"},
                {"3", "2", "封顶值不能小于单价"}, {"20", "100", "封顶值不能大于99.0元"}};
        for (String[] c : cases) {
            phone.type("etPrice", c[0]);
            phone.type("etTopPrice", c[1]);
            phone.tap("btCommon");
            assertEquals(Collections.singletonList(c[2]), phone.toasts());
            pause();
        }
        // None of the refused cases sent the charge update.
        assertFalse(phone.backend.calls.contains("merchant/update/charge-model"));
        phone.type("etPrice", "2");
        phone.type("etTopPrice", "48");
        phone.tap("btCommon");
        realWait(2100);
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
        JSONObject merchant = find("merchants", "code", "M1002");
        assertEquals(48.0, merchant.getDoubleValue("top"), 0);
        assertEquals(30, merchant.getIntValue("time"));
        // Only the cap changed: the stored period stays 30 and timedCode stays 2.
        assertEquals(2, merchant.getIntValue("timedCode"));
    }

    @Test
    public void chargingForANewMerchantOfTheDevicesDistributesThemThere() {
        MainJobsTest.login(phone, "13800000001", "123456");
        // Opens ModifyChargingActivity through ARouter with extras naming merchant M1003, model
        // U800 and one sn, and with isAddMerchantCharge set to false.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/merchant/ModifyChargingActivity")
                .withBoolean("isAddMerchantCharge", false).withString("mCode", "M1003").withString("eqModel", "U800")
                .withString("eqModelCode", "U800").withString("snCodes", "U800A00005").navigation();
        phone.settle();
        assertShows(phone.screen(), "\"设置计费方式\"");
        phone.type("etPrice", "1.5");
        phone.type("etTopPrice", "15");
        phone.tap("btCommon");
        assertShows(phone.screen(), "\"铺货成功\"");
        // Saving the billing also hands U800A00005 to M1003 and stores the cap of 15.0.
        assertEquals("M1003", find("devices", "sn", "U800A00005").getString("mCode"));
        assertEquals(15.0, find("merchants", "code", "M1003").getDoubleValue("top"), 0);
    }

    @Test
    public void devicesEmptyStatesLeadToTheShopOrToApplying() {
        // Marks the second account as authenticated so that login skips the real-name step.
        phone.backend.list("agents").getJSONObject(1).put("isAuth", true); // no real-name step
        MainJobsTest.login(phone, "13800000002", "654321");
        phone.tap("llZs");
        // An account with no devices is offered a button that leads to the shop.
        assertShows(phone.screen(), "\"前往商城购买\"");
        phone.tap("btnToShop");
        assertTrue(phone.top() instanceof MainActivity);
        // btnToShop switches MainActivity to the shop tab.
        assertShows(phone.screen(), "\"商城\"", "\"U600-4\"");
        phone.tap("首页");
        phone.tap("llFq");
        assertShows(phone.screen(), "\"申请设备\"", "\"申请记录\"");
        phone.tap("btnToShop");
        assertTrue(phone.top() instanceof ApplyDevicesActivity);
    }

    @Test
    public void applyingCapsTheCountAtStockTipsOnceAndNeedsRealName() throws Exception {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("llStagesBuy");
        phone.tap("已知晓");
        // Submitting with no device chosen is refused with a single toast.
        phone.tap("btnSubmit");
        assertEquals(Collections.singletonList("请选择要申请的设备"), phone.toasts());
        phone.type("edNum", "300");
        // Typing 301 against a stock of 300 keeps 300 and disables the plus button.
        phone.type("edNum", "301");
        assertShows(phone.screen(), "edNum ContainsEmojiEditText \"300\"", "tvAdd AppCompatTextView \"＋\" disabled");
        // Clears real-name authentication for this account in the backend just before the submit.
        find("agents", "phone", "13800000001").put("isAuth", false);
        pause();
        phone.tap("btnSubmit");
        assertTrue(phone.top() instanceof ApplyDevicesActivity);
        assertShows(phone.screen(), "\"请先完成实名认证，再申请设备\"");
        // The refused submit added no record and left the stock at 300.
        assertEquals(1, phone.backend.list("applyRecords").size());
        assertEquals("300", find("products", "code", "P0003").getString("stock"));
        phone.tap("tvConfirm");
        phone.back();
        phone.tap("llStagesBuy");
        // The application notice is not shown again once it has been dismissed.
        assertFalse(phone.screen().contains("申请须知"));
    }

    @Test
    public void unbindingATypedSnChecksItIsTheMerchants() throws Exception {
        openMerchant(1);
        phone.tap("设备信息");
        phone.tap("llDevices");
        // U600A00003 belongs to M1002, so unbinding it from M1001 is refused.
        phone.type("etSn", "U600A00003");
        phone.tap("btCommon");
        confirm();
        assertEquals(Collections.singletonList("设备U600A00003不属于该商户"), phone.toasts());
        assertTrue(phone.top() instanceof UnBindDeviceActivity);
        pause();
        phone.type("etSn", "U300A00002");
        phone.tap("btCommon");
        confirm();
        phone.waitSeconds(2);
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
        assertNull(find("devices", "sn", "U300A00002").getString("mCode"));
        // Unbinding U300A00002 leaves the other merchant's device untouched.
        assertEquals("M1002", find("devices", "sn", "U600A00003").getString("mCode"));
    }

    @Test
    public void popRefusesALowBatteryAndAnOfflineDevice() {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("llSpecifyDevicePopUp");
        phone.type("fl_my_container", "https://d.example/scan/U800A00001");
        phone.tap("识别");
        // Slot 4 holds a power bank that cannot be popped, so the pop button stays disabled.
        phone.item("gv", 4);
        assertShows(phone.screen(), "\"该充电宝暂不可弹出\"", "btCommon AppCompatButton \"弹出充电宝\" disabled");
        confirm();
        phone.back();
        phone.tap("llMerchant");
        phone.item("recyclerView", 2);
        phone.tap("设备信息");
        // The pop screen opened from M1002's device list targets that merchant's offline pedestal.
        phone.tap("tvPopDevice");
        assertTrue(phone.top() instanceof SpecifyDevicePopUpActivity);
        assertShows(phone.screen(), "\"U600底座SN码:U600A00003\"");
        phone.item("gv", 1);
        phone.tap("btCommon");
        assertEquals(Collections.singletonList("设备离线，无法弹出"), phone.toasts());
        // After the offline refusal, the first slot still holds its power bank.
        assertTrue(phone.backend.list("devices").getJSONObject(2).getJSONArray("slots").getJSONObject(0).containsKey("pb"));
    }
}
