/*
 * Binds each FreChargeBeen to an item_charge_fre_type row, showing its time text with a left-side
 * icon chosen by isChoice.
 */
package com.torsavan.provider.widget.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsavan.provider.R;
import com.torsavan.provider.been.json.FreChargeBeen;

public class FreChargeAdapter extends BaseQuickAdapter<FreChargeBeen, BaseViewHolder> {
    /**
     * Kept so that convert can load the icon drawables.
     */
    private Context mContext;
    public FreChargeAdapter(Context context) {
        super(R.layout.item_charge_fre_type);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreChargeBeen item) {
        helper.setText(R.id.tvOneHour, item.getTimeInfo());
        TextView textView = helper.getView(R.id.tvOneHour);
        // Both branches replace the left drawable, so a recycled row never keeps the icon of its
        // previous item.
        if (item.isChoice()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_choice_charge_able), null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_choice_charge_enable), null, null, null);
        }
    }
}
