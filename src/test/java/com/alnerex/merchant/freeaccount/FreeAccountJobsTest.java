/*
 * Robolectric tests that drive the merchant app's free-account screens through the Phone rule and
 * check two things: the rendered screen text and the backend's freeAccounts list and recorded
 * calls. Every test starts in openList, which logs in, taps the free-account entry and checks that
 * FreeAccountActivity is on top. tapRowButton then acts on one list row, and account reads the
 * stored result back by id. pause clears a static click guard, so it is needed whenever two
 * submits fall in one test and before each test's first tap.
 */
package com.alnerex.merchant.freeaccount;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alnerex.merchant.R;
import com.alnerex.merchant.ui.activity.freeaccount.FreeAccountActivity;
import com.alnerex.merchant.ui.activity.freeaccount.FreeRuleActivity;
import com.alnerex.merchant.ui.activity.freetime.FreeTimeActivity;

import com.selmera.client.MainJobsTest;
import com.torsavan.provider.util.NoFastClickUtils;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Free accounts (list, audit agree/refuse, modify, delete the invalid ones) and their rules. */
@RunWith(RobolectricTestRunner.class)
public class FreeAccountJobsTest {
    /**
     * Every helper and test works through this rule; backend data is reached through its backend
     * field.
     */
    @Rule
    public final Phone phone = new Phone();

    /** A user's pause: the submit button drops a tap within 1.2 s of the last one (static, so also across tests). */
    private static void pause() {
        // Setting the static timestamp to 0 makes the next tap look far from the last one. Because
        // the field is static, a value left by an earlier test would otherwise swallow this test's
        // first submit.
        ReflectionHelpers.setStaticField(NoFastClickUtils.class, "lastClickTime", 0L);
    }

    private void openList(String number, String password) {
        pause();
        MainJobsTest.login(phone, number, password);
        phone.tap("llfree_account");
        assertTrue(phone.top() instanceof FreeAccountActivity);
    }

    private void assertShown(String... texts) {
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue(text + " not in\n" + screen, screen.contains(text));
        }
    }

    /** Taps the action button ("审核", "修改" or "删除") of the n-th row (from 1). */
    private void tapRowButton(int n) {
        // The scroll comes first because RecyclerView only keeps holders for laid-out positions,
        // and findViewHolderForAdapterPosition gives null for the others. n counts from 1, so n=3
        // scrolls to and clicks adapter position 2.
        RecyclerView list = phone.top().findViewById(R.id.recyclerView);
        list.scrollToPosition(n - 1);
        // Lets the scroll's layout pass run before the holder lookup.
        phone.settle();
        list.findViewHolderForAdapterPosition(n - 1).itemView.findViewById(R.id.btn).performClick();
        phone.settle();
    }

    /**
     * Searches the backend list linearly and returns null when no entry has the id, which
     * invalidOneIsDeleted checks after a delete.
     */
    private JSONObject account(String id) {
        for (Object item : phone.backend.list("freeAccounts")) {
            if (id.equals(((JSONObject) item).getString("id"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    @Test
    public void pendingOneIsAgreedWithASchemeAndTheListShowsIt() {
        // Row 1 is pending, and its button opens the scheme screen with submit disabled until a
        // choice is made. Agreeing and picking grid item 2 ends in schemeId S2, and the row then
        // shows its duration.
        openList("13800000001", "123456");
        assertShown("recyclerView RecyclerView rows=4", "待审核", "申请人: 王小明", "审核");
        tapRowButton(1);
        assertTrue(phone.top() instanceof FreeTimeActivity);
        assertShown("设置每次租借免费时长", "gvMulti NoGridView rows=3", "btn AppCompatTextView \"确定\" disabled");
        phone.tap("tvAgree");
        phone.item("gvMulti", 2);
        phone.tap("btn");
        assertShown("设置成功");
        phone.tap("tvConfirm");
        assertTrue(phone.top() instanceof FreeAccountActivity);
        assertEquals(Arrays.asList("同意", "S2"), Arrays.asList(account("F001").getString("status"), account("F001").getString("schemeId")));
        assertShown("tvDuriton AppCompatTextView \"1小时\"");
        // Fails if any quoted label still ends in 审核, so neither an audit button nor a pending
        // status may remain on the row.
        assertFalse(phone.screen().contains("审核\""));
    }

    @Test
    public void lineChargerGetsItsOwnSchemeAndARefusalIsModifiedLater() {
        // Row 3 is an L1000 applicant with a one-option grid. A refusal goes through
        // freeAccount/audit, and agreeing later on the same row goes through freeAccount/modify
        // and stores S4.
        openList("13800000001", "123456");
        tapRowButton(3);
        assertShown("L1000设置免费用户", "gvMulti NoGridView rows=1", "永久免费");
        phone.tap("tvDisAgree");
        phone.tap("btn");
        assertShown("审核不通过");
        phone.tap("tvConfirm");
        assertEquals("不同意", account("F003").getString("status"));
        assertTrue(phone.backend.calls.contains("freeAccount/audit"));
        tapRowButton(3);
        phone.tap("tvAgree");
        phone.item("gvMulti", 1);
        // The second submit comes within 1.2 s of the first in this test, so the guard must be
        // cleared or the tap is dropped.
        pause();
        phone.tap("btn");
        phone.tap("tvConfirm");
        assertTrue(phone.backend.calls.contains("freeAccount/modify"));
        assertEquals(Arrays.asList("同意", "S4"), Arrays.asList(account("F003").getString("status"), account("F003").getString("schemeId")));
    }

    @Test
    public void anAgreedOneWhoseSchemeIsNoLongerOfferedTakesTheTappedOption() {
        // F002 is already agreed, but its scheme was removed from the offer list below, so the
        // grid choice (item 1) is what gets stored: S1.
        openList("13800000001", "123456");
        phone.backend.list("freeSchemes").remove(1); // "1小时", still F002's, is withdrawn
        tapRowButton(2);
        phone.item("gvMulti", 1);
        phone.tap("btn");
        assertShown("设置成功");
        phone.tap("tvConfirm");
        assertEquals("S1", account("F002").getString("schemeId"));
    }

    @Test
    public void invalidOneIsDeleted() {
        openList("13800000001", "123456");
        // Row 4's button deletes straight away, with no confirmation tapped, and the list reloads
        // with one row fewer.
        tapRowButton(4);
        assertTrue(phone.backend.calls.contains("freeAccount/del"));
        assertEquals(null, account("F004"));
        assertShown("recyclerView RecyclerView rows=3");
    }

    @Test
    public void rulesOpenFromTheTitleAndFromTheEmptyList() {
        openList("13800000001", "123456");
        phone.tap("说明");
        assertTrue(phone.top() instanceof FreeRuleActivity);
        assertShown("免费用户依然需要支付押金");
        // Leaves both the rules screen and the list so the entry can be tapped again for a fresh
        // load.
        phone.back();
        phone.back();
        // Emptied before reopening, so the new load finds no accounts and shows the empty state
        // with its own rules link.
        phone.backend.list("freeAccounts").clear();
        phone.tap("llfree_account");
        assertShown("暂无免费账户申请");
        phone.tap("点击查看免费规则");
        assertTrue(phone.top() instanceof FreeRuleActivity);
    }
}
