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
                }
            } catch (Throwable e) { System.out.println("FAIL " + step + ": " + e); e.printStackTrace(System.out); }
            System.out.println(">>> " + step + "\n" + phone.screen());
        }
        System.out.println(phone.backend.calls);
    }

    @Test
    public void withdraw() {
        login();
        run("tap tvWithdraw", "tap btCommon", "type etAmount 5", "tap btCommon", "wait 1", "type etAmount 100", "tap btCommon");
        String code = null;
        run("tap tvGetCode");
        System.out.println("SMS " + phone.backend.calls);
    }

    @Test
    public void income() {
        login();
        run("tap llIncome", "tap tagOtherIncome", "tap ll2", "tap tv_apply");
    }

    @Test
    public void bank() {
        login();
        run("tap tvWithdraw", "tap llBank", "tap consBank", "type tvPayee 王五", "type tvBankNum 622848", "type tvBankNum 6228480000123456", "type tvSubordinateBank 朝阳支行", "tap btCommon", "tap tvBankName", "wait 1");
    }

    @Test
    public void free() {
        login();
        run("tap llfree_account", "item recyclerView 1");
    }
}
