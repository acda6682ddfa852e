/*
 * Adapter for FreeAccountTimeBean rows whose layout and initial list come from the caller; convert
 * writes no item data, so each row shows only what its layout inflates.
 */
package com.alnerex.merchant.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnerex.merchant.been.json.FreeAccountTimeBean;

import java.util.List;

public class FreeTimeAdapter extends BaseQuickAdapter<FreeAccountTimeBean, BaseViewHolder> {
    public FreeTimeAdapter(int layoutResId, @Nullable List<FreeAccountTimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeAccountTimeBean item) {
    }
}
