/*
 * Binds repayment entries from RepayMentIncomeListBean into item_power_repayment rows, choosing
 * the first label by entry type and the sign, color and status visibility by whether the amount
 * string is negative.
 */
package com.alnerex.merchant.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsavan.provider.util.AmountUtils;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.json.RepayMentIncomeListBean;

import java.util.ArrayList;

public class RepaymentIncomeAdapter extends BaseQuickAdapter<RepayMentIncomeListBean, BaseViewHolder> {
    private Context mActivity;

    public RepaymentIncomeAdapter(Context activity) {
        super(R.layout.item_power_repayment, new ArrayList<RepayMentIncomeListBean>());
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayMentIncomeListBean item) {
        // these types show their type label instead of an order number
        switch (item.getType()) {
            case 10:
            case 14:
            case 17:
            case 18:
                helper.setText(R.id.tvOrderNo, "" + item.getTypeStr());
                break;
            // Any other type, for example 12, reads "订单号：" followed by the order code.
            default:
                helper.setText(R.id.tvOrderNo, "订单号：" + item.getOrderCode());
                break;
        }

        helper.setText(R.id.tvOrderTime, item.getReturnDate());
        helper.setText(R.id.tvOrderMoney, "" + item.getRepayment());

        // The sign is read from the text: a "-" anywhere marks a debit, shown grey with the status
        // view visible and saveTwo applied to the raw string. Otherwise the status view is hidden,
        // any "+" is stripped before saveTwo and one "+" is prefixed, so "+8" and "8" both display
        // as "+" followed by saveTwo("8").
        if(item.getRepayment().contains("-")){
            helper.setGone(R.id.tvOrderStatus,true);
            helper.setTextColor(R.id.tvOrderMoney,0xff666666);
            helper.setText(R.id.tvOrderMoney, AmountUtils.saveTwo(item.getRepayment()));
            helper.setTextColor(R.id.tvOrderMoneyUnit,0xff666666);
        }else {
            helper.setGone(R.id.tvOrderStatus,false);
            helper.setTextColor(R.id.tvOrderMoney,0xff108eec);
            helper.setText(R.id.tvOrderMoney,  "+" +AmountUtils.saveTwo(item.getRepayment().replace("+","")));
            helper.setTextColor(R.id.tvOrderMoneyUnit,0xff108eec);
        }
    }


}
