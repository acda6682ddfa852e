/*
 * Robolectric tests of the income screens: profit and repayment tabs, the power-bank tab with its
 * month filter, the power-bank application form and its record list. Each test logs in through
 * MainJobsTest.login and taps its way in, then compares screen text, toasts and recorded backend
 * calls with the backend's data. One test wraps the backend's profits handler so that a user tap
 * lands on the main looper while a request is still pending. pause combines a real sleep with a
 * reflective reset, because the app's two tap guards run on wall-clock time and on a static field
 * respectively.
 */
package com.alnerex.merchant.income;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alnerex.merchant.R;
import com.alnerex.merchant.ui.activity.incomenew.PowerApplyActivity;
import com.alnerex.merchant.ui.activity.incomenew.PowerRecordActivity;
import com.alnerex.merchant.ui.activity.incomenew2.IncomeNewActivity;
import com.alnerex.merchant.ui.activity.incomenew2.RepaymentIncomeActivity;
import com.selmera.client.MainJobsTest;

import backend.Backend;
import client.xiudian_overseas.base.util.ToastUtil;
import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Income (profits, repayments, power-bank deals), power-bank applications, the old income screens. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {
    /**
     * Every helper and test works through this rule; the backend, toasts and screen dump are all
     * reached through it.
     */
    @Rule
    public final Phone phone = new Phone();

    private void login() {
        MainJobsTest.login(phone, "13800000001", "123456");
    }

    /** A user's pause: the app drops a second tap on one view within 600 ms and a toast within 1 s of the last. */
    private static void pause() throws InterruptedException {
        // A real sleep is needed for the per-view 600 ms guard; 650 ms leaves 50 ms of margin. The
        // toast guard is static, so it is reset by reflection instead.
        Thread.sleep(650);
        ReflectionHelpers.setStaticField(ToastUtil.class, "mLastClickTime", 0L);
    }

    private void assertShown(String... texts) {
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue(text + " not in\n" + screen, screen.contains(text));
        }
    }

    /**
     * Opens a screen by intent from the current top activity, for screens these tests don't reach
     * by a tap; settle lets it come up before anything is read.
     */
    private void open(Class<?> type) {
        phone.top().startActivity(new Intent(phone.top(), type));
        phone.settle();
    }

    @Test
    public void incomeTabsShowProfitsWithTheirTagsAndRepaidOpensTheMonthsRepayments() {
        login();
        phone.tap("llIncome");
        assertTrue(phone.top() instanceof IncomeNewActivity);
        assertShown("recyclerView RecyclerView rows=3", "累计收益(元)", "4.80", "剩余欠款(元)", "500.00", "当前余额(元)", "1000.00", "\"PB10001\"");
        phone.tap("tagOtherIncome");
        // Lets the tab's request and list update finish before the screen dump is taken.
        phone.waitSeconds(1);
        // The other-income tags (setTagList) and its own rows.
        assertShown("recyclerView RecyclerView rows=2", "累计还款(元)", "100.00", "累计租金扣款(元)", "90.00", "\"下级提现分润\"");
        phone.tap("tvDetails");
        assertTrue(phone.top() instanceof RepaymentIncomeActivity);
        assertShown("tvAll AppCompatTextView \"62.50\"", "recyclerView RecyclerView rows=2", "订单号：T1001", "+12.50", "余额还款", "+50.00");
    }

    @Test
    public void otherIncomeTappedWhileDeviceIncomeLoadsShowsOnlyItsOwnRows() {
        login();
        phone.tap("llIncome");
        phone.tap("tagOtherIncome");
        phone.waitSeconds(1);
        // The original handler is kept so the wrapper below can delegate to it: the response stays
        // the same, and only its timing changes.
        Backend.Handler profits = phone.backend.handler("agent/getProfits");
        CountDownLatch tapped = new CountDownLatch(1);
        phone.backend.on("agent/getProfits", request -> {
            // Only the first device-income request (type 0) is held back. Once the latch reaches
            // zero, every later request passes straight through.
            if (request.num("type", 0) == 0 && tapped.getCount() > 0) {
                // The user goes back to the other tab before the device income has arrived.
                Handler main = new Handler(Looper.getMainLooper());
                // The countDown is queued behind the click, so whatever the click itself posts to
                // the main looper runs before the held request is released.
                main.post(() -> {
                    phone.top().findViewById(R.id.tagOtherIncome).performClick();
                    main.post(tapped::countDown);
                });
                // Waits at most 5 s so a tap that never happens cannot hang the test; the
                // device-income response then arrives after the user has switched tabs.
                tapped.await(5, TimeUnit.SECONDS);
            }
            return profits.handle(request);
        });
        phone.tap("tagDevicesIncome");
        // Passes only if the late device-income response did not replace the other-income tab's
        // two rows.
        assertShown("recyclerView RecyclerView rows=2", "\"下级提现分润\"");
    }

    @Test
    public void powerBankTabShowsTheMonthsDealsAndApplyNeedsAQuotaOfFive() {
        // Set before login so the account the app loads has a quota of 4, below the minimum of 5;
        // apply then stays on IncomeNewActivity with the notice.
        phone.backend.list("powerBankAccounts").getJSONObject(0).put("freeApplyNum", 4);
        login();
        phone.tap("llIncome");
        phone.tap("ll2");
        phone.waitSeconds(1);
        assertShown("tvBuy AppCompatTextView \"1个\"", "tvSell AppCompatTextView \"2个\"", "tvAll AppCompatTextView \"60.00元\"",
                "tvpowerNum AppCompatTextView \"40\"", "recyclerView RecyclerView rows=3", "\"PO1001\"");
        phone.tap("tv_apply");
        assertTrue(phone.top() instanceof IncomeNewActivity);
        assertShown("每次申请最少申请5个");
    }

    @Test
    public void powerBankMonthFilterShowsThePickedMonthsDeals() {
        // 45 days back is always a past month, sometimes in the previous year: on 10 January it
        // gives 26 November, so the year arrow is tapped first.
        LocalDate month = LocalDate.now().minusDays(45);
        login();
        phone.tap("llIncome");
        phone.tap("ll2");
        phone.waitSeconds(1);
        phone.tap("tvFilter");
        if (month.getYear() < LocalDate.now().getYear()) {
            phone.tap("imgYearP");
        }
        // Month buttons are labelled without zero-padding ("9月"), while the filter label asserted
        // below is padded ("%02d").
        phone.tap(month.getMonthValue() + "月");
        phone.tap("确定");
        assertShown(String.format("tvFilter AppCompatTextView \"%d-%02d\"", month.getYear(), month.getMonthValue()),
                "recyclerView RecyclerView rows=1", "\"PO0901\"");
    }

    @Test
    public void applyRefusesEmptyFieldsAndCountsOutOfRangeThenTheRecordListsIt() throws InterruptedException {
        login();
        phone.tap("llIncome");
        phone.tap("ll2");
        phone.waitSeconds(1);
        phone.tap("tv_apply");
        assertTrue(phone.top() instanceof PowerApplyActivity);
        assertShown("本次最多可申请12个，每次最少申请5个");
        // Each step types one value and submits, so each submit fails on the next check. 13
        // exceeds the maximum of 12, and 4 is below the minimum of 5. Once 5 is valid, the missing
        // name, phone and address follow in turn, giving the five toasts asserted below.
        String[][] steps = {{"etApplyNum", "13"}, {"etApplyNum", "4"}, {"etApplyNum", "5"}, {"etReceiverName", "王五"},
                {"etReceiverPhone", "13900000003"}};
        for (String[] step : steps) {
            phone.type(step[0], step[1]);
            phone.tap("提交申请");
            // Without the pause, the next submit tap or its toast would fall inside a guard window
            // and be dropped, and the toast list would come up short.
            pause();
        }
        assertEquals(Arrays.asList("最多可申请12个", "每次最少申请5个", "请输入收货人姓名", "请输入收货人电话", "请输入收货地址"), phone.toasts());
        // None of the rejected submits reached the backend.
        assertFalse(phone.backend.calls.contains("powerbank/powerbankApply"));
        phone.type("etReceiverAddress", "北京市海淀区中关村大街1号");
        phone.tap("tvAdd");
        phone.tap("提交申请");
        assertShown("申请成功");
        phone.tap("tvConfirm");
        assertTrue(phone.top() instanceof IncomeNewActivity);
        open(PowerRecordActivity.class);
        // The record screen reloads from the backend, so its totals and rows include the
        // application just submitted.
        assertShown("tv_applyNum AppCompatTextView \"2次\"", "tv_applyPbNum AppCompatTextView \"11个\"", "王五 (电话：13900000003)", "6个", "待发货");
    }
}
