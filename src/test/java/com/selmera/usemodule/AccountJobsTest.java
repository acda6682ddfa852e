/*
 * Exercises account jobs from the launcher. These include registration, password reset and change,
 * personal info edits, real-name upload, logout, FAQ dialling, web and agreement pages, and the
 * hidden server chooser. The package-visible static helpers split the way in: toLogin only reaches
 * the login form and login only fills and submits it, so toLogin must come first. Several waits
 * use Thread.sleep because countdowns, self-closing dialogs and the dropping of repeated taps and
 * toasts run on real time.
 */
package com.selmera.usemodule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.selmera.client.MainActivity;
import com.selmera.usemodule.ui.FactoryActivity;
import com.selmera.usemodule.ui.LoginActivity;
import com.selmera.usemodule.ui.activity.RealNameActivity;
import com.selmera.usemodule.ui.activity.RealNameNextActivity;
import com.selmera.usemodule.ui.activity.UserAgreementActivity;

import client.xiudian_overseas.base.net.UrlUtil;
import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Reads the backend's private smsCodes map by reflection. Call it only after btnCode was
     * tapped for that number; otherwise Map.get yields null.
     */
    static String code(Phone phone, String number) {
        Map<String, String> codes = ReflectionHelpers.getField(phone.backend, "smsCodes");
        return codes.get(number);
    }

    static void toLogin(Phone phone) {
        // Launch plus the three-second splash reaches LoginActivity only when no token is stored.
        phone.launch();
        phone.waitSeconds(3);
    }

    static void login(Phone phone, String number, String password) {
        phone.type("editPhone", number);
        phone.type("editPassword", password);
        phone.tap("登录");
    }

    /** The self-closing success dialogs run on a 2 s timer of real time. */
    static void realWait(Phone phone) throws InterruptedException {
        // 2.2 s leaves a margin past the 2 s timer; settle then runs the work it queued.
        Thread.sleep(2200);
        phone.settle();
    }

    private String screen() {
        return phone.screen();
    }

    /** Short toasts, Me-tab taps and repeated taps on a button within a second (of real time) are dropped. */
    static void aSecondLater() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need not declare InterruptedException.
            throw new IllegalStateException(e);
        }
    }

    static void on(Phone phone, Class<?> screen) {
        // The failure message carries the rendered screen, which shows where the flow actually
        // ended up.
        if (!screen.isInstance(phone.top())) {
            throw new AssertionError("not on " + screen.getSimpleName() + ":\n" + phone.screen());
        }
    }

    private void me(String number, String password) {
        toLogin(phone);
        login(phone, number, password);
        phone.tap("我的");
    }

    @Test
    public void registerSendsACodeCountsDownStoresTheTokenAndTheNewAccountLogsIn() throws Exception {
        toLogin(phone);
        phone.tap("tvRegister");
        phone.type("editPhone", "13800000009");
        phone.tap("btnCode");
        Thread.sleep(300); // the countdown ticks on a timer of real time
        phone.settle();
        // A few hundred ms after sending, the label must read 110 to 129 seconds ("1[12]\d s")
        // with the button disabled.
        assertTrue(screen().matches("(?s).*btnCode AppCompatButton \"1[12]\\d s\" disabled.*"));
        phone.type("etCode", code(phone, "13800000009"));
        phone.type("editPassword", "abc123");
        // Using the first agent's code as recommender is what sets the new agent's parentPhone
        // below.
        phone.type("editRecommendationCode", "A10001");
        phone.tap("btCommon");
        assertTrue(screen().contains("注册成功"));
        realWait(phone);
        on(phone, MainActivity.class);
        // The registered agent is the third backend row.
        JSONObject agent = phone.backend.list("agents").getJSONObject(2);
        assertEquals("13800000009", agent.getString("phone"));
        assertEquals("13800000001", agent.getString("parentPhone"));
        assertEquals(32, phone.get("Token").length());
        assertEquals("13800000009", phone.get("phone"));
        // Clearing the token and restarting forces a fresh login with the new password.
        phone.set("Token", "");
        phone.restart();
        phone.waitSeconds(3);
        login(phone, "13800000009", "abc123");
        on(phone, RealNameActivity.class); // registered without an ID card: the real-name step opens over Main
    }

    @Test
    public void forgetPasswordSetsANewOneTheOldOneNoLongerLogsIn() {
        toLogin(phone);
        phone.tap("tvForgetPassword");
        phone.type("editPhone", "13800000001");
        phone.tap("btnCode");
        phone.type("etCode", code(phone, "13800000001"));
        phone.type("editPassword", "newpass1");
        phone.tap("btCommon");
        on(phone, LoginActivity.class);
        assertTrue(phone.toasts().contains("修改成功，请重新登录"));
        // Waits so the refusal toast below is not dropped for following the success toast too
        // closely.
        aSecondLater();
        login(phone, "13800000001", "123456");
        assertEquals(Collections.singletonList("手机号或密码错误"), phone.toasts());
        login(phone, "13800000001", "newpass1");
        on(phone, MainActivity.class);
    }

    @Test
    public void modifyPasswordFromSettingsClearsTheUserAndOpensLogin() {
        me("13800000001", "123456");
        phone.tap("ivSet");
        phone.tap("rlSetPwd");
        assertTrue(screen().contains("tvPhone AppCompatTextView \"13800000001\""));
        phone.tap("btnCode");
        assertTrue(phone.toasts().contains("验证码已发送！"));
        phone.type("etCode", code(phone, "13800000001"));
        phone.type("etPwd", "abcdef");
        phone.type("etConfirmPwd", "abcdef");
        phone.tap("btCommon");
        assertTrue(screen().contains("密码修改成功！请重新登录"));
        phone.tap("tvConfirm");
        on(phone, LoginActivity.class);
        // The change clears the stored token and writes the new password to the backend row.
        assertEquals("", phone.get("Token"));
        assertEquals("abcdef", phone.backend.list("agents").getJSONObject(0).getString("password"));
    }

    @Test
    public void personalInfoShowsTheAgentAndARenameIsStoredAndRefetched() {
        me("13800000001", "123456");
        phone.tap("tvUseName");
        String info = screen();
        for (String shown : new String[]{"tvPhone AppCompatTextView \"13800000001\"", "110101199003074514",
                "tvAgentLevel AppCompatTextView \"V2\"", "tvRate AppCompatTextView \"60%\"", "tvUpTotal AppCompatTextView \"1497.0元\"",
                "2024-03-01 10:00:00", "edName AppCompatEditText \"张三\""}) {
            assertTrue(shown + "\n" + info, info.contains(shown));
        }
        // An empty name disables the confirm button.
        phone.type("edName", "");
        assertTrue(screen().contains("btnConfirm AppCompatButton \"确认修改\" disabled"));
        phone.type("edName", "张三丰");
        phone.tap("btnConfirm");
        assertTrue(screen().contains("是否确认修改？"));
        phone.tap("tvConfirm");
        on(phone, MainActivity.class);
        assertEquals("张三丰", phone.backend.list("agents").getJSONObject(0).getString("name"));
        // The rename request is followed directly by a fresh agent-info fetch, which is where the
        // new name shown next comes from.
        assertEquals("agent/getAgentInfo", phone.backend.calls.get(phone.backend.calls.indexOf("agent/agentName") + 1));
        // Waits past the one-second guard so the next tap on tvUseName is not dropped.
        aSecondLater();
        phone.tap("tvUseName");
        assertTrue(screen().contains("edName AppCompatEditText \"张三丰\""));
    }

    @Test
    public void realNameUploadsBothIdPhotosAndCertifies() throws Exception {
        toLogin(phone);
        login(phone, "13800000002", "654321");
        // The second agent is not certified, so login stores isAuth "0" and opens RealNameActivity
        // over Main.
        assertEquals("0", phone.get("isAuth"));
        on(phone, RealNameActivity.class);
        // Writes a 40 by 30 JPEG into the app's pictures folder for the picker to list; both ID
        // sides use this same file.
        File pictures = phone.top().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "id.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.type("etName", "李四");
        phone.type("etIdCard", "11010519491231002x");
        phone.tap("btCommon");
        on(phone, RealNameNextActivity.class);
        phone.tap("imageZ");
        phone.tap("tvPhoto");
        phone.tap(new File(pictures, "id.jpg").getPath());
        assertTrue(screen().contains("上传成功"));
        phone.tap("imageF");
        phone.tap("tvCamera");
        phone.tap(new File(pictures, "id.jpg").getPath());
        phone.tap("btCommon");
        on(phone, MainActivity.class);
        assertEquals("1", phone.get("isAuth"));
        JSONObject agent = phone.backend.list("agents").getJSONObject(1);
        assertEquals("11010519491231002x", agent.getString("idCard"));
        assertTrue(agent.getString("frontSideIdImg").startsWith(phone.backend.url() + "files/"));
        // The two stored URLs differ even though the same file was picked for both sides.
        assertNotEquals(agent.getString("frontSideIdImg"), agent.getString("backSideIdImg"));
        // Fetches the stored back image and checks bytes 2 to 4 read PNG, so the upload is stored
        // as PNG though the source was a JPEG.
        try (InputStream in = new URL(agent.getString("backSideIdImg")).openStream()) {
            assertEquals("PNG", new String(new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read(), (byte) in.read()}, StandardCharsets.ISO_8859_1).substring(1));
        }
    }

    @Test
    public void logoutClearsTheUserAndTheNextStartOpensLogin() throws Exception {
        me("13800000001", "123456");
        phone.tap("ivSet");
        phone.tap("rlExit");
        assertTrue(screen().contains("确定退出登录吗？"));
        phone.tap("tvConfirm");
        on(phone, LoginActivity.class);
        assertEquals("", phone.get("Token"));
        // Logout also calls the backend, and the restart below then finds no token and stays on
        // login.
        assertTrue(phone.backend.calls.contains("logout"));
        phone.restart();
        phone.waitSeconds(3);
        on(phone, LoginActivity.class);
    }

    @Test
    public void faqListExpandsAndTheDialButtonDialsTheServiceNumber() {
        me("13800000001", "123456");
        phone.tap("rightQuestion");
        assertTrue(screen().contains("recyclerView RecyclerView rows=3"));
        // Answers stay collapsed until their row is tapped.
        assertFalse(screen().contains("次日结算"));
        phone.item("recyclerView", 2);
        assertTrue(screen().contains("tvContent AppCompatTextView \"订单完成后次日结算，收益计入可提现余额。\""));
        phone.tap("tvCallKf");
        phone.tap("tvConfirm");
        // The dial intent leaving the app is read from phone.outside; it must dial the service
        // number, not call it.
        Intent dial = phone.outside.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void webPagesOpenFromTheMeTabAtTheBaseUrl() {
        me("13800000001", "123456");
        // Each pair is the tapped view id and the page path expected under web/ at the backend's
        // base URL.
        String[][] entries = {{"rightAbout", "aboutUs"}, {"rightSmallProcedures", "guide"}, {"llAuthorization", "authorization"}, {"llUpgrade", "upgrade"}};
        for (String[] entry : entries) {
            // Me-tab taps within a second are dropped, so each round waits first.
            aSecondLater();
            phone.tap(entry[0]);
            WebView web = phone.top().findViewById(R.id.web);
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.startsWith(phone.backend.url() + "web/" + entry[1] + "?phone=android"));
            phone.back();
        }
        // The authorization address is built on the current base URL.
        assertTrue(UrlUtil.INSTANCE.getAuthorization().startsWith(UrlUtil.INSTANCE.getBaseUrl()));
    }

    @Test
    public void agreementsOpenFromLoginFromAssets() throws Exception {
        toLogin(phone);
        phone.tap("tvPrivacyAgreement");
        WebView web = phone.top().findViewById(client.xiudian_overseas.base.R.id.mWebView);
        // The privacy page loads from the bundled asset rather than the network.
        assertEquals("file:///android_asset/隐私协议.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = phone.top().getAssets().open("隐私协议.html")) {
            // The \A delimiter makes Scanner return the whole asset as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("隐私声明"));
        }
        phone.back();
        phone.tap("tvUserAgreement");
        on(phone, UserAgreementActivity.class);
    }

    @Test
    public void fourQuickTapsOnTheLogoOpenTheAdminScreenWhereTheServerIsChosen() throws Exception {
        toLogin(phone);
        // Four quick taps on the logo open the admin login.
        for (int i = 0; i < 4; i++) {
            phone.tap("login_admin_imv");
        }
        phone.type("admin_dialog_login_account_et", "selmera@admin");
        phone.tap("admin_dialog_login_btn");
        on(phone, FactoryActivity.class);
        String local = phone.backend.url().replace("http://127.0.0.1", "localhost").replace("/", "");
        phone.type("etCustomIp", local);
        phone.tap("btCustomHttp");
        assertEquals("http://" + local + "/", phone.get("BaseUrl"));
        assertTrue(screen().contains("当前服务器：http://" + local + "/"));
        // Overwriting the in-memory base URL and then restarting shows that the stored BaseUrl is
        // read again on start.
        UrlUtil.INSTANCE.setBaseUrl("http://release.example");
        phone.restart();
        phone.waitSeconds(3);
        assertEquals("http://" + local + "/", UrlUtil.INSTANCE.getBaseUrl());
        // A successful login proves requests reach the backend through the chosen address.
        login(phone, "13800000001", "123456");
        on(phone, MainActivity.class);
    }
}
