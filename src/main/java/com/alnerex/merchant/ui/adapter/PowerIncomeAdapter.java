/*
 * Binds power trade records from PowerIncomeListBean into item_power_income rows, showing the
 * order number, merchant name, PSnId value and creation time, then marking the row as a buy or a
 * sell.
 */
package com.alnerex.merchant.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.json.PowerIncomeListBean;

import java.util.ArrayList;

public class PowerIncomeAdapter extends BaseQuickAdapter<PowerIncomeListBean, BaseViewHolder> {
    private Context mActivity;

    public PowerIncomeAdapter(Context activity) {
        super(R.layout.item_power_income, new ArrayList<PowerIncomeListBean>());
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerIncomeListBean item) {
        helper.setText(R.id.tv_power_order_id,item.getOrderNum());
        helper.setText(R.id.tv_power_order_name,item.getMerchName());
        helper.setText(R.id.tv_power_order_Sn,item.getPSnId());
        helper.setText(R.id.tv_power_order_time,item.getGmtCreateStr());
        // Only a buyOrSell of 0 counts as a buy, shown in grey with a minus sign; any other value
        // is a sell in the 0xff108eec accent with a plus. For a price of 12.5 a buy reads "-12.5元"
        // and a sell "+12.5元".
        if(item.getBuyOrSell() == 0){
            helper.setText(R.id.tvAmonut,"买");
            helper.setTextColor(R.id.tvAmonut,0xff666666);

            helper.setText(R.id.tv_power_order_mm,"-"+item.getPowerPrice() + "元");
            helper.setTextColor(R.id.tv_power_order_mm,0xff666666);
        }else {
            helper.setText(R.id.tvAmonut,"卖");
            helper.setTextColor(R.id.tvAmonut,0xff108eec);

            helper.setText(R.id.tv_power_order_mm,"+"+item.getPowerPrice() + "元");
            helper.setTextColor(R.id.tv_power_order_mm,0xff108eec);
        }
    }


}
