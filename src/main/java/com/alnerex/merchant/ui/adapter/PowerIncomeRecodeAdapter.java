/*
 * Binds delivery records from PowerRecordBean into item_power_recode_income rows: order code,
 * receiver name with phone, creation time, item count, shipping info and a delivery status label.
 */
package com.alnerex.merchant.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.json.PowerRecordBean;

import java.util.ArrayList;

public class PowerIncomeRecodeAdapter extends BaseQuickAdapter<PowerRecordBean, BaseViewHolder> {
    private Activity mActivity;

    public PowerIncomeRecodeAdapter(Activity activity) {
        super(R.layout.item_power_recode_income, new ArrayList<PowerRecordBean>());
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerRecordBean item) {
        helper.setText(R.id.tv_power_order_id, item.getOrderCode());
        helper.setText(R.id.tv_name, item.getReceiverName() + " (电话："+item.getReceiverPhone()+")");
        helper.setText(R.id.tv_time, ""+item.getGmtCreateStr());
        helper.setText(R.id.tv_num, item.getTotalNum()+"个");
        // setGone(id, true) makes ll_id visible, so the shipping row shows only when an express
        // name is present; tv_id is still filled either way.
        if(TextUtils.isEmpty(item.getExpressName())){
            helper.setGone(R.id.ll_id,false);
        }else {
            helper.setGone(R.id.ll_id,true);
        }
        helper.setText(R.id.tv_id,item.getExpressName()+ item.getExpressNumber());
        helper.setText(R.id.tv_address,""+item.getReceiverAddress());
        // Status 1 shows "待发货" and 2 shows "已发货"; any other value, including 0 or a negative,
        // falls to "申请失败".
        if(item.getDeliveryStatus() == 1){
            helper.setText(R.id.tv_power_order_mm, "待发货");
        }else
        if(item.getDeliveryStatus() == 2){
            helper.setText(R.id.tv_power_order_mm, "已发货");
        }else {
            helper.setText(R.id.tv_power_order_mm, "申请失败");
        }
    }


}
