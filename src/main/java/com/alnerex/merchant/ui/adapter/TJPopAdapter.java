/*
 * Drives a popup option list of ArrListBean items in which the chosen row shows a marker image and
 * an accent title and line. A caller-supplied selectBean picks the chosen row on its first bind by
 * title and code; after that, each item's isSelect flag decides. A row click clears every flag,
 * sets the clicked one, rebinds all rows and reports the item through the callback when one is
 * set.
 */
package com.alnerex.merchant.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import client.xiudian_overseas.base.listeners.MyClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsavan.provider.widget.timepicker.AppCallBackResult;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.ArrListBean;

import java.util.List;

public class TJPopAdapter extends BaseQuickAdapter<ArrListBean, BaseViewHolder> {
    AppCallBackResult<ArrListBean> callBackResult;
    ArrListBean selectBean;
    public TJPopAdapter(int layoutResId, @Nullable List<ArrListBean> data, ArrListBean selectBean,AppCallBackResult<ArrListBean> callBackResult) {
        super(layoutResId, data);
        this.selectBean = selectBean;
        this.callBackResult = callBackResult;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrListBean item) {
        TextView popItemTitle = helper.getView(R.id.popItemTitle);
        popItemTitle.setText(item.getTitle());


        // Styles from the item's own flag only while no selectBean is pending; every other row is
        // reset to the unselected marker and colors, so recycled rows drop a stale highlight.
        if(selectBean == null && item.isSelect()){
            helper.setGone(R.id.popItemImg,true);
            popItemTitle.setTextColor(0xff108eec);
            helper.getView(R.id.popItemLine).setBackgroundColor(0xff108eec);
        }else {
            helper.setGone(R.id.popItemImg,false);
            popItemTitle.setTextColor(0xff333333);
            helper.getView(R.id.popItemLine).setBackgroundColor(0xff333333);
        }
        // A pending selectBean overrides the reset above for the one row whose title and code both
        // equal it.
        if(selectBean != null && selectBean.getTitle().equals(item.getTitle()) && selectBean.getCode().equals(item.getCode())){
            helper.setGone(R.id.popItemImg,true);
            popItemTitle.setTextColor(0xff108eec);
            helper.getView(R.id.popItemLine).setBackgroundColor(0xff108eec);
            // Clearing selectBean means the passed-in selection styles only the first bind of its
            // matching row. After any refresh, such as the one a click triggers, rows are styled
            // by their isSelect flags alone, so the matching row's flag is set here.
            item.setSelect(true);
            this.selectBean = null;
        }

        helper.itemView.setOnClickListener(new MyClickListener<BaseViewHolder,ArrListBean>(helper,item){
            @Override
            public void onClickItem(View view, BaseViewHolder helper,ArrListBean item, int position) {
                setCheckChange( helper,item );
            }

            // Flags change before notifyDataSetChanged so the rebind reads them; the callback
            // fires only after that rebind is requested.
            private void setCheckChange (BaseViewHolder helper,ArrListBean item){
                for (ArrListBean bean : getData()){
                    bean.setSelect(false);
                }
                item.setSelect(true);
                TJPopAdapter.this.notifyDataSetChanged();
                if(callBackResult!= null){
                    callBackResult.result(true, item);
                }
            }
        });
    }
}
