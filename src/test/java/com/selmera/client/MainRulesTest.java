/*
 * Drives the main screen through the Phone rule under Robolectric. The tests check which screen
 * and intent extra each home tile and Me-tab entry opens, and how the tab fragments are added and
 * switched. They also cover version updates, notice popups, the unread badge, push filtering,
 * sharing and shop paging. Each test seeds or edits rows of phone.backend lists before or during a
 * run, then logs in through MainJobsTest.login. It then reads the activity on top, the rendered
 * screen text, toasts, stored values or the backend's call log. The opens helper brings
 * MainActivity back after each target, so one test can chain many targets.
 */
package com.selmera.client;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.alnerex.distribution.ScanActivity;
import com.alnerex.merchant.ui.activity.MyMerchantActivity;
import com.alnerex.merchant.ui.activity.device.ApplyDevicesActivity;
import com.alnerex.merchant.ui.activity.device.EquipmentActivity;
import com.alnerex.merchant.ui.activity.device.PoolEquipmentActivity;
import com.alnerex.merchant.ui.activity.freeaccount.FreeAccountActivity;
import com.alnerex.merchant.ui.activity.incomenew2.IncomeNewActivity;
import com.alnerex.merchant.ui.activity.order.OrderTimeOutActivity;
import com.alnerex.merchant.ui.activity.withdrawal.WithdrawalsRecordActivity;
import com.selmera.client.ui.activity.AgentActivity;
import com.selmera.client.ui.activity.MsgActivity;
import com.selmera.client.ui.fragment.HomeFragment;
import com.selmera.client.ui.fragment.ShopFragment;
import com.selmera.usemodule.ui.activity.PersonalInfoActivity;
import com.selmera.usemodule.ui.activity.QuestionActivity;
import com.selmera.usemodule.ui.activity.SetActivity;
import com.selmera.usemodule.ui.activity.WebActivity;

import client.xiudian_overseas.base.been.bus.PageTabChangeBus;
import cn.jpush.android.service.JCommonService;
import console.Phone;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

import static com.selmera.client.MainJobsTest.checker;
import static com.selmera.client.MainJobsTest.later;
import static com.selmera.client.MainJobsTest.login;
import static com.selmera.client.MainJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths that the main screen's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    /**
     * JUnit 4 builds a new test-class instance for every test method, so each test gets its own
     * Phone and backend data.
     */
    @Rule
    public final Phone phone = new Phone();

    /**
     * Taps target and asserts that the top activity is exactly screen. When extra is non-null, it
     * also asserts that the intent extra equals value. It then finishes that activity and requires
     * MainActivity on top again, so the next call starts from the main screen. Each assertion
     * message carries target, so a failure names the tile.
     */
    private void opens(String target, Class<? extends Activity> screen, String extra, Object value) {
        later();
        phone.tap(target);
        Activity top = phone.top();
        assertEquals(target, screen, top.getClass());
        // A null extra skips reading the extras, which keeps targets started without any extras
        // from being checked against a null Bundle.
        if (extra != null) {
            // value is boxed, so 2 matches only an Integer extra and false only a Boolean one; a
            // Long 2 or the string "2" would fail.
            assertEquals(target, value, top.getIntent().getExtras().get(extra));
        }
        // The finish only takes effect after settle, so phone.top() is read once the finished
        // screen is gone.
        top.finish();
        phone.settle();
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void eachHomeTileOpensItsScreen() {
        login(phone, "13800000001", "123456");
        opens("超时订单", OrderTimeOutActivity.class, null, null);
        opens("我的设备", EquipmentActivity.class, null, null);
        opens("我的商户", MyMerchantActivity.class, null, null);
        // Two tiles lead to AgentActivity, one found by its label and one by its image id.
        opens("我的代理", AgentActivity.class, null, null);
        opens("imgAgent", AgentActivity.class, null, null);
        opens("收益明细", IncomeNewActivity.class, null, null);
        opens("提现记录", WithdrawalsRecordActivity.class, null, null);
        opens("免费账号", FreeAccountActivity.class, null, null);
        opens("指定弹出", ScanActivity.class, "isDistribution", false);
        // From here, equipment tiles that share a class differ only by their extra:
        // ApplyDevicesActivity and EquipmentActivity with type 2, EquipmentActivity with type 1,
        // or no extra at all for the pool screens.
        opens("申请设备", ApplyDevicesActivity.class, "type", 2);
        opens("池设备", PoolEquipmentActivity.class, null, null);
        opens("设备池", PoolEquipmentActivity.class, null, null);
        opens("分期设备", EquipmentActivity.class, "type", 2);
        opens("自有设备", EquipmentActivity.class, "type", 1);
    }

    @Test
    public void meLinksOpenTheirScreens() {
        login(phone, "13800000001", "123456");
        // The Me-tab entries below rely on MainActivity coming back from each opened screen with
        // that tab still selected.
        phone.tap("我的");
        opens("tvUseName", PersonalInfoActivity.class, null, null);
        opens("ivSet", SetActivity.class, null, null);
        opens("ivMessage", MsgActivity.class, null, null);
        opens("常见问题", QuestionActivity.class, null, null);
        // All four web entries open WebActivity and differ only by WebStatus, numbered 1 to 4 in
        // this order.
        opens("关于我们", WebActivity.class, "WebStatus", 1);
        opens("小程序", WebActivity.class, "WebStatus", 2);
        opens("授权书", WebActivity.class, "WebStatus", 3);
        opens("升级规则", WebActivity.class, "WebStatus", 4);
    }

    @Test
    public void homeRecommendCodeTileShowsTheCode() {
        login(phone, "13800000001", "123456");
        phone.tap("我的推荐码");
        shows(phone.screen(), "tvRecommendCode AppCompatTextView \"A10001\"");
    }

    @Test
    public void tabsAreAddedOnceThenShownOrHiddenAndATabEventSwitchesOnResume() {
        login(phone, "13800000001", "123456");
        MainActivity main = (MainActivity) phone.top();
        // Shop, Home, then Shop again must reuse fragments rather than add new ones. After the
        // three taps, exactly two fragments exist and the shop list was requested once.
        phone.tap("商城");
        phone.tap("首页");
        phone.tap("商城");
        List<Fragment> added = main.getSupportFragmentManager().getFragments();
        assertEquals(2, added.size());
        for (Fragment fragment : added) {
            // The home fragment is the hidden one and the shop fragment the visible one.
            assertEquals(fragment instanceof HomeFragment, fragment.isHidden());
        }
        assertEquals(1, Collections.frequency(phone.backend.calls, "equipmentProduct/list"));
        phone.tap("我的");
        later();
        phone.tap("ivMessage");
        assertTrue(phone.top() instanceof MsgActivity);
        // The tab event is posted while MsgActivity covers MainActivity, so the switch to index 1
        // can only be seen once back has resumed the main screen.
        EventBus.getDefault().post(new PageTabChangeBus().set(1));
        phone.back();
        phone.settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Afterwards only ShopFragment is visible, including against the Me fragment added by
            // the earlier tap; the fragment's simple name serves as the failure message.
            assertEquals(fragment.getClass().getSimpleName(), fragment instanceof ShopFragment, !fragment.isHidden());
        }
    }

    @Test
    public void anEqualVersionDoesNothing() {
        login(phone, "13800000001", "123456");
        // The version request was sent, yet checker returns null, so an equal version builds no
        // update dialog.
        assertTrue(phone.backend.calls.contains("application/version"));
        assertNull(checker(phone));
    }

    @Test
    public void aForcedUpdateIsHandedToTheCheckerAsForced() {
        // A version row with insideVersion 3 and forcedUpgrade true is added before login, so the
        // check on start already sees it.
        phone.backend.list("appVersions").add(JSONObject.parseObject(
                "{\"type\":1,\"insideVersion\":3,\"displayVersion\":\"1.2.0\",\"forcedUpgrade\":true,\"upgradeDesc\":\"必须升级\",\"gmtCreate\":\"2024-04-01 00:00:00\"}"));
        login(phone, "13800000001", "123456");
        DownloadBuilder checker = checker(phone);
        // Reads private DownloadBuilder fields by reflection: a forced update sets a force-update
        // listener, turns silent download off and sets forceRedownload.
        assertNotNull(ReflectionHelpers.getField(checker, "forceUpdateListener"));
        assertFalse(ReflectionHelpers.<Boolean>getField(checker, "silentDownload"));
        assertTrue(ReflectionHelpers.<Boolean>getField(checker, "forceRedownload"));
    }

    @Test
    public void theNameMissingPromptShowsOnlyOnce() {
        // Blanking the first agent's name is what makes the Me tab show the fill-in prompt and the
        // placeholder name.
        phone.backend.list("agents").getJSONObject(0).put("name", "");
        login(phone, "13800000001", "123456");
        phone.tap("我的");
        shows(phone.screen(), "您还未填写姓名，请前往填写！", "tvUseName AppCompatTextView \"你还未填写姓名\"");
        phone.tap("暂不完善");
        // Dismissing the prompt stores isPOP as "1". Later visits still fetch agent info (more
        // than three calls in total), yet the prompt stays away, so it is this flag that
        // suppresses it.
        assertEquals("1", phone.get("isPOP"));
        phone.tap("首页");
        phone.tap("我的");
        assertTrue(Collections.frequency(phone.backend.calls, "agent/getAgentInfo") > 3);
        assertFalse(phone.screen().contains("您还未填写姓名，请前往填写！"));
    }

    @Test
    public void theUnreadBadgeHidesWhenNothingIsUnread() {
        // Marking every message read is what hides tv_un_read.
        for (Object message : phone.backend.list("agentMessages")) {
            ((JSONObject) message).put("read", 1);
        }
        login(phone, "13800000001", "123456");
        assertTrue(phone.backend.calls.contains("agentNotice/unreadTotal"));
        assertEquals(View.GONE, phone.top().findViewById(R.id.tv_un_read).getVisibility());
    }

    @Test
    public void theNewestUnreadNoticePopsUpUntilConfirmedAsRead() throws Exception {
        // readers is the live array inside the backend's notice, so removing A10001 makes the
        // notice unread for the first agent. Checking the array after the tap shows what the
        // confirm request stored.
        JSONArray readers = phone.backend.list("notices").getJSONObject(0).getJSONArray("readers");
        readers.remove("A10001");
        login(phone, "13800000001", "123456");
        shows(phone.screen(), "-- popup", "3月20日凌晨2点至4点系统升级，期间暂停提现。");
        phone.tap("确定");
        // Confirming writes the agent back into readers, and after a restart the notice no longer
        // pops up.
        assertTrue(readers.contains("A10001"));
        assertFalse(phone.screen().contains("-- popup"));
        phone.restart();
        phone.waitSeconds(3);
        assertTrue(phone.top() instanceof MainActivity);
        assertFalse(phone.screen().contains("3月20日凌晨2点至4点系统升级"));
    }

    @Test
    public void aMessageGoneFromTheServerStillOpensAndTheServerSaysSo() {
        login(phone, "13800000001", "123456");
        phone.tap("ivMessage");
        phone.tap("系统消息");
        // The message is removed only after the list has loaded, so its row still opens and shows
        // the content. The backend then answers with an error shown as a toast.
        phone.backend.list("agentMessages").remove(0);
        phone.item("recyclerView", 1);
        shows(phone.screen(), "您申请的提现500.00元已到账。", "toast: 消息不存在");
    }

    @Test
    public void aPushOfAnotherTypeShowsNothing() {
        login(phone, "13800000001", "123456");
        // A push of a type the app does not show must leave its content off the screen.
        JCommonService.deliverMessage(RuntimeEnvironment.getApplication(), "{\"type\":\"ORDER_NOTICE\",\"content\":\"新订单\"}");
        phone.settle();
        assertFalse(phone.screen().contains("新订单"));
    }

    @Test
    public void withWeChatInstalledShareOffersItsTwoTargets() {
        // Registers a package named com.tencent.mm, with application info and a signature, in
        // Robolectric's package manager. The share sheet therefore finds WeChat installed, offers
        // both targets and shows no toast.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login(phone, "13800000001", "123456");
        phone.tap("ivShare");
        shows(phone.screen(), "分享到朋友圈", "分享给微信好友");
        assertTrue(phone.toasts().isEmpty());
    }

    @Test
    public void anAgentWithoutRecommenderIsToldSoAndOneWithoutChildrenSeesNoTeam() {
        phone.backend.list("agents").getJSONObject(1).put("isAuth", true); // no real-name step
        login(phone, "13800000002", "654321");
        phone.tap("我的");
        later();
        // This agent has no recommender, so the tap only toasts and opens nothing.
        phone.tap("我的推荐人");
        assertEquals(Collections.singletonList("暂无推荐人"), phone.toasts());
        phone.tap("首页");
        // Clearing the first agent's parentPhone leaves the logged-in agent with no children. The
        // team header llAgentTop is then GONE and the empty-team text shows.
        phone.backend.list("agents").getJSONObject(0).put("parentPhone", "");
        phone.tap("我的代理");
        assertEquals(View.GONE, phone.top().findViewById(R.id.llAgentTop).getVisibility());
        shows(phone.screen(), "暂无下级代理");
    }

    @Test
    public void theShopLoadsTheNextPageAtTheEndOfTheList() {
        // Adds 21 products, P0005 to P0025 (%04d pads to four digits). With the list's existing
        // rows the shop then holds 25: a first page of 20 and a second of 5.
        for (int i = 5; i <= 25; i++) {
            phone.backend.list("products").add(JSONObject.parseObject(String.format(
                    "{\"code\":\"P%04d\",\"name\":\"充电宝%d\",\"model\":\"U300\",\"type\":2,\"price\":\"99.00\"}", i, i)));
        }
        login(phone, "13800000001", "123456");
        phone.tap("商城");
        phone.waitSeconds(1);
        RecyclerView list = null;
        // Keeps the recyclerView of the ShopFragment; the other fragments leave list as it was.
        for (Fragment fragment : ((MainActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            list = fragment instanceof ShopFragment ? fragment.getView().findViewById(R.id.recyclerView) : list;
        }
        assertNotNull(list);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page. That gives 25 items from exactly two
        // list requests, so the first page is not fetched again.
        list.scrollBy(0, 100000);
        phone.waitSeconds(1);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(2, Collections.frequency(phone.backend.calls, "equipmentProduct/list"));
    }
}
