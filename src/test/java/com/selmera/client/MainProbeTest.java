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
        phone.tap("ivMessage");
        p("msg");
        android.support.v4.view.ViewPager vp = phone.top().findViewById(R.id.pagerMsg);
        android.support.design.widget.TabLayout tl = phone.top().findViewById(R.id.tabMsg);
        System.out.println("VP before " + vp.getCurrentItem() + " sx=" + vp.getScrollX() + " tabsel=" + tl.getSelectedTabPosition() + " tabclickable=" + ((android.view.View) tl.getTabAt(1).getCustomView().getParent()).isClickable());
        phone.tap("通知消息");
        System.out.println("VP after " + vp.getCurrentItem() + " sx=" + vp.getScrollX() + " tabsel=" + tl.getSelectedTabPosition());
        phone.waitSeconds(1);
        System.out.println("VP after2 " + vp.getCurrentItem() + " sx=" + vp.getScrollX() + " w=" + vp.getWidth());
        for (int i = 0; i < vp.getChildCount(); i++) System.out.println("child " + i + " left=" + vp.getChildAt(i).getLeft());
        p("msg2");
        phone.item("recyclerView", 1);
        p("msgdetail");
        phone.back();
        p("msgback");
    }
}
