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
        System.out.println("PROBE " + tag + "\n" + phone.screen() + "\n" + phone.backend.calls);
        phone.backend.calls.clear();
    }

    @Test
    public void probe() {
        phone.launch();
        phone.waitSeconds(3);
        phone.type("editPhone", "13800000001");
        phone.type("editPassword", "123456");
        phone.tap("登录");
        phone.backend.calls.clear();
        phone.tap("我的");
        p("me");
        phone.tap("商城");
        p("shop");
        phone.item("recyclerView", 1);
        p("shopdetail");
        phone.back();
        phone.tap("铺货");
        p("distribution");
        phone.tap("首页");
        phone.tap("ivMessage");
        p("msg");
        phone.tap("通知消息");
        p("msg2");
        phone.item("recyclerView", 1);
        p("msgdetail");
        phone.back();
        p("msgback");
    }
}
