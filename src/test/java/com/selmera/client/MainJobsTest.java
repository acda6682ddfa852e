/*
 * Exercises the client app's main screen under Robolectric: login from the launcher, the four
 * bottom tabs, and the screens, web bridge, push, share and version check reached from them,
 * comparing what is shown with the backend's data. login is public and static so other test
 * classes, such as the withdrawal tests, reuse it. home finds the HomeFragment among
 * MainActivity's fragments, and checker reads the version-check builder it stored in a private
 * field. Several tests edit backend records before login so the app loads the edited values, then
 * recompute expected totals from the same lists to compare with the screen.
 */
package com.selmera.client;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alnerex.distribution.ScanActivity;
import com.alnerex.distribution.ui.activity.EquipmentListActivity;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.selmera.client.ui.activity.AgentActivity;
import com.selmera.client.ui.activity.NoticeDetailActivity;
import com.selmera.client.ui.activity.ShopDetailActivity;
import com.selmera.client.ui.fragment.HomeFragment;
import com.selmera.shop.ui.ShopOrderActivity;
import com.torsavan.provider.ui.bridge.WebAppInterface;

import client.xiudian_overseas.base.util.CommonUtil;
import cn.jpush.android.service.JCommonService;
import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its tabs and what hangs off them, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * JUnit makes a new instance, and so a new Phone, for every test method.
     */
    @Rule
    public final Phone phone = new Phone();

    /** Launcher, login, the main screen (home tab). */
    public static void login(Phone phone, String number, String password) {
        phone.launch();
        // Three seconds of waiting lets the launcher give way to the login fields typed into next.
        phone.waitSeconds(3);
        phone.type("editPhone", number);
        phone.type("editPassword", password);
        phone.tap("登录");
        // The screen dump is the failure message, showing where login stopped instead.
        assertTrue(phone.screen(), phone.top() instanceof MainActivity);
    }

    static void shows(String screen, String... texts) {
        for (String text : texts) {
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
    }

    /** The app throttles taps by the wall clock (CommonUtil.isFastClick): let a second "pass". */
    static void later() {
        // With the stored time at zero, the next tap looks far from the last and is not thrown
        // away.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
    }

    /** The main screen's home tab. */
    static HomeFragment home(Phone phone) {
        // Only works while MainActivity is on top; the cast fails otherwise, and null is returned
        // when no HomeFragment is attached.
        for (Fragment fragment : ((MainActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
        }
        return null;
    }

    /** What the home screen handed to the version checker (null: it offered no update). */
    static DownloadBuilder checker(Phone phone) {
        // Reads the private builder field, which stays null when no update was offered.
        return ReflectionHelpers.getField(home(phone), "builder");
    }

    @Test
    public void mainScreenSwitchesBetweenItsFourTabs() {
        login(phone, "13800000001", "123456");
        // Tabs are tapped by their label text.
        phone.tap("商城");
        shows(phone.screen(), "tvModelName AppCompatTextView \"U600-4\"", "llShopOrder");
        phone.tap("铺货");
        shows(phone.screen(), "扫码铺货", "选择设备铺货");
        phone.tap("我的");
        shows(phone.screen(), "tvUseName AppCompatTextView \"张三\"", "tvUsePhone AppCompatTextView \"13800000001\"");
        phone.tap("首页");
        String screen = phone.screen();
        shows(screen, "当前余额：1000.00元");
        // The profile's name must be gone, proving the home tab replaced the profile content.
        assertFalse(screen, screen.contains("张三"));
    }

    @Test
    public void homeShowsBalanceAndUnread() {
        login(phone, "13800000001", "123456");
        // The seeded data gives a 1000.00 balance and two unread items.
        shows(phone.screen(), "tvBalance AppCompatTextView \"当前余额：1000.00元\"", "tv_un_read AppCompatTextView \"2\"");
        // Reaching home sends all five home requests.
        assertTrue(phone.backend.calls.containsAll(Arrays.asList("agent/getHomePageDetails", "order/totalAmount",
                "agentNotice/unreadTotal", "agentNotice/getNewestNotice", "application/version")));
    }

    @Test
    public void shopListsTheGoodsAndAnItemOpensItsPageWhoseBridgeActs() {
        login(phone, "13800000001", "123456");
        phone.tap("商城");
        phone.item("recyclerView", 2);
        assertTrue(phone.top() instanceof ShopDetailActivity);
        WebView web = phone.top().findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL joins the backend base, the stored login token and, below, the tapped
        // item's product code.
        assertTrue(url, url.startsWith(phone.backend.url() + "web/goodsdetail?authorization=" + phone.get("Token")));
        assertTrue(url, url.contains("&productCode=P0002"));
        // The page's JavaScript interface is registered as AllianceBridge; calling its methods
        // directly stands for script in the page.
        WebAppInterface bridge = (WebAppInterface) shadowOf(web).getJavascriptInterface("AllianceBridge");
        bridge.goOrderList();
        // settle lets the activity the bridge started come to the top.
        phone.settle();
        assertTrue(phone.top() instanceof ShopOrderActivity);
        phone.back();
        bridge.goHomePage();
        phone.settle();
        // A short wait lets the return to the main screen finish before it is checked.
        phone.waitSeconds(0.1);
        assertTrue(phone.top() instanceof MainActivity);
        shows(phone.screen(), "当前余额：1000.00元");
    }

    @Test
    public void distributionTabOpensTheScanAndTheDeviceList() {
        login(phone, "13800000001", "123456");
        phone.tap("铺货");
        phone.tap("llScan");
        assertTrue(phone.top() instanceof ScanActivity);
        // The scan screen is opened in distribution mode, flagged by the isDistribution extra.
        assertTrue(phone.top().getIntent().getBooleanExtra("isDistribution", false));
        // Closing the scan screen puts the tab back on top for the next tap.
        phone.top().finish();
        phone.settle();
        phone.tap("llChooseDevice");
        assertTrue(phone.top() instanceof EquipmentListActivity);
    }

    @Test
    public void meShowsTheAgentsLevelTrendAndRecommender() {
        // Set before login so the profile loads it; the 57% shown checks the app rounds that value
        // instead of truncating it.
        phone.backend.list("agents").getJSONObject(0).put("rate", 57); // sent as 0.57 (0.57 * 100 is 56.99...)
        login(phone, "13800000001", "123456");
        phone.tap("我的");
        shows(phone.screen(), "tvGrade AppCompatTextView \"V2\"", "tvNextLevel AppCompatTextView \"V3\"", "tvCurrentRate AppCompatTextView \"57%\"");
        LineChart chart = phone.top().findViewById(R.id.lc_gain);
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_me_chat_view).getVisibility());
        // The default chart plots seven points, one per day of the week view.
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        phone.tap("本月");
        LocalDate today = LocalDate.now();
        // The month view plots one point per day so far, e.g. 15 points on the 15th.
        assertEquals(today.getDayOfMonth(), chart.getData().getDataSetByIndex(0).getEntryCount());
        double expected = 0;
        for (Object item : phone.backend.list("incomeRecords")) {
            JSONObject record = (JSONObject) item;
            // A record counts when today minus its daysAgo falls in this month; on the 3rd, a
            // record 5 days old belongs to last month and is left out.
            if ("A10001".equals(record.getString("agentCode")) && today.minusDays(record.getIntValue("daysAgo")).getMonth() == today.getMonth()) {
                expected += record.getDoubleValue("income");
            }
        }
        double drawn = 0;
        for (Entry entry : chart.getData().getDataSetByIndex(0).getValues()) {
            drawn += entry.getY();
        }
        // Sums of doubles are compared within 0.001, as their order of addition can differ.
        assertEquals(expected, drawn, 0.001);
        // The previous tap was just made, so the throttle is cleared before the next one.
        later();
        phone.tap("我的推荐人");
        shows(phone.screen(), "李四", "13800000002");
        phone.tap("tvConfirm");
        // The newest intent sent outside the app is the dial request for the recommender's number.
        Intent dial = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void agentsShowTheTeamTotalsAndDialAChild() {
        phone.backend.list("agents").getJSONObject(1).put("isAuth", true); // no real-name step
        login(phone, "13800000002", "654321");
        phone.tap("我的代理");
        assertTrue(phone.top() instanceof AgentActivity);
        double bought = 0;
        // Adds up the order totals of agent A10001, the only child, for the team figure shown with
        // two decimals.
        for (Object order : phone.backend.list("shopOrders")) {
            bought += "A10001".equals(((JSONObject) order).getString("agentCode")) ? ((JSONObject) order).getDoubleValue("totalAmount") : 0;
        }
        shows(phone.screen(), "tvDirectTotal AppCompatTextView \"1\"", "tvTotal AppCompatTextView \"1\"",
                String.format("tvUpTotal AppCompatTextView \"%.2f\"", bought), "rows=1", "张三", "V2", "13800000001");
        phone.tap("ivCall");
        phone.tap("tvConfirm");
        // The first intent sent outside the app dials the child agent's number.
        assertEquals("tel:13800000001", phone.outside.get(0).getDataString());
    }

    @Test
    public void messagesListNoticesAndMessagesAndReadingOneLowersTheUnreadCount() {
        login(phone, "13800000001", "123456");
        phone.tap("ivMessage");
        shows(phone.screen(), "系统升级公告", "新品上架");
        // The second row is a notice, whose tap opens the notice detail screen.
        phone.item("recyclerView", 2);
        assertTrue(phone.top() instanceof NoticeDetailActivity);
        shows(phone.screen(), "U800-4 机柜已在商城上架。");
        phone.back();
        phone.tap("系统消息");
        shows(phone.screen(), "rows=3", "提现到账", "新增下级代理");
        phone.item("recyclerView", 1);
        shows(phone.screen(), "您申请的提现500.00元已到账。");
        assertTrue(phone.backend.calls.contains("agentNotice/setRead"));
        // Opening the first message marks it read in the backend.
        assertEquals(1, phone.backend.list("agentMessages").getJSONObject(0).getIntValue("read"));
        phone.back();
        phone.back();
        // Back on home, the unread count dropped from 2 to 1.
        shows(phone.screen(), "tv_un_read AppCompatTextView \"1\"");
    }

    @Test
    public void anUpgradePushShowsTheVipDialogOnHome() {
        login(phone, "13800000001", "123456");
        // A push of type AGENT_UPGRADE is delivered as if from the push service, and the home
        // screen shows its content in a dialog.
        JCommonService.deliverMessage(RuntimeEnvironment.getApplication(), "{\"type\":\"AGENT_UPGRADE\",\"content\":\"恭喜您升级为V3代理\"}");
        phone.settle();
        shows(phone.screen(), "tvVipText AppCompatTextView \"恭喜您升级为V3代理\"");
        phone.tap("我知道了");
        // Tapping the dismiss button removes the dialog and its text.
        assertFalse(phone.screen().contains("恭喜您升级为V3代理"));
    }

    @Test
    public void shareFetchesTheAgentsLinkAndSaysWeChatIsNotInstalled() {
        login(phone, "13800000001", "123456");
        phone.tap("ivShare");
        // Sharing stops at a toast saying the WeChat client is not installed, but only after the
        // share link was fetched.
        assertEquals(Collections.singletonList("您还未安装微信客户端呢"), phone.toasts());
        // The link is the backend's register page carrying the agent's code as recommendCode.
        assertEquals(phone.backend.url() + "web/register?recommendCode=A10001", home(phone).getLinkUrl());
    }

    @Test
    public void aNewerVersionIsHandedToTheCheckerWithItsUrlAndText() {
        JSONObject version = phone.backend.list("appVersions").getJSONObject(0);
        // A higher insideVersion and an update description, set before login, make home offer an
        // update.
        version.put("insideVersion", 2);
        version.put("upgradeDesc", "修复若干问题");
        login(phone, "13800000001", "123456");
        DownloadBuilder checker = checker(phone);
        String url = ReflectionHelpers.getField(checker, "requestUrl");
        assertTrue(url, url.startsWith(phone.backend.url()));
        // Calls the stored listener as the checker would after its request; the returned UIData
        // carries title, description and download URL, here the same as the request URL.
        UIData ui = ReflectionHelpers.<RequestVersionListener>getField(checker, "requestListener").onRequestVersionSuccess("");
        assertEquals(Arrays.asList("版本更新", "修复若干问题", url), Arrays.asList(ui.getTitle(), ui.getContent(), ui.getDownloadUrl()));
        // The download is set to run silently, and no forced-update listener is set.
        assertTrue(ReflectionHelpers.<Boolean>getField(checker, "silentDownload"));
        assertNull(ReflectionHelpers.getField(checker, "forceUpdateListener"));
    }
}
