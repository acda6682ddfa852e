package com.selmera.usemodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selmera.usemodule.ui.FactoryActivity;
import com.selmera.usemodule.ui.LoginActivity;
import com.selmera.usemodule.ui.activity.ModifyPasswordActivity;
import com.selmera.usemodule.ui.activity.RealNameActivity;
import com.selmera.usemodule.ui.activity.RealNameNextActivity;
import com.selmera.usemodule.ui.activity.RegisterActivity;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.selmera.usemodule.AccountJobsTest.aSecondLater;
import static com.selmera.usemodule.AccountJobsTest.code;
import static com.selmera.usemodule.AccountJobsTest.on;
import static com.selmera.usemodule.AccountJobsTest.login;
import static com.selmera.usemodule.AccountJobsTest.toLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the account jobs rest on (the code's own and the backend's answers). */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Rule
    public final Phone phone = new Phone();

    /** The one toast shown; then a second passes (short toasts within a second are dropped). */
    private void refused(String toast) {
        assertEquals(Collections.singletonList(toast), phone.toasts());
        aSecondLater();
    }

    private void submitRegister(String code, String recommend) {
        phone.type("etCode", code);
        phone.type("editRecommendationCode", recommend);
        phone.tap("btCommon");
    }

    @Test
    public void registerChecksPhoneCodeAgreementThenShowsTheBackendsRefusals() {
        toLogin(phone);
        phone.tap("tvRegister");
        phone.type("editPhone", "1380");
        phone.tap("btnCode");
        refused("请输入正确的手机号");
        phone.type("editPhone", "13800000001");
        phone.tap("btnCode");
        refused("该手机号已注册");
        assertTrue(phone.screen().contains("btnCode AppCompatButton \"获取验证码\"\n"));
        phone.type("editPhone", "13800000009");
        phone.tap("btnCode");
        String sent = code(phone, "13800000009");
        phone.type("editPassword", "abc123");
        submitRegister("12345", "A10001");
        refused("请输入6位数验证码");
        phone.tap("imgAgreenAgreement");
        submitRegister(sent, "A10001");
        refused("请同意并勾选用户协议与隐私协议");
        phone.tap("imgAgreenAgreement");
        submitRegister(sent.equals("000000") ? "111111" : "000000", "A10001");
        refused("验证码错误");
        // a failed register leaves the code button counting down (it is not the code request that failed)
        assertTrue(phone.screen().matches("(?s).*btnCode AppCompatButton \"\\d+ s\" disabled.*"));
        submitRegister(sent, "B99999");
        refused("推荐码不存在");
        on(phone, RegisterActivity.class);
        assertEquals(2, phone.backend.list("agents").size());
        assertEquals(2, Collections.frequency(phone.backend.calls, "agent/register"));
    }

    @Test
    public void forgetPasswordGivesTheCodeButtonBackAfterAFailedSend() {
        toLogin(phone);
        phone.tap("tvForgetPassword");
        phone.type("editPhone", "13900000077");
        phone.tap("btnCode");
        refused("该手机号未注册");
        phone.type("editPhone", "13800000001");
        phone.tap("btnCode");
        assertTrue(code(phone, "13800000001") != null);
    }

    @Test
    public void forgetAndModifyPasswordRefuseBadCodesPasswordsAndMismatchesBeforeSending() {
        toLogin(phone);
        phone.tap("tvForgetPassword");
        phone.type("editPhone", "13800000001");
        phone.type("etCode", "12345");
        phone.type("editPassword", "abcdef");
        phone.tap("btCommon");
        refused("请输入6位数验证码");
        phone.type("etCode", "123456");
        phone.type("editPassword", "abc");
        phone.tap("btCommon");
        refused("密码为6-30位数字或字母");
        assertFalse(phone.backend.calls.contains("agent/forget/password"));
        phone.back();
        login(phone, "13800000001", "123456");
        phone.tap("我的");
        phone.tap("ivSet");
        phone.tap("rlSetPwd");
        phone.type("etCode", "123456");
        phone.type("etPwd", "abcdef");
        phone.type("etConfirmPwd", "abcdeF");
        phone.tap("btCommon");
        refused("两次密码输入不一致");
        phone.type("etPwd", "abcde");
        phone.type("etConfirmPwd", "abcde");
        phone.tap("btCommon");
        refused("密码为6-30位数字或字母");
        assertFalse(phone.backend.calls.contains("agent/change/password"));
        phone.type("etPwd", "abcdef");
        phone.type("etConfirmPwd", "abcdef");
        phone.tap("btCommon");
        refused("验证码错误");
        on(phone, ModifyPasswordActivity.class);
        assertEquals("123456", phone.backend.list("agents").getJSONObject(0).getString("password"));
        // offline, the code request fails and the code button is given back for a second try
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        phone.tap("btnCode");
        refused("网络请求异常，请稍后重试");
        shadowOf(network).setActiveNetworkInfo(online);
        phone.tap("btnCode");
        assertTrue(code(phone, "13800000001") != null);
    }

    @Test
    public void realNameRefusesAnIdNumberThatIsNotLegal() {
        toLogin(phone);
        login(phone, "13800000002", "654321");
        on(phone, RealNameActivity.class);
        phone.type("etName", "李四");
        for (String bad : new String[]{"110105194912310021", "1101051949123100", "11010519491231002Y"}) {
            phone.type("etIdCard", bad);
            phone.tap("btCommon");
            refused("请输入正确身份证号");
            on(phone, RealNameActivity.class);
        }
        phone.type("etIdCard", "110105491231002");
        phone.tap("btCommon");
        on(phone, RealNameNextActivity.class);
        assertTrue(phone.screen().contains("btCommon AppCompatButton \"提交认证\" disabled"));
    }

    @Test
    public void adminEntryWantsFourQuickTapsAndTheAdminPasswordAndRefusesMixedSchemes() {
        toLogin(phone);
        for (int i = 0; i < 3; i++) {
            phone.tap("login_admin_imv");
        }
        assertFalse(phone.screen().contains("管理员登录"));
        phone.tap("login_admin_imv");
        phone.type("admin_dialog_login_account_et", "Selmera@admin");
        phone.tap("admin_dialog_login_btn");
        assertTrue(phone.toasts().contains("密码错误，请联系管理员"));
        on(phone, LoginActivity.class);
        phone.waitSeconds(3);
        aSecondLater();
        for (int i = 0; i < 4; i++) {
            phone.tap("login_admin_imv");
        }
        phone.type("admin_dialog_login_account_et", "selmera@admin");
        phone.tap("admin_dialog_login_btn");
        on(phone, FactoryActivity.class);
        phone.toasts();
        String[][] cases = {{"", "btCustomHttp", "请输入自定义地址"}, {"https://a.example/", "btCustomHttp", "https 地址请填入 https 一栏"},
                {"http://a.example/", "btCustomHttps", "http 地址请填入 http 一栏"}};
        for (String[] c : cases) {
            phone.type("etCustomIp", c[0]);
            phone.tap(c[1]);
            refused(c[2]);
        }
        assertEquals(phone.backend.url(), phone.get("BaseUrl"));
    }
}
