/*
 * Shows two pages (income details and power-bank details) in a pager that cannot be swiped,
 * switched only by tapping one of two header tabs. initView creates the fragments and their titles
 * in matching order and hands both lists to the pager adapter. Each tab is tied to a label in
 * tvList, and selectTab restyles the labels and moves the pager to the page with the same index.
 */
package com.alnerex.merchant.ui.activity.incomenew2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import client.xiudian_overseas.base.ui.BaseActivity;
import client.xiudian_overseas.base.widget.NoScrollViewPager;

import com.alnerex.merchant.R;
import com.alnerex.merchant.been.bus.IncomeTotalEvent;
import com.alnerex.merchant.ui.activity.incomenew.IncomeVPAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describ:收益
 */
public class IncomeNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Swiping is turned off below with setNoScroll(true), so selectTab is the only thing that
     * changes the page.
     */
    private NoScrollViewPager mviewpager;
    private List<Fragment> mlistfragment = new ArrayList<>();
    private List<String> mtitles = new ArrayList<>();
    private TextView mTv1;
    private LinearLayout mLl1;
    private TextView mTv2;
    private LinearLayout mLl2;
    /**
     * Labels are stored in tab order, so index i here must match pager position i and fragment i.
     */
    ArrayList<TextView> tvList = new ArrayList<>();
    IncomeNewFragment incomeNewFragment;
    PowerNewFragment powerNewFragment;

    @Override
    public int initLayoutView() {
        return R.layout.activity_income3;
    }

    @Override
    public void initView() {
        // The order here fixes the pager positions: IncomeNewFragment is page 0 and
        // PowerNewFragment is page 1. The titles are added in the same order so that the adapter
        // pairs them by index.
        mlistfragment.add(incomeNewFragment = new IncomeNewFragment());
        mlistfragment.add(powerNewFragment = new PowerNewFragment());
        mtitles.add("收益明细");
        mtitles.add("充电宝明细");

        mTv1 = findViewById(R.id.tv1);
        mLl1 = findViewById(R.id.ll1);
        mLl1.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mLl1.setOnClickListener(this);
        mTv2 = findViewById(R.id.tv2);
        mLl2 = findViewById(R.id.ll2);
        mLl2.setOnClickListener(this);

        tvList.add(mTv1);
        tvList.add(mTv2);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mviewpager = findViewById(R.id.tv_viewpager);
        mviewpager.setNoScroll(true);
        IncomeVPAdapter vpAdapter = new IncomeVPAdapter(getSupportFragmentManager(), mlistfragment, mtitles);
        mviewpager.setAdapter(vpAdapter);
        // The pager has only two pages, so a limit of 2 keeps both fragments alive after they are
        // first created.
        mviewpager.setOffscreenPageLimit(2);
    }


    @Override
    public void onClick(View v) {
        // ll1 opens page 0 and ll2 opens page 1; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.ll1:
                selectTab(0);
                break;
            case R.id.ll2:
                selectTab(1);
                break;

        }
    }

    /**
     * Example: for pos=1, tv1 is set to 14sp normal, tv2 is set to 16sp bold, and then the pager
     * shows page 1.
     */
    private void selectTab(int pos) {
        int size = tvList.size();
        for (int i = 0; i < size; i++) {
            if (pos == i) {
                tvList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        mviewpager.setCurrentItem(pos);
    }

    @Override
    public void initIntentData(@NotNull Intent intent) {

    }

    @Override
    public void initViewInstanceState(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Called on the main thread when an IncomeTotalEvent is delivered to this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(IncomeTotalEvent event) {
    }
}
