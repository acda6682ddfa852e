/*
 * Runs the launcher, permission requests, login form checks, session storage, restart and exit
 * dialog through the Phone rule. The splash lasts three seconds of phone time, then opens
 * LoginActivity when no Token is stored and MainActivity when one is. The login helper relies on
 * that delay before it types. Tests read the activity on top, toasts, the backend's call log and
 * stored values such as Token, aCode, isAuth and phone.
 */
package com.selmera.client;

import android.Manifest;

import com.selmera.client.ui.LauncherActivity;
import com.selmera.usemodule.ui.LoginActivity;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start (APP, LauncherActivity), login and exit, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Launches, waits out the three-second splash, then fills in and submits the form. It asserts
     * nothing, so each test checks the outcome itself.
     */
    private void login(String number, String password) {
        phone.launch();
        phone.waitSeconds(3);
        phone.type("editPhone", number);
        phone.type("editPassword", password);
        phone.tap("登录");
    }

    @Test
    public void startWithoutTokenAsksPermissionsThenOpensLoginAfter3s() {
        phone.launch();
        // Permissions are asked at launch, before the splash timer has run.
        assertTrue(phone.asked.contains(Manifest.permission.CAMERA));
        // At 2.9 s the launcher is still on top, and 0.1 s more reaches login, which pins the
        // delay at 3 s.
        phone.waitSeconds(2.9);
        assertTrue(phone.top() instanceof LauncherActivity);
        phone.waitSeconds(0.1);
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void aDeniedPermissionStillOpensLoginAfter3s() {
        // With READ_CONTACTS denied, the splash still moves on to login.
        phone.denied.add(Manifest.permission.READ_CONTACTS);
        phone.launch();
        phone.waitSeconds(3);
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void backDuringTheSplashLeavesTheAppForGood() {
        phone.launch();
        // Back during the splash must also cancel its pending timer; otherwise login would open
        // afterwards instead of no activity remaining.
        phone.back();
        phone.waitSeconds(3);
        assertNull(phone.top());
    }

    @Test
    public void startWithTokenOpensMain() {
        // A backend-issued token for the first agent is stored before launch, so the launcher
        // takes the logged-in path.
        phone.set("Token", phone.backend.newToken(phone.backend.list("agents").getJSONObject(0)));
        phone.launch();
        phone.waitSeconds(3);
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void loginStoresTheSessionAndOpensMainWithItsBottomBar() {
        login("13800000001", "123456");
        assertTrue(phone.top() instanceof MainActivity);
        // The session holds a 32-character token, the agent's code, isAuth as the string "1" and
        // the phone number.
        assertEquals(32, phone.get("Token").length());
        assertEquals("A10001", phone.get("aCode"));
        assertEquals("1", phone.get("isAuth"));
        assertEquals("13800000001", phone.get("phone"));
        String screen = phone.screen();
        for (String tab : new String[]{"首页", "商城", "铺货", "我的"}) {
            // Each tab label is matched with its quotes, so it must be the whole text of a view,
            // not part of a longer one.
            assertTrue(screen, screen.contains('"' + tab + '"'));
        }
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndStays() {
        login("13800000001", "000000");
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals(Collections.singletonList("手机号或密码错误"), phone.toasts());
        // A refused login leaves Token as the empty string, not null.
        assertEquals("", phone.get("Token"));
    }

    @Test
    public void tooShortPhoneIsRefusedWithoutSending() {
        // The number is checked on the device: four digits toast and no login request reaches the
        // backend.
        login("1380", "123456");
        assertEquals(Collections.singletonList("请输入正确的手机号"), phone.toasts());
        assertFalse(phone.backend.calls.contains("login"));
    }

    @Test
    public void tooShortPasswordIsRefusedWithoutSending() {
        // Five characters fall below the 6 to 30 range the toast states.
        login("13800000001", "12345");
        assertEquals(Collections.singletonList("密码为6-30位数字或字母"), phone.toasts());
        assertFalse(phone.backend.calls.contains("login"));
    }

    @Test
    public void untickedAgreementIsRefused() {
        phone.launch();
        phone.waitSeconds(3);
        phone.type("editPhone", "13800000001");
        phone.type("editPassword", "123456");
        // The agreement starts ticked, so this single tap unticks it.
        phone.tap("imgAgreenAgreement");
        phone.tap("登录");
        assertEquals(Collections.singletonList("请同意并勾选用户协议与隐私协议"), phone.toasts());
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(phone.backend.calls.contains("login"));
    }

    @Test
    public void storedValuesSurviveARestart() throws Exception {
        login("13800000001", "123456");
        String token = phone.get("Token");
        // A restart keeps stored values, so the same token opens Main again.
        phone.restart();
        phone.waitSeconds(3);
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals(token, phone.get("Token"));
    }

    @Test
    public void backOnMainAsksToExitCancelStaysConfirmExits() {
        login("13800000001", "123456");
        phone.back();
        assertTrue(phone.screen().contains("确定退出应用吗？"));
        // Cancel closes the dialog but keeps MainActivity; only confirm leaves nothing on top.
        phone.tap("tvCancel");
        assertTrue(phone.top() instanceof MainActivity);
        assertFalse(phone.screen().contains("确定退出应用吗？"));
        phone.back();
        phone.tap("tvConfirm");
        assertNull(phone.top());
    }
}
