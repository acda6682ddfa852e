package com.alnerex.merchant.income;

import console.Phone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncomeProbeTest {
    @Rule
    public final Phone phone = new Phone();

    private void login() {
        phone.launch();
        phone.waitSeconds(3);
        phone.type("editPhone", "13800000001");
        phone.type("editPassword", "123456");
        phone.tap("登录");
    }

    private void run(String... steps) {
        for (String step : steps) {
            try {
                String[] p = step.split(" ", 3);
                switch (p[0]) {
                    case "tap": phone.tap(p[1]); break;
                    case "type": phone.type(p[1], p[2]); break;
                    case "item": phone.item(p[1], Integer.parseInt(p[2])); break;
                    case "back": phone.back(); break;
                    case "wait": phone.waitSeconds(Double.parseDouble(p[1])); break;
                    case "sleep": Thread.sleep(700); break;
                    case "code": phone.type("editVerCode", code()); break;
                }
            } catch (Throwable e) { System.out.println("FAIL " + step + ": " + e); e.printStackTrace(System.out); }
            System.out.println(">>> " + step + "\n" + phone.screen());
        }
        System.out.println(phone.backend.calls);
    }

    String code() {
        try { java.lang.reflect.Field f = backend.Backend.class.getDeclaredField("smsCodes"); f.setAccessible(true);
            return ((java.util.Map<String,String>) f.get(phone.backend)).get("13800000001"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void withdraw() {
        login();
        run("tap tvWithdraw", "tap btCommon", "sleep", "type etAmount 5", "tap btCommon", "sleep", "type etAmount 100", "tap btCommon");
        String code = null;
        run("tap tvGetCode", "code", "tap btCommon", "back", "wait 1", "tap llWithdrawalRecord");
        System.out.println("SMS " + phone.backend.calls);
    }

    static void dump(android.view.View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " w=" + v.getWidth() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void income() {
        login();
        run("tap llIncome", "tap tvDetails", "back");
        run("tap tagOtherIncome", "wait 1", "tap ll2", "wait 1", "tap tv_apply", "tap btCommon", "type etReceiverName 张三", "type etReceiverPhone 13800000001", "type etReceiverAddress 北京", "sleep", "tap btCommon", "tap tvConfirm");
    }

    @Test
    public void bank() {
        login();
        run("tap tvWithdraw", "tap llBank", "tap consBank", "type tvPayee 王五", "type tvBankNum 622848", "type tvBankNum 6228480000123456", "type tvSubordinateBank 朝阳支行", "tap btCommon", "tap tvConfirm", "tap tvBankName", "wait 1", "item rv 2", "tap 确定");
    }

    @Test
    public void free() {
        login();
        run("tap llfree_account", "item recyclerView 1", "tap btn", "tap tvAgree", "tap tv", "tap btn");
    }
}
