/*
 * Keeps at most one selection popup open: each open method dismisses and drops the previous popup,
 * then builds a new one and shows it below the anchor view.
 */
package com.alnerex.merchant.widget.orderselection;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.torsavan.provider.widget.timepicker.AppCallBackResult;
import com.alnerex.merchant.been.ArrListBean;

public class PopupWindowUtil {

    /**
     * The popup most recently opened by either method; replacing it dismisses the old one first,
     * which fires that popup's false callback.
     */
    PopupWindow pop;

    public void openShopPop(Activity context, View view, ArrListBean selectItem,GetDataByOutSourceInterface getDataByOutSourceInterface,AppCallBackResult<ArrListBean> callBackResultT){
        if(pop!=null){
            if(pop.isShowing())
                pop.dismiss();
            pop=null;
        }
        pop = new MerchantSelectionPop(context,view, selectItem,getDataByOutSourceInterface,callBackResultT);
        pop.showAsDropDown(view);
    }


    public void openDevicesIncomePop(Activity context, View view, ArrListBean currEquipmentBean,GetDataByOutSourceInterface getDataByOutSourceInterface,boolean isLoadFirst,AppCallBackResult<ArrListBean> callBackResultT){
        if(pop!=null){
            if(pop.isShowing())
                pop.dismiss();
            pop=null;
        }
        pop = new IncomePop(context,view, currEquipmentBean,getDataByOutSourceInterface,callBackResultT,isLoadFirst);
        pop.showAsDropDown(view);
    }
}
