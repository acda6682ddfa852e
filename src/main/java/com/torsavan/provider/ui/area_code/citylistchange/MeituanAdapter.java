/*
 * Shows each item's name in the tvCity view of the row layout. The layout passed in must contain
 * that view, since setText uses it directly.
 */
package com.torsavan.provider.ui.area_code.citylistchange;

import android.content.Context;

import com.torsavan.provider.R;

import java.util.List;

/**
 * 可索引列表的适配器：每项显示名称（tvCity）
 */
public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {

    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MeiTuanBean bean) {
        holder.setText(R.id.tvCity, bean.getCity());
    }
}
