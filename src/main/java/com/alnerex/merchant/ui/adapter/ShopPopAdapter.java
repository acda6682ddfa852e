/*
 * Drives a selectable popup list of ArrListBean options in which one row is highlighted with a
 * stroked background and an accent title. A caller-supplied selectBean, when present, decides the
 * highlight by matching title and code; without it each item's own isSelect flag decides. Clicking
 * a row moves the isSelect flag to that item, rebinds every row and reports the item through the
 * callback.
 */
package com.alnerex.merchant.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import client.xiudian_overseas.base.listeners.MyClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsavan.provider.widget.timepicker.AppCallBackResult;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.ArrListBean;

import java.util.List;

public class ShopPopAdapter extends BaseQuickAdapter<ArrListBean, BaseViewHolder> {
    /**
     * Receives result(true, item) after each row click; it may be null, in which case clicks only
     * update the flags.
     */
    AppCallBackResult<ArrListBean> callBackResult;
    ArrListBean selectBean;

    public ShopPopAdapter(int layoutResId, @Nullable List<ArrListBean> data, ArrListBean selectBean, AppCallBackResult<ArrListBean> callBackResult) {
        super(layoutResId, data);
        this.selectBean = selectBean;
        this.callBackResult = callBackResult;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrListBean item) {
        RelativeLayout itemBg = helper.getView(R.id.itemBg);
        TextView popItemTitle = helper.getView(R.id.popItemTitle);
        popItemTitle.setText(item.getTitle());

        // With selectBean set, isSelect is ignored here and a row matches only if both title and
        // code are equal; title "A" with code "1" does not match title "A" with code "2".
        if ((this.selectBean == null && item.isSelect()) ||
                (this.selectBean != null && this.selectBean.getTitle().equals(item.getTitle()) && this.selectBean.getCode().equals(item.getCode()))) {
            itemBg.setBackgroundResource(R.drawable.shape_empty_stroke);
            popItemTitle.setTextColor(0xff108eec);
        } else {
            itemBg.setBackgroundResource(R.drawable.shape_codewaite);
            popItemTitle.setTextColor(0xff333333);
        }

        helper.itemView.setOnClickListener(new MyClickListener<BaseViewHolder, ArrListBean>(helper, item) {
            @Override
            public void onClickItem(View view, BaseViewHolder helper, ArrListBean item, int position) {
                setCheckChange(helper, item);
            }

            private void setCheckChange(BaseViewHolder helper, ArrListBean item) {
                for (ArrListBean bean : getData()) {
                    bean.setSelect(false);
                }
                item.setSelect(true);
                ShopPopAdapter.this.notifyDataSetChanged();
                if (callBackResult != null) {
                    callBackResult.result(true, item);
                }
            }
        });
    }
}
