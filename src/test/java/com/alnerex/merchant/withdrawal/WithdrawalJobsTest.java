/*
 * Drives the merchant app's withdrawal screens end to end under Robolectric through the Phone
 * rule, which taps and types into views by id or label, dumps the screen as text and exposes the
 * backend's calls, lists and toasts. Each test logs in through MainJobsTest.login, then walks from
 * the home tab to the records list, the amount screen, the code screen, the bank-card form or the
 * frozen-money help, and checks both what is shown and what the backend stored. Helpers read
 * private state with ReflectionHelpers: the SMS codes the backend issued, and the toast throttle's
 * last-click time, which pause zeroes.
 */
package com.alnerex.merchant.withdrawal;

import com.alibaba.fastjson.JSONObject;
import com.alnerex.merchant.ui.activity.TextActivity;
import com.alnerex.merchant.ui.activity.withdrawal.AddBankActivity;
import com.alnerex.merchant.ui.activity.withdrawal.BankNameSelectActivity;
import com.alnerex.merchant.ui.activity.withdrawal.UnderstandFrozenActivity;
import com.alnerex.merchant.ui.activity.withdrawal.WithdrawalActivity;
import com.alnerex.merchant.ui.activity.withdrawal.WithdrawalPassActivity;
import com.alnerex.merchant.ui.activity.withdrawal.WithdrawalResultActivity;
import com.alnerex.merchant.ui.activity.withdrawal.WithdrawalsRecordActivity;
import com.selmera.client.MainActivity;
import com.selmera.client.MainJobsTest;

import client.xiudian_overseas.base.util.ToastUtil;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Withdrawal records, the withdrawal from the home "提现" button, bank cards, frozen money. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Phone.
     */
    @Rule
    public final Phone phone = new Phone();

    private void login() {
        // Every test logs in as this number, and smsCode reads the code issued to the same number,
        // so the two must stay equal.
        MainJobsTest.login(phone, "13800000001", "123456");
    }

    /** A user's pause: the app drops a second tap on one view within 600 ms and a toast within 1 s of the last. */
    private static void pause() throws InterruptedException {
        // 650 ms clears the 600 ms double-tap window; zeroing the toast throttle's time stands in
        // for the rest of the one-second toast wait.
        Thread.sleep(650);
        ReflectionHelpers.setStaticField(ToastUtil.class, "mLastClickTime", 0L);
    }

    private String smsCode() {
        // The backend keeps issued codes in a private map keyed by phone number, so the test can
        // type the real code; before tvGetCode is tapped the lookup yields no code.
        Map<String, String> codes = ReflectionHelpers.getField(phone.backend, "smsCodes");
        return codes.get("13800000001");
    }

    private JSONObject agent() {
        // The first agent in the backend list is the logged-in account, so its fields show what a
        // withdrawal changed.
        return phone.backend.list("agents").getJSONObject(0);
    }

    private void assertShown(String... texts) {
        // The dump is taken once and put in each failure message, so a failed check shows the
        // whole screen.
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue(text + " not in\n" + screen, screen.contains(text));
        }
    }

    /** Home → 提现 → amount → WeChat sign-in (stand-in) → the code screen. */
    private void toCodeScreen(String amount) {
        login();
        phone.tap("tvWithdraw");
        // The home button opens a TextActivity holding the amount field.
        assertTrue(phone.top() instanceof TextActivity);
        phone.type("etAmount", amount);
        // Callers check where this tap leads, since a refused amount stays on this screen.
        phone.tap("btCommon");
    }

    @Test
    public void recordsListTheWithdrawalsWithTheirTotals() {
        login();
        phone.tap("llWithdrawalRecord");
        assertTrue(phone.top() instanceof WithdrawalsRecordActivity);
        // The seeded records are two withdrawals adding up to 500.00.
        assertShown("已提现金额 500.00 元", "共2 条", "recyclerView RecyclerView rows=2");
    }

    @Test
    public void withdrawalFromHomeLowersTheBalanceAndAddsARecord() {
        toCodeScreen("100");
        assertTrue(phone.top() instanceof WithdrawalPassActivity);
        assertShown("您正在向微信“张三”提现", "13800000001");
        // Reaching the code screen has already fetched an access token and the user info.
        assertTrue(phone.backend.calls.containsAll(Arrays.asList("sns/oauth2/access_token", "sns/userinfo")));
        phone.tap("tvGetCode");
        // The issued code has four characters.
        assertEquals(4, smsCode().length());
        // Typing the full code submits it with no further tap.
        phone.type("editVerCode", smsCode());
        assertTrue(phone.top() instanceof WithdrawalResultActivity);
        // The result shows 100.00 taken from the 1000.00 balance, leaving 900.00.
        assertShown("￥100.00", "微信", "张三", "￥900.00");
        phone.tap("返回首页");
        assertTrue(phone.top() instanceof MainActivity);
        assertShown("当前余额：900.00元");
        phone.tap("llWithdrawalRecord");
        // The new record lifts the total from 500.00 to 600.00 and the count from 2 to 3, and it
        // is still pending review.
        assertShown("已提现金额 600.00 元", "共3 条", "审核中", "100.00元");
    }

    @Test
    public void amountIsRefusedWhenEmptyBelowTheLeastOrAboveTheBalance() throws InterruptedException {
        login();
        phone.tap("tvWithdraw");
        assertShown("可提现金额：1000.00元", "最低提现10.00元，手续费0.6%");
        phone.tap("btCommon");
        // Without the pause the next toast would fall inside the toast window and be dropped, and
        // the list below would be shorter.
        pause();
        phone.type("etAmount", "5");
        phone.tap("btCommon");
        pause();
        phone.type("etAmount", "1000.01");
        phone.tap("btCommon");
        // One toast per refusal, in order: empty field, 5 below the 10.00 minimum, 1000.01 above
        // the 1000.00 balance; none of them started sign-in.
        assertEquals(Arrays.asList("请输入提现金额", "最低提现金额为10.00元", "可提现余额不足"), phone.toasts());
        assertFalse(phone.backend.calls.contains("sns/oauth2/access_token"));
        phone.tap("全部提现");
        // The fill-all link writes the whole balance, with two decimals, into the field.
        assertShown("\"1000.00\"");
    }

    @Test
    public void onlyAFourDigitCodeWithdrawsAndAWrongOneChangesNothing() {
        toCodeScreen("50");
        phone.tap("tvGetCode");
        // Choosing 1111 only when the real code is 0000 guarantees a wrong code.
        String wrong = smsCode().equals("0000") ? "1111" : "0000";
        // Three digits submit nothing, so no withdraw request is sent.
        phone.type("editVerCode", wrong.substring(0, 3));
        assertFalse(phone.backend.calls.contains("agentWithdraw/withdraw"));
        phone.type("editVerCode", wrong);
        assertEquals(Collections.singletonList("验证码错误"), phone.toasts());
        assertTrue(phone.top() instanceof WithdrawalPassActivity);
        // compareTo ignores scale, so 1000 and 1000.00 compare equal where BigDecimal.equals would
        // not.
        assertEquals(0, agent().getBigDecimal("withdrawable").compareTo(new java.math.BigDecimal("1000")));
    }

    @Test
    public void cardNumberFillsTheBankFromSixDigitsAndAnotherPayeeAsksToContinue() throws InterruptedException {
        login();
        phone.tap("tvWithdraw");
        phone.tap("llBank");
        assertTrue(phone.top() instanceof WithdrawalActivity);
        phone.tap("consBank");
        assertTrue(phone.top() instanceof AddBankActivity);
        phone.type("tvPayee", "王五");
        // Five digits are too few to look up the bank.
        phone.type("tvBankNum", "62284");
        assertFalse(phone.backend.calls.contains("agent/withdraw/getBankList"));
        phone.type("tvBankNum", "622848");
        phone.type("tvBankNum", "6228480000123456");
        phone.type("tvSubordinateBank", "朝阳支行");
        // After six digits the bank name field is filled in from the card number.
        assertShown("tvBankName AppCompatTextView \"中国农业银行\"");
        phone.tap("确认绑定");
        // The payee typed above differs from the logged-in agent's verified name, so binding asks
        // first.
        assertShown("持卡人与实名认证姓名不一致，是否继续绑定？");
        phone.tap("tvCancel");
        // Cancelling stores no card.
        assertTrue(phone.backend.list("withdrawAccounts").isEmpty());
        // The pause lets the second tap on the same button through the double-tap window.
        pause();
        phone.tap("确认绑定");
        phone.tap("tvConfirm");
        assertShown("银行卡绑定成功");
        JSONObject card = phone.backend.list("withdrawAccounts").getJSONObject(0);
        assertEquals(Arrays.asList("王五", "中国农业银行", "朝阳支行"), Arrays.asList(card.getString("ownerName"), card.getString("orgName"), card.getString("orgSubName")));
        // After 2.1 s, settle runs the delayed step that closes the form and returns to
        // WithdrawalActivity.
        Thread.sleep(2100);
        phone.settle();
        assertTrue(phone.top() instanceof WithdrawalActivity);
    }

    @Test
    public void bankNameListIsOfferedForTwelveDigitsOrMore() throws InterruptedException {
        login();
        phone.tap("tvWithdraw");
        phone.tap("llBank");
        phone.tap("consBank");
        phone.type("tvBankNum", "99998888777");
        phone.tap("tvBankName");
        // Eleven digits are refused with a toast and no list opens.
        assertEquals(Collections.singletonList("请输入正确的银行卡号"), phone.toasts());
        pause();
        // Twelve digits are the least that opens the bank list.
        phone.type("tvBankNum", "999988887777");
        phone.tap("tvBankName");
        assertTrue(phone.top() instanceof BankNameSelectActivity);
        // The list is built by AsyncTasks, on threads of their own.
        for (long end = System.currentTimeMillis() + 10000; !phone.screen().contains("rv RecyclerView rows=8") && System.currentTimeMillis() < end; ) {
            // Polls every 100 ms, for at most 10 s, until all eight banks are listed; settle
            // delivers the results the background tasks posted.
            Thread.sleep(100);
            phone.settle();
        }
        assertShown("tvCity AppCompatTextView \"交通银行\"", "tvCity AppCompatTextView \"平安银行\"");
        // Picking the third row closes the list and writes that bank's name into the form.
        phone.item("rv", 2);
        assertTrue(phone.top() instanceof AddBankActivity);
        assertShown("tvBankName AppCompatTextView \"平安银行\"");
    }

    @Test
    public void frozenMoneyFaqIsListed() {
        login();
        phone.tap("tvWithdraw");
        phone.tap("llBank");
        phone.tap("tvUnderstand");
        assertTrue(phone.top() instanceof UnderstandFrozenActivity);
        // The help lists three questions.
        assertShown("recyclerView RecyclerView rows=3", "什么是冻结金额？");
        // The OK button closes the help and returns to WithdrawalActivity.
        phone.tap("btCommonOk");
        assertTrue(phone.top() instanceof WithdrawalActivity);
    }
}
