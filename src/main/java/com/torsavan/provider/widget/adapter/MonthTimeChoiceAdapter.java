/*
 * Draws each MonthChoiceTimeBeen as a month cell in one of three looks: chosen, limited or normal.
 * It also registers the cell's container for child clicks, which PowerIncomeFilterDialog handles.
 */
package com.torsavan.provider.widget.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsavan.provider.R;
import com.torsavan.provider.been.MonthChoiceTimeBeen;

import java.util.ArrayList;
import java.util.List;

public class MonthTimeChoiceAdapter extends BaseQuickAdapter<MonthChoiceTimeBeen, BaseViewHolder> {
    private List<String> listTime = new ArrayList<>();

    public MonthTimeChoiceAdapter() {
        super(R.layout.item_business_statistics_choice_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthChoiceTimeBeen item) {
        helper.setText(R.id.tvTime, item.getMonth());
        LinearLayout llChoiceMonth = helper.getView(R.id.llChoiceMonth);
        TextView textView = helper.getView(R.id.tvTime);
        // A chosen item gets the chosen look even when it is also limited. Every branch sets both
        // the background and the text colour, so recycled cells carry nothing over.
        if (item.isChoice()) {
            llChoiceMonth.setBackgroundResource(R.drawable.shape_search_blue);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else if(item.isSixLimit()) {
            llChoiceMonth.setBackground(null);
            textView.setTextColor(Color.parseColor("#e6e6e6"));
        }else {
            llChoiceMonth.setBackgroundResource(R.drawable.shape_search);
            textView.setTextColor(Color.parseColor("#aaaaaa"));
        }
        // Without this registration the adapter's OnItemChildClickListener would not receive taps
        // on the cell.
        helper.addOnClickListener(R.id.llChoiceMonth);
    }

}
