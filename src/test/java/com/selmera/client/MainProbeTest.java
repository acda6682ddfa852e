package com.selmera.client;

import console.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainProbeTest {
    @Rule
    public final Phone phone = new Phone();

    void p(String tag) {
        System.out.println("PROBE " + tag + "\n" + phone.screen() + "\n" + phone.backend.calls + "\n" + phone.outside);
        phone.backend.calls.clear();
    }

    @Test
    public void probe() throws Exception {
        phone.launch();
        phone.waitSeconds(3);
        phone.type("editPhone", "13800000001");
        phone.type("editPassword", "123456");
        phone.tap("登录");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg());
        phone.tap("ivShare");
        p("share2");
        phone.tap("取消");
        p("share3");
        for (android.content.Intent in : phone.outside) System.out.println("OUT " + in + " " + in.getExtras());
        for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) if (l.tag.contains("MicroMsg") || l.msg.contains("sendReq")) System.out.println("LOG " + l.tag + " " + l.msg);
        for (String t : new String[]{"llAgent", "llMyDevice", "llMerchant", "llIncome", "llWithdrawalRecord", "llfree_account", "llSpecifyDevicePopUp", "llStagesBuy", "llPoolDevices", "llFq", "llPool", "llZs", "imgAgent", "tvWithdraw", "tvToDatOrder", "tvRenting", "tvTimeOutOrder", "tvAllOrder"}) {
            try { phone.tap(t); System.out.println("TILE " + t + " -> " + phone.top().getClass().getName() + " " + phone.top().getIntent().getExtras()); } catch (Throwable e) { System.out.println("TILE " + t + " FAIL " + e); e.printStackTrace(System.out); }
            if (t.equals("llAgent")) p("agents");
            for (int k = 0; k < 5 && !(phone.top() instanceof MainActivity); k++) { phone.top().finish(); phone.settle(); }
        }
    }

    static android.content.pm.PackageInfo pkg() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        return info;
    }
}
