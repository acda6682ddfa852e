/*
 * Robolectric tests of device distribution. Devices are scanned or picked, handed to an existing
 * merchant or to one created through the forms, and the results are checked on screen and in
 * phone.backend's lists. Each test logs in and opens the distribution tab. Helpers feed a code or
 * an image path to the scanner or picker, fill the shop form and look up backend records by key.
 * Steps whose tap or toast must be seen call later() first, because the app drops quick repeats.
 * Two tests replace the handler for equipment/queryFillingEqList: one edits its answer, the other
 * changes its timing.
 */
package com.alnerex.distribution;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnerex.distribution.ui.ScanDistributionActivity;
import com.alnerex.distribution.ui.activity.AddMerchantActivity;
import com.alnerex.distribution.ui.activity.AllotBatchActivity;
import com.alnerex.distribution.ui.activity.LineSetMealActivity;
import com.alnerex.distribution.ui.activity.ShopDistributionNewActivity;
import com.alnerex.merchant.ui.activity.device.EquipmentDetailNewActivity;
import com.alnerex.merchant.ui.activity.device.ModifyChargingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selmera.client.MainActivity;
import com.selmera.client.MainJobsTest;

import backend.Backend;
import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Distribution from the distribution tab and the merchant screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    @Rule
    public final Phone phone = new Phone();

    /** Launcher → login → the distribution tab. */
    private void distributionTab() {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap("铺货");
    }

    /** Taps within 600 ms and short toasts within 1 s (of real time) are dropped, as on a phone. */
    private void later() throws InterruptedException {
        // 1100 ms is above both guards. settle then runs any work queued on the main looper during
        // the sleep.
        Thread.sleep(1100);
        phone.settle();
    }

    private void scan(String code) throws InterruptedException {
        // Waiting first keeps back-to-back scans from being dropped as repeated taps.
        later();
        phone.tap("llScan");
        // The scanner reads the value typed into fl_my_container. Here that is raw code text; the
        // first test types the path of a QR image instead.
        phone.type("fl_my_container", code);
        phone.tap("识别");
    }

    private static File picture(String name, BufferedImage image) throws Exception {
        File file = File.createTempFile(name, ".png");
        // Written to a temp file so that its path can be typed into the scanner or the picker.
        ImageIO.write(image, "png", file);
        return file;
    }

    private static File qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Walks all 40000 pixels row by row, with x = i % 200 and y = i / 200. For example, i =
        // 201 is pixel (1, 1). Set modules become black (0) and the rest white (0xffffff).
        for (int i = 0; i < 200 * 200; i++) {
            image.setRGB(i % 200, i / 200, matrix.get(i % 200, i / 200) ? 0 : 0xffffff);
        }
        return picture("qrcode", image);
    }

    /** A shop photo from the gallery (llPhoto) or the camera (llTakePhoto), both the picker stand-in. */
    private void photo(String from) throws Exception {
        phone.tap("ivMerchantImage");
        phone.tap(from);
        // The blank 48×48 image only has to be a readable file. Its upload is checked later
        // through the img URL under the backend's files path.
        phone.type("content", picture("shop", new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)).getPath());
        phone.tap("确定");
    }

    /** The shop form of AddMerchantActivity: photo, industry, hours, place from the map, name, street. */
    private void shopForm(String name) throws Exception {
        // Each picker's default is accepted: one confirm for the industry, two for the hours, and
        // the map's 确定 for the place it opens on.
        photo("llPhoto");
        phone.tap("llProfession");
        phone.tap("tvConfirm");
        phone.tap("llTime");
        phone.tap("tvConfirm");
        phone.tap("tvConfirm");
        phone.tap("llMerchantAddress");
        phone.tap("确定");
        phone.type("etShopName", name);
        phone.type("etAddress", "1号铺");
    }

    /**
     * Linear search by string key. It returns null when nothing matches, which lets tests assert
     * that a merchant was not created.
     */
    private JSONObject find(String list, String key, String value) {
        for (Object item : phone.backend.list(list)) {
            if (value.equals(((JSONObject) item).getString(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private String holder(String sn) {
        // Returns the code of the merchant holding the device, or null if none does. It throws
        // NullPointerException when no device has that sn.
        return find("devices", "sn", sn).getString("mCode");
    }

    private void devices(String model, String... sns) {
        for (String sn : sns) {
            // Adds devices straight to the backend list, with an empty slots array and the same
            // model and owner fields for each, so that later scans find them.
            phone.backend.list("devices").add(new JSONObject().fluentPut("sn", sn).fluentPut("model", model).fluentPut("modelCode", model)
                    .fluentPut("deviceType", "1").fluentPut("aCode", "A10001").fluentPut("applyType", 1).fluentPut("slots", new JSONArray()));
        }
    }

    @Test
    public void scanDistributionHandsTheScannedSnsToAnExistingMerchant() throws Exception {
        distributionTab();
        phone.tap("llScan");
        // The first scan uses a QR image file and the second uses raw text, so both input forms
        // are shown to reach ScanDistributionActivity.
        phone.type("fl_my_container", qr("http://dev.example/scan/U600A00007").getPath());
        phone.tap("识别");
        scan("http://dev.example/scan/U600A00008");
        assertTrue(phone.top() instanceof ScanDistributionActivity);
        assertTrue(phone.screen().contains("\"U600A00007\"") && phone.screen().contains("\"U600A00008\""));
        phone.tap("btnDistribution");
        phone.tap("tvChoiceMerchant");
        phone.type("etMerchantName", "面馆");
        // The merchant search for 面馆 finds the merchant M1001, and choosing it distributes the
        // scanned devices at once.
        phone.item("recyclerView", 1);
        assertTrue(phone.screen().contains("铺货成功"));
        phone.tap("tvConfirm");
        assertTrue(phone.top() instanceof MainActivity);
        // The backend has recorded M1001 as the holder of each scanned sn.
        assertEquals("M1001", holder("U600A00007"));
        assertEquals("M1001", holder("U600A00008"));
    }

    @Test
    public void scanKeepsOneModelNoRepeatsAtMostTen() throws Exception {
        distributionTab();
        // A code outside the /scan/ path is refused with a single toast, and the app stays on
        // MainActivity.
        scan("http://dev.example/other/U800A00005");
        assertEquals(Collections.singletonList("请扫描设备上的二维码"), phone.toasts());
        assertTrue(phone.top() instanceof MainActivity);
        // A well-formed code for an unknown sn is refused in the same way.
        scan("http://dev.example/scan/U800A09999");
        assertEquals(Collections.singletonList("设备不存在或不属于您"), phone.toasts());
        assertTrue(phone.top() instanceof MainActivity);
        // Nine added U800 devices plus U800A00005 make ten of one model, enough to fill the list.
        devices("U800", "U800A00101", "U800A00102", "U800A00103", "U800A00104", "U800A00105", "U800A00106", "U800A00107", "U800A00108", "U800A00109");
        scan("http://dev.example/scan/U800A00005");
        // A device of another model is refused once the list holds U800.
        scan("http://dev.example/scan/U300B00006");
        assertEquals(Collections.singletonList("请扫描同一型号的设备"), phone.toasts());
        scan("http://dev.example/scan/U800A00005");
        assertEquals(Collections.singletonList("该设备已在列表中，请勿重复扫描"), phone.toasts());
        // Builds U800A00101 through U800A00109, adding the nine devices created above.
        for (int i = 101; i <= 109; i++) {
            scan("http://dev.example/scan/U800A00" + i);
        }
        assertTrue(phone.screen().contains("rows=10"));
        later();
        phone.tap("llScan");
        // The eleventh attempt is refused before the scanner opens, so ScanDistributionActivity
        // stays on top.
        assertEquals(Collections.singletonList("一次最多只能铺货10台设备"), phone.toasts());
        assertTrue(phone.top() instanceof ScanDistributionActivity);
    }

    @Test
    public void pickedDevicesGoToANewMerchantThatShowsInMyMerchants() throws Exception {
        distributionTab();
        phone.tap("llChooseDevice");
        for (String model : Arrays.asList("U800", "U300", "U600", "L1000")) {
            // Concatenating with '"' yields the quoted form, such as "U800", that the screen dump
            // uses for text.
            assertTrue(phone.screen().contains('"' + model + '"'));
        }
        phone.item("recycleListDevice", 3);
        // Two devices are ticked in the U600 grid, and both should end up with the new merchant.
        phone.item("grid", 1);
        phone.item("grid", 2);
        phone.tap("btnConfirm");
        shopForm("测试小店");
        phone.type("etPrice", "2");
        phone.type("etTopPrice", "20");
        phone.tap("下一步");
        assertTrue(phone.top() instanceof ShopDistributionNewActivity);
        phone.type("etPersonName", "赵六");
        phone.type("etPhone", "13912345678");
        phone.tap("提交");
        phone.tap("tvConfirm");
        assertTrue(phone.top() instanceof MainActivity);
        JSONObject shop = find("merchants", "merchantName", "测试小店");
        // Both picked devices are now held by the new merchant's code.
        assertEquals(Arrays.asList(shop.getString("code"), shop.getString("code")), Arrays.asList(holder("U600A00007"), holder("U600A00008")));
        // The prices typed as "2" and "20" come back from the backend as the doubles 2.0 and 20.0.
        assertEquals(Arrays.asList("餐饮", "1号铺", "赵六", "13912345678", 2.0, 20.0), Arrays.asList(shop.get("profession"), shop.get("street"),
                shop.get("contactsName"), shop.get("phone"), shop.get("unitPrice"), shop.get("top")));
        // The shop photo was uploaded and stored under the backend's files URL.
        assertTrue(shop.getString("img").startsWith(phone.backend.url() + "files/"));
        phone.tap("首页");
        phone.tap("llMerchant");
        // The list already holds three merchants, so the new one is row 4.
        phone.item("recyclerView", 4);
        assertTrue(phone.screen().contains("tvShopName AppCompatTextView \"测试小店\""));
        phone.tap("设备信息");
        assertTrue(phone.screen().contains("U600A00007") && phone.screen().contains("U600A00008"));
        phone.back();
        phone.back();
        later();
        phone.tap("铺货");
        phone.tap("llChooseDevice");
        // Once its free devices are distributed, the U600 model is no longer offered.
        assertFalse(phone.screen().contains("\"U600\""));
    }

    @Test
    public void l1000BatchAndPackagesMakeALineMerchant() throws Exception {
        distributionTab();
        phone.tap("llChooseDevice");
        phone.item("recycleListDevice", 4);
        phone.tap("rlTop");
        phone.type("etStartSn", "L1000A00011");
        // The end sn is typed in lower case and still matches L1000A00012, so the batch range
        // ignores case.
        phone.type("etEndSn", "l1000a00012");
        phone.tap("btCommon");
        assertTrue(phone.screen().contains("\"L1000A00011\"") && phone.screen().contains("\"L1000A00012\""));
        phone.tap("铺货");
        // Line devices take no unit price, so etPrice is absent from the form.
        assertFalse(phone.screen().contains("etPrice"));
        shopForm("线充小店");
        phone.tap("下一步");
        phone.type("etPersonName", "孙七");
        phone.type("etPhone", "13912345679");
        phone.tap("下一步");
        assertTrue(phone.top() instanceof LineSetMealActivity);
        phone.item("gvMulti", 2);
        phone.tap("btCommon");
        phone.tap("tvConfirm");
        JSONObject shop = find("merchants", "merchantName", "线充小店");
        // Choosing package row 2 leaves the merchant with charge modes [2, 3].
        assertEquals(Arrays.asList(2, 3), shop.getJSONArray("chargeModes"));
        assertEquals(shop.getString("code"), holder("L1000A00012"));
        // A device outside the typed range stays unassigned.
        assertNull(holder("L1000A00013"));
    }

    @Test
    public void theL1000GridMarksADeviceTheServerSaysIsDistributed() throws Exception {
        // The original handler is kept so that the override can delegate to it and change only the
        // first row.
        Backend.Handler fillable = phone.backend.handler("equipment/queryFillingEqList");
        phone.backend.on("equipment/queryFillingEqList", request -> {
            List<?> rows = (List<?>) fillable.handle(request);
            ((JSONObject) rows.get(0)).put("unfoldStatus", "3");
            return rows;
        });
        distributionTab();
        phone.tap("llChooseDevice");
        phone.item("recycleListDevice", 4);
        assertTrue(phone.screen().contains("tvChoice AppCompatTextView \"已分配\""));
    }

    @Test
    public void aModelTappedWhileAnotherModelLoadsShowsOnlyItsOwnDevices() throws Exception {
        Backend.Handler fillable = phone.backend.handler("equipment/queryFillingEqList");
        CountDownLatch l1000Asked = new CountDownLatch(1);
        phone.backend.on("equipment/queryFillingEqList", request -> {
            // The L1000 request counts the latch down. A U600 request that comes first is held
            // until then.
            if ("L1000".equals(request.str("machine_model"))) {
                l1000Asked.countDown();
            } else if ("U600".equals(request.str("machine_model")) && l1000Asked.getCount() > 0) {
                // The user taps L1000 before the U600 devices arrive, and they arrive after L1000's.
                new Handler(Looper.getMainLooper()).post(() -> ((RecyclerView) phone.top().findViewById(R.id.recycleListDevice))
                        .findViewHolderForAdapterPosition(3).itemView.performClick());
                // The backend answers one request at a time: waiting on it lets the L1000 request through.
                for (int i = 0; i < 100 && l1000Asked.getCount() > 0; i++) {
                    // Polls the backend up to 100 times at 50 ms, at most 5 s. The loop ends as
                    // soon as the L1000 request has been counted.
                    phone.backend.wait(50);
                }
                // The extra second makes the U600 answer arrive after the L1000 answer.
                Thread.sleep(1000);
            }
            return fillable.handle(request);
        });
        distributionTab();
        phone.tap("llChooseDevice");
        phone.item("recycleListDevice", 3);
        String screen = phone.screen();
        // Only the L1000 devices may show: the late U600 answer must not replace the list for the
        // model tapped last.
        assertTrue(screen, screen.contains("\"L1000A00011\"") && !screen.contains("\"U600A00007\""));
    }

    @Test
    public void batchNeedsOnePrefixAnOrderAndAtMost500() throws Exception {
        distributionTab();
        phone.tap("llChooseDevice");
        phone.item("recycleListDevice", 4);
        phone.tap("rlTop");
        // The cases are: a start one character shorter than the end; ends that differ within the
        // first six characters; a start above the end; and 0100 to 0600, which spans 501 devices,
        // one over the limit.
        String[][] cases = {{"L1000A001", "L1000A0012", "请输入正确的SN码"}, {"L1000A0011", "L1000B0012", "起始和结束SN码的前6位必须相同"},
                {"L1000A0012", "L1000A0011", "请按顺序输入SN码，起始SN码不能大于结束SN码"}, {"L1000A0100", "L1000A0600", "一次最多筛选500台设备"}};
        for (String[] c : cases) {
            phone.type("etStartSn", c[0]);
            phone.type("etEndSn", c[1]);
            // Waiting before each tap keeps the previous case's toast from hiding this one.
            later();
            phone.tap("btCommon");
            // Exactly one toast is expected, and the screen stays on AllotBatchActivity.
            assertEquals(Collections.singletonList(c[2]), phone.toasts());
            assertTrue(phone.top() instanceof AllotBatchActivity);
        }
    }

    /** Taps the button (once the last tap and toast are a second old) and checks that only this toast came. */
    private void refused(String button, String toast) throws InterruptedException {
        later();
        phone.tap(button);
        assertEquals(Collections.singletonList(toast), phone.toasts());
    }

    @Test
    public void addMerchantRefusesEmptyFieldsAndPricesOutOfRange() throws Exception {
        distributionTab();
        scan("http://dev.example/scan/U800A00005");
        phone.tap("btnDistribution");
        // Each step fills in the field the previous toast asked for. The toasts therefore trace
        // the validation order: photo, name, hours, industry, place, street, price, cap, then the
        // ranges.
        refused("下一步", "请上传商户门头照片");
        photo("llPhoto");
        refused("下一步", "请输入1-100个字的商户名称");
        phone.type("etShopName", "小店");
        refused("下一步", "请选择营业时间");
        phone.tap("llTime");
        phone.tap("tvConfirm");
        phone.tap("tvConfirm");
        refused("下一步", "请选择行业类型");
        phone.tap("llProfession");
        phone.tap("tvConfirm");
        refused("下一步", "请选择准确的商户地址");
        phone.tap("llMerchantAddress");
        phone.tap("确定");
        refused("下一步", "请输入详细地址");
        phone.type("etAddress", "1号铺");
        refused("下一步", "请填写单价");
        phone.type("etPrice", "60");
        refused("下一步", "请填写封顶价格");
        phone.type("etTopPrice", "100");
        // With price 60 and cap 100, the price limit of 50 is checked before the cap limit.
        refused("下一步", "单价不能大于50元");
        phone.type("etPrice", "0.3");
        refused("下一步", "单价不能小于0.5元");
        phone.type("etPrice", "5");
        // Price 5 with cap 100 hits the fixed cap limit of 99.0.
        refused("下一步", "封顶价格不能大于99.0元");
        phone.type("etTopPrice", "4");
        // Cap 4 is below price 5.
        refused("下一步", "封顶价格不能小于单价");
        phone.type("etPrice", "2");
        phone.type("etTopPrice", "60");
        // With price 2 the cap limit is 48.00, that is 24 × 2, so a cap of 60 is refused.
        refused("下一步", "封顶价格不能大于48.00元");
        assertTrue(phone.top() instanceof AddMerchantActivity);
    }

    @Test
    public void shopDistributionChecksShareContactAndFee() throws Exception {
        distributionTab();
        scan("http://dev.example/scan/U800A00005");
        phone.tap("btnDistribution");
        shopForm("分润小店");
        phone.type("etPrice", "2");
        phone.type("etTopPrice", "20");
        phone.tap("下一步");
        // A phone number that is too short is typed first, so the phone check is reached only
        // after the share fields pass.
        phone.type("etPhone", "1391");
        phone.type("etPersonName", "赵六");
        phone.tap("swShowLayout");
        phone.tap("rbAbsolutely");
        refused("提交", "绝对分润比例不能为空");
        phone.type("editFRBL", "61");
        // 61 is above the 60% ceiling for an absolute share.
        refused("提交", "绝对分润比例不能超过60%,请重新输入");
        phone.type("editFRBL", "30");
        refused("提交", "请输入正确的手机号");
        // A fee of 50.5 is just above the 50% ceiling. The accepted run later uses exactly 50.
        phone.type("editFreeAgent", "50.5");
        refused("提交", "手续费不能超过50%");
        phone.tap("rbRelative");
        refused("提交", "相对分润比例不能为空");
        // 101 is accepted at first because the empty share value is checked before the ratio's
        // range.
        phone.type("editFRBL", "101");
        refused("提交", "相对分润值不能为空");
        phone.type("editFRValue", "61");
        // With a value present, the ratio of 101 is now refused for being over 100%.
        refused("提交", "相对分润比例不能大于100%,请重新输入");
        phone.type("editFRBL", "0");
        refused("提交", "相对分润比例不能小于1%,请重新输入");
        phone.type("editFRBL", "50");
        // Ratio 50 passes, but the value of 61 exceeds its 60% ceiling.
        refused("提交", "相对分润值不能超过60%,请重新输入");
        phone.type("editFRValue", "40");
        refused("提交", "手续费不能超过50%");
        // None of the refused submits created a merchant.
        assertNull(find("merchants", "merchantName", "分润小店"));
        phone.type("editFreeAgent", "50");
        phone.type("etPhone", "13912345678");
        later();
        phone.tap("提交");
        phone.tap("tvConfirm");
        JSONObject shop = find("merchants", "merchantName", "分润小店");
        // The relative share is stored with proitType "2", ratio 50.0 and value 40.0. The fee
        // stays the string "50".
        assertEquals(Arrays.asList("2", 50.0, 40.0, "50", "0.6"), Arrays.asList(shop.get("proitType"), shop.get("relativeRate"),
                shop.get("relativeValue"), shop.get("agentWithDrawRate"), shop.get("platformRate")));
        assertEquals(shop.getString("code"), holder("U800A00005"));
    }

    @Test
    public void existingMerchantWithoutBillingLeadsToPackagesOrPrice() throws Exception {
        distributionTab();
        phone.tap("llChooseDevice");
        phone.item("recycleListDevice", 4);
        phone.item("grid", 1);
        phone.tap("btnConfirm");
        phone.tap("tvChoiceMerchant");
        phone.type("etMerchantName", "便利");
        // Exactly one merchant matches 便利.
        assertTrue(phone.screen().contains("rows=1"));
        phone.item("recyclerView", 1);
        // Choosing this merchant brings up a prompt, because it has no billing mode yet.
        assertTrue(phone.screen().contains("该商户还未设置计费方式，是否现在设置？"));
        phone.tap("tvConfirm");
        assertTrue(phone.top() instanceof LineSetMealActivity);
        phone.item("gvMulti", 1);
        phone.tap("btCommon");
        phone.tap("tvConfirm");
        // After package row 1 is saved, M1003 has charge modes [1, 3] and holds the L1000 device.
        assertEquals(Arrays.asList(1, 3), find("merchants", "code", "M1003").getJSONArray("chargeModes"));
        assertEquals("M1003", holder("L1000A00011"));
        later();
        phone.tap("llChooseDevice");
        phone.item("grid", 1);
        phone.tap("btnConfirm");
        phone.tap("tvChoiceMerchant");
        phone.type("etMerchantName", "便利");
        phone.item("recyclerView", 1);
        // For a U800 device the same merchant leads to ModifyChargingActivity, and the device is
        // not distributed yet.
        assertTrue(phone.top() instanceof ModifyChargingActivity);
        assertNull(holder("U800A00005"));
    }

    /** The merchant screens open AddMerchantActivity, ShopDistribution and LineSetMealActivity to edit. */
    private void merchantDetail(int row) {
        // Opens MainActivity's home tab and the merchant list, starting from the distribution tab.
        distributionTab();
        phone.tap("首页");
        phone.tap("llMerchant");
        phone.item("recyclerView", row);
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
    }

    @Test
    public void editMerchantInfoProfitAndPackages() throws Exception {
        merchantDetail(2);
        phone.tap("tvModifyInfo");
        phone.type("etShopName", "星辰咖啡二店");
        photo("llTakePhoto");
        phone.tap("确定");
        assertTrue(phone.screen().contains("修改成功"));
        // 2.2 s of real time lets the result dialog close itself and return to the detail screen.
        Thread.sleep(2200);
        phone.settle();
        assertTrue(phone.top() instanceof EquipmentDetailNewActivity);
        assertTrue(phone.screen().contains("\"星辰咖啡二店\""));
        assertTrue(find("merchants", "code", "M1002").getString("img").startsWith(phone.backend.url() + "files/"));
        phone.tap("tvChoiceCharge");
        phone.tap("rbAbsolutely");
        phone.type("editFRBL", "25");
        phone.type("editFreeAgent", "8");
        phone.tap("rbOpenOrderLimitOut");
        phone.tap("确定");
        assertTrue(phone.screen().contains("修改分润成功"));
        phone.tap("tvConfirm");
        JSONObject shop = find("merchants", "code", "M1002");
        // The absolute share is saved as type "1" with rate 25 and fee 8. rbOpenOrderLimitOut sets
        // isSeeOrder to "1".
        assertEquals(Arrays.asList("1", "25", "8", "1"), Arrays.asList(shop.get("proitType"), shop.get("rate"), shop.get("agentRate"), shop.get("isSeeOrder")));
        phone.tap("tvFix1000");
        phone.item("gvMulti", 1);
        phone.tap("确定");
        phone.tap("tvConfirm");
        // Package row 1 replaces the merchant's charge modes with [2].
        assertEquals(Collections.singletonList(2), shop.getJSONArray("chargeModes"));
    }

    @Test
    public void merchantKeepingHisOwnInfoAnswers9033WithHisPhone() throws Exception {
        // Marking M1001 as self-managed makes the backend refuse edits to it.
        find("merchants", "code", "M1001").put("selfManaged", true);
        merchantDetail(1);
        phone.tap("tvModifyInfo");
        phone.type("etShopName", "改名");
        phone.tap("确定");
        // The edit form checks for a shop photo before it submits.
        assertEquals(Collections.singletonList("请上传商户门头照片"), phone.toasts());
        photo("llPhoto");
        later();
        phone.tap("确定");
        assertTrue(phone.screen().contains("该商户信息由商户本人维护，请联系商户（139****0001）修改"));
        // The refused edit left the stored name unchanged.
        assertEquals("老王面馆", find("merchants", "code", "M1001").getString("merchantName"));
    }
}
