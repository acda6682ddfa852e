/*
 * Screen that only supplies the activity_free_rule layout to BaseActivity. It reads no intent
 * extras, restores no saved state and wires no views.
 */
package com.alnerex.merchant.ui.activity.freeaccount;

import android.content.Intent;
import android.os.Bundle;

import client.xiudian_overseas.base.ui.BaseActivity;

import com.alnerex.merchant.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FreeRuleActivity extends BaseActivity {
    @Override
    public int initLayoutView() {
        return R.layout.activity_free_rule;
    }

    @Override
    public void initIntentData(@NotNull Intent intent) {

    }

    @Override
    public void initViewInstanceState(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Left empty, so the screen shows only what its layout resource declares.
     */
    @Override
    public void initView() {

    }
}
