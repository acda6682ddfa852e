/*
 * Robolectric tests of the order screens reached from the home buttons: the renting, today and
 * all-order lists with paging and filters, timeout orders, order and line-order detail, line-order
 * refunds, ending an order, and the sub-agent order list. Rows are read straight from the shown
 * RecyclerView's BaseQuickAdapter data rather than from bound views. list and collect pick the
 * visible list among pages that share one id. row scrolls before it looks up a holder. count
 * tallies recorded backend calls by path so tests can assert how many requests a screen made.
 * Real-time sleeps cover the end button's 600 ms tap guard and the success dialog's 2 s
 * self-close.
 */
package com.alnerex.merchant.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.json.OrderListBeen;
import com.alnerex.merchant.ui.activity.order.EndOrderActivity;
import com.alnerex.merchant.ui.activity.order.OrderDetailActivity;
import com.alnerex.merchant.ui.activity.order.OrderFilterResultActivity;
import com.alnerex.merchant.ui.activity.order.OrderLineDetailActivity;
import com.alnerex.merchant.ui.activity.order.OrderTimeOutActivity;
import com.alnerex.merchant.ui.activity.ordernew.AllOrderNewActivity;
import com.alnerex.merchant.ui.fragment.AgentOrderFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmera.client.MainJobsTest;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The order lists from the home buttons, timeout orders, order detail, the line-order refund,
 * ending an order and the old order screens, from the launcher and login, against the backend stand-in
 * (orders of data.json; T2400001-T2400009 are agent A10001's).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Matches the time format on screen and in the backend order's "closed" field, so values can
     * be parsed and compared both ways.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The date choice's label: this month. */
    private static final String MONTH = '"' + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM")) + '"';

    @Rule
    public final Phone phone = new Phone();

    /** Logs in as A10001 and taps a home order button. */
    private void open(String button) {
        MainJobsTest.login(phone, "13800000001", "123456");
        phone.tap(button);
        // Gives the list's first load time to finish before its rows are read.
        phone.waitSeconds(1);
    }

    private String text(int id) {
        View view = phone.top().findViewById(id);
        // Non-visible views give "(hidden)" so one equality check covers both text and visibility;
        // the id must belong to a TextView or the cast fails.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "(hidden)";
    }

    /** The shown order list (hidden pages hold lists of the same id). */
    private RecyclerView list() {
        // Takes the first shown match in depth-first order; if no list is shown, get(0) throws.
        List<View> found = new ArrayList<>();
        collect(phone.top().getWindow().getDecorView(), found);
        return (RecyclerView) found.get(0);
    }

    private static void collect(View view, List<View> found) {
        // isShown also checks every ancestor, so lists on hidden pages with the same id are
        // skipped.
        if (view.getId() == R.id.recyclerView && view.isShown()) {
            found.add(view);
        }
        // The condition doubles as the type check: for a leaf view the loop never runs.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collect(((android.view.ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The rows of the shown list, once a refresh has had time to finish (as a user looks at it). */
    @SuppressWarnings("unchecked")
    private List<OrderListBeen> rows() {
        phone.waitSeconds(1);
        // Reads the adapter's data rather than the bound views, so rows scrolled off-screen are
        // included.
        return ((BaseQuickAdapter<OrderListBeen, ?>) list().getAdapter()).getData();
    }

    private List<String> tradeNos() {
        List<String> numbers = new ArrayList<>();
        for (OrderListBeen row : rows()) {
            numbers.add(row.getTradeNo());
        }
        return numbers;
    }

    private void assertOrders(String... expected) {
        // Compared as sets, so order and duplicates are ignored; the paging test checks duplicates
        // separately.
        assertEquals(new HashSet<>(Arrays.asList(expected)), new HashSet<>(tradeNos()));
    }

    /** The row of an order (found by its number), or one of its views. */
    private View row(String tradeNo, int child) {
        // The number must be in the shown list; an index of -1 would make the holder lookup fail.
        int index = tradeNos().indexOf(tradeNo);
        list().scrollToPosition(index);
        phone.settle();
        View row = list().findViewHolderForAdapterPosition(index).itemView;
        // child 0 selects the whole row; any other value is a view id inside it.
        return child == 0 ? row : row.findViewById(child);
    }

    private void tapRow(String tradeNo, int child) {
        row(tradeNo, child).performClick();
        phone.settle();
    }

    private JSONObject order(String tradeNo) {
        for (Object item : phone.backend.list("orders")) {
            if (((JSONObject) item).getString("tradeNo").equals(tradeNo)) {
                return (JSONObject) item;
            }
        }
        // Throws with the number instead of returning null, so a missing order fails at once with
        // a readable message.
        throw new AssertionError(tradeNo);
    }

    private int count(String path) {
        int n = 0;
        for (String call : phone.backend.calls) {
            // Only exact path matches count, so related paths are tallied separately.
            n += call.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** The success dialog closes itself after 2 s of real time. */
    private void letSuccessDialogClose() throws InterruptedException {
        // 2.3 s leaves 300 ms of margin over the dialog's 2 s close.
        Thread.sleep(2300);
        phone.settle();
    }

    private void start(Class<? extends Activity> screen, Intent extras) {
        // setClass keeps whatever extras the caller put on the intent and only sets the target
        // screen.
        phone.top().startActivity(extras.setClass(phone.top(), screen));
        phone.settle();
    }

    // ---- Orders: the home buttons (1 = renting, 2 = today, 3 = all) ----

    @Test
    public void homeButtonsOpenRentingTodayAndAllOrders() {
        open("tvRenting");
        assertTrue(phone.top() instanceof AllOrderNewActivity);
        assertEquals("租借中", text(R.id.tvTitle));
        assertOrders("T2400001", "T2400003", "T2400004", "T2400005", "T2400006", "T2400009");
        assertEquals("订单数：6条", text(R.id.tvOrderNum));
        // One request shows the list was loaded once, not again when the screen appeared.
        assertEquals(1, count("order/getUnderwayTradeList"));
        phone.back();

        phone.tap("tvToDatOrder");
        assertEquals("今日订单", text(R.id.tvTitle));
        assertOrders("T2400001", "T2400002", "T2400003", "T2400004", "T2400005");
        assertEquals(1, count("order/today/list"));
        // the today tab has no date choice
        assertFalse(phone.screen().contains(MONTH));
        phone.back();

        phone.tap("tvAllOrder");
        assertEquals(9, rows().size());
        assertEquals("订单数：9条", text(R.id.tvOrderNum));
        assertEquals(1, count("order/all/list"));
        // a returned-elsewhere power bank: its end button says it has ended
        assertEquals("已结束", ((TextView) row("T2400002", R.id.tvEnd)).getText().toString());
        assertEquals("结束订单", ((TextView) row("T2400001", R.id.tvEnd)).getText().toString());
        assertEquals("退款", ((TextView) row("T2400003", R.id.tvEnd)).getText().toString());
    }

    @Test
    public void allOrdersArePagedAndTheNextPageLoadsAtTheEnd() {
        // Adds 21 copies of T2400008, numbered T2400010 to T2400030 with days 60 to 80, for 30
        // orders in all. The first page holds 20, and the scroll loads the last 10 with a second
        // request.
        for (int i = 10; i < 31; i++) {
            JSONObject old = (JSONObject) order("T2400008").clone();
            old.put("tradeNo", "T24000" + i);
            old.put("day", 50 + i);
            phone.backend.list("orders").add(old);
        }
        open("tvAllOrder");
        assertEquals(20, rows().size());
        assertEquals("订单数：30条", text(R.id.tvOrderNum));
        list().scrollBy(0, 100000); // the user scrolls to the end
        phone.settle();
        assertEquals(30, rows().size());
        // 30 distinct numbers show the second page appended new rows and did not repeat the first
        // page.
        assertEquals(30, new HashSet<>(tradeNos()).size());
        assertEquals(2, count("order/all/list"));
    }

    @Test
    public void rowsOpenTheDetailOrTheLineDetailAndTheEndButtonEndsOrRefunds() {
        open("tvRenting");
        tapRow("T2400001", 0);
        assertTrue(phone.top() instanceof OrderDetailActivity);
        phone.back();
        tapRow("T2400003", 0);
        assertTrue(phone.top() instanceof OrderLineDetailActivity);
        phone.back();
        tapRow("T2400001", R.id.tvEnd);
        assertTrue(phone.top() instanceof EndOrderActivity);
        phone.back();
        tapRow("T2400003", R.id.tvEnd);
        // T2400003 is a line order, so its end button opens a refund confirmation instead of
        // EndOrderActivity.
        assertTrue(phone.screen().contains("退款金额：￥3.00"));
    }

    @Test
    public void filtersNarrowAllOrdersByDeviceTypeMerchantAndDate() {
        open("tvAllOrder");
        // A filter is chosen by tapping its current label and then an option; tapping back to 全部设备
        // restores all 9 rows.
        phone.tap("全部设备");
        phone.tap("分期设备");
        assertOrders("T2400008");
        phone.tap("分期设备");
        phone.tap("全部设备");
        assertEquals(9, rows().size());

        phone.tap("全部商户");
        assertTrue(phone.screen().contains("小李便利店"));
        phone.tap("老王面馆");
        assertOrders("T2400001", "T2400006", "T2400007", "T2400009");

        // the date choice: today only
        phone.tap(MONTH.replace("\"", ""));
        phone.item("dayRecyclerview", LocalDate.now().getDayOfMonth() + 1);
        phone.tap("tvDetermine");
        assertOrders("T2400001");
        assertEquals("订单数：1条", text(R.id.tvOrderNum));
    }

    // ---- Timeout orders ----

    @Test
    public void timeoutOrdersListThePowerBanksOutTooLong() {
        open("tvTimeOutOrder");
        assertTrue(phone.top() instanceof OrderTimeOutActivity);
        assertOrders("T2400006");
        String screen = phone.screen();
        assertEquals("1笔", text(R.id.tvTotalAmount));
        assertTrue(screen, screen.contains("超时时间"));
        // T2400006 was taken 4 days ago at 10:00; it timed out 72 hours later
        String out = LocalDate.now().minusDays(4).atStartOfDay().plusHours(10 + 72).format(TIME);
        assertTrue(screen, screen.contains("\"" + out + "\""));
    }

    // ---- Order detail ----

    @Test
    public void orderDetailShowsTheOrderAndOpensEndOrder() throws Exception {
        open("tvAllOrder");
        tapRow("T2400002", 0);
        assertTrue(phone.top() instanceof OrderDetailActivity);
        assertEquals("T2400002", text(R.id.tvOrderId));
        assertEquals("租借完成", text(R.id.tvStatus));
        assertEquals("浙江省杭州市拱墅区湖墅南路8号", text(R.id.tvCreatePlace));
        assertEquals("浙江省杭州市西湖区文三路100号", text(R.id.tvCloseAddress));
        assertEquals("U600A00003", text(R.id.tvDevice));
        assertEquals("PB60000303", text(R.id.tvSnId));
        assertEquals("U600", text(R.id.tvPowerType));
        assertEquals("微信支付", text(R.id.tvPayType));
        // 130 minutes at 3 yuan per started hour; the agent's rate is 60 %
        assertTrue(text(R.id.tvPayMoney).startsWith("9.00"));
        assertTrue(text(R.id.tvMyMoney).startsWith("5.40"));
        assertEquals("底座SN码(自有设备)", text(R.id.tvApplyType));
        assertTrue(phone.top().findViewById(R.id.ivDifferentPlaces).isShown());
        // A completed order has no end button on its detail.
        assertEquals("(hidden)", text(R.id.tvEnd));
        phone.back();

        tapRow("T2400007", 0);
        assertFalse(phone.top().findViewById(R.id.ivDifferentPlaces).isShown());
        assertEquals("前5分钟免费", text(R.id.tvFreeTime));
        phone.back();

        tapRow("T2400001", 0);
        assertEquals("租借中", text(R.id.tvStatus));
        assertEquals("--", text(R.id.tvPayMoney));
        assertEquals("--", text(R.id.tvMyMoney));
        phone.tap("tvEnd");
        assertTrue(phone.top() instanceof EndOrderActivity);
        assertEquals("T2400001", text(R.id.tvOrderNo));
        // ended from there, the refreshed detail shows what was charged
        phone.tap("tvReturnTime");
        phone.tap("确定");
        // Drops the leading currency sign so the amount can be compared with the refreshed
        // detail's pay money.
        String fee = text(R.id.tvAmount).substring(1);
        Thread.sleep(700); // the button ignores a second tap within 600 ms (real time)
        phone.tap("btCommon");
        assertTrue(phone.top() instanceof OrderDetailActivity);
        assertTrue(text(R.id.tvPayMoney).startsWith(fee));
    }

    // ---- Line-order detail and refund ----

    @Test
    public void lineOrderRefundAppliedByTheUserIsReconfirmedAndRefunded() throws Exception {
        open("tvRenting");
        tapRow("T2400003", 0);
        assertTrue(phone.top() instanceof OrderLineDetailActivity);
        assertEquals("租借中", text(R.id.tvStatus));
        assertEquals("L1000A00004", text(R.id.tvSn));
        assertEquals("3.00元/2.0小时", text(R.id.tvType));
        phone.tap("tvEnd");
        assertTrue(phone.screen().contains("是否确认退款？"));
        phone.tap("确定");
        // 0043: the user applied for a refund; confirming again sends isRefund 1
        String screen = phone.screen();
        assertTrue(screen, screen.contains("用户已申请退款，确认后退还全部金额"));
        assertTrue(screen, screen.contains("退款金额：￥3.00"));
        // The first 确定 has already sent one order/refund call, but it only reported the refund
        // state; nothing is returned until the re-confirm below.
        assertFalse(order("T2400003").getBooleanValue("returned"));
        phone.tap("确定");
        assertEquals(2, count("order/refund"));
        assertTrue(phone.screen().contains("退款成功"));
        letSuccessDialogClose();
        // After the refund the detail hides its end button.
        assertEquals("(hidden)", text(R.id.tvEnd));
        assertTrue(order("T2400003").getBooleanValue("returned"));
        phone.back();
        // the renting list was refreshed by the refund's event
        assertFalse(tradeNos().contains("T2400003"));
    }

    @Test
    public void refundNotAppliedForOnlyInformsAndPartlyRefundedIsReconfirmedFromTheList() throws Exception {
        open("tvRenting");
        tapRow("T2400004", 0);
        phone.tap("tvEnd");
        phone.tap("确定");
        // 0041: a one-button notice; nothing more is sent
        String screen = phone.screen();
        assertTrue(screen, screen.contains("用户未申请退款，暂不能退款"));
        phone.tap("知道了");
        // Only the first call was sent; dismissing the notice sends nothing, and the button still
        // offers 退款.
        assertEquals(1, count("order/refund"));
        assertEquals("退款", text(R.id.tvEnd));
        phone.back();

        // 0045 from the list's own button: the rest (4.00 - 1.00) is refunded after the re-confirm
        tapRow("T2400005", R.id.tvEnd);
        assertTrue(phone.screen().contains("退款金额：￥3.00"));
        phone.tap("确定");
        assertTrue(phone.screen().contains("该订单已退款1.00元，确认后退还剩余金额"));
        phone.tap("确定");
        letSuccessDialogClose();
        // 1.00 refunded before plus the 3.00 rest gives 4.0 refunded in total.
        assertEquals(4.0, order("T2400005").getDoubleValue("refunded"), 0);
        assertFalse(tradeNos().contains("T2400005"));
    }

    // ---- End order ----

    @Test
    public void endOrderShowsTheFeeUpToTheReturnTimeAndEndsTheOrder() throws Exception {
        open("tvRenting");
        tapRow("T2400001", R.id.tvEnd);
        // Lets the end-order screen's load finish before its fields are read.
        phone.waitSeconds(1);
        assertEquals("PB80000106", text(R.id.tvSnNo));
        phone.tap("btCommon");
        assertTrue(phone.toasts().contains("请选择归还时间"));
        // With no return time chosen, submitting only raises a toast and never calls order/close.
        assertEquals(0, count("order/close"));

        phone.tap("tvReturnTime");
        phone.tap("确定");
        LocalDateTime rent = LocalDateTime.parse(text(R.id.tvRentTime), TIME);
        LocalDateTime back = LocalDateTime.parse(text(R.id.tvReturnTime), TIME);
        // 5 minutes free, then 2 yuan per started hour, at most 20 a day
        long minutes = (ChronoUnit.SECONDS.between(rent, back) + 59) / 60;
        long hours = (minutes + 59) / 60;
        double fee = minutes <= 5 ? 0 : hours / 24 * 20 + Math.min(20, hours % 24 * 2);
        assertEquals(String.format("￥%.2f", fee), text(R.id.tvAmount));

        Thread.sleep(700); // the button ignores a second tap within 600 ms (real time)
        phone.tap("btCommon");
        assertTrue(phone.top() instanceof AllOrderNewActivity);
        // The stored close time is the displayed return time, to the second.
        assertEquals(back.format(TIME), order("T2400001").getString("closed"));
        assertFalse(tradeNos().contains("T2400001"));
        // Six renting orders minus the one just ended.
        assertEquals("订单数：5条", text(R.id.tvOrderNum));
        phone.back();
        phone.tap("tvAllOrder");
        assertEquals("已结束", ((TextView) row("T2400001", R.id.tvEnd)).getText().toString());
        // The row's status comes from the reloaded adapter data, not from the button text.
        assertEquals("租借完成", rows().get(tradeNos().indexOf("T2400001")).getStatusDescript());
    }

    @Test
    public void returnTimeBeforeTheRentIsRefusedWithoutAsking() {
        open("tvRenting");
        tapRow("T2400009", R.id.tvEnd);
        phone.tap("tvReturnTime");
        // A return time a year back lies before the rent time, so the app refuses it locally: the
        // amount keeps "---" and no fee request is made.
        phone.tap("▲");          // the year wheel: a year back
        phone.tap("确定");
        assertTrue(phone.toasts().contains("归还时间不能早于租借时间"));
        assertEquals("---", text(R.id.tvAmount));
        assertEquals(0, count("order/closeOrderCalcMoneyVO"));
    }

    @Test
    public void agentOrdersListTheSubAgentsWithTheirOrderCount() {
        // A10002 (A10001's parent agent), signed in before
        phone.set("Token", phone.backend.newToken(phone.backend.list("agents").getJSONObject(1)));
        phone.launch();
        phone.waitSeconds(3);
        // The fragment is placed into the activity directly, and commitNow attaches it before
        // settle runs.
        start(OrderFilterResultActivity.class, new Intent());
        ((FragmentActivity) phone.top()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameFragment, new AgentOrderFragment()).commitNow();
        phone.settle();
        phone.waitSeconds(1);
        String screen = phone.screen();
        // The quoted "9" must be a whole label, matching A10001's nine orders T2400001 to
        // T2400009.
        assertTrue(screen, screen.contains("张三") && screen.contains("13800000001") && screen.contains("\"9\""));
        // Tapping the sub-agent's row leaves an OrderFilterResultActivity on top.
        phone.item("recyclerView", 1);
        assertTrue(phone.top() instanceof OrderFilterResultActivity);
    }
}
