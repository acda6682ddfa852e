/*
 * Binds equipment list rows of three view types: types 1 and 3 share the pedestal layout and type
 * 2 uses the power layout, all registered in the init block before any row is bound. For pedestal
 * rows, convert first decides whether the row is a kit row (merchant name present or unfoldStatus
 * equal to 3). That decision shows or hides the agent, address, shop and borrow/return sections
 * together. Later steps then narrow this by device model and by the isSubAgent flag. Power rows
 * show the SN, an optional model and the rent count.
 */
package com.alnerex.merchant.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EquipmentTypeFragmentListBeen

/**
 * 设备内容适配器
 */
class EquipmentContentAdapter(
    context: Context
) : BaseMultiItemQuickAdapter<EquipmentTypeFragmentListBeen,BaseViewHolder>(arrayListOf()){

    /**
     * Maps each itemViewType value to a layout. Type 3 reuses the pedestal layout and differs from
     * type 1 only in the SN label text that convert sets.
     */
    init {
        addItemType(1, R.layout.item_pedsetal)
        addItemType(3, R.layout.item_pedsetal)
        addItemType(2, R.layout.item_power)
    }

    /**
     * Starts false. When true, kit rows show the agent name and phone instead of the merchant
     * address.
     */
    private var isSubAgent = false//是否是子用户设备

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: EquipmentTypeFragmentListBeen?) {
        when(helper!!.itemViewType){
            //基站
            1,3 ->{
                // Type 3 labels the SN as a wired charger SN and type 1 as a base SN. Both labels
                // end with a full-width colon.
                if(helper.itemViewType == 3) {
                    helper.itemView.findViewById<TextView>(R.id.tvPedestalSNName).text = mContext!!.resStr(R.string.sn_code_of_the_wired_charge) + "："
                }else{
                    helper.itemView.findViewById<TextView>(R.id.tvPedestalSNName).text = mContext!!.resStr(R.string.the_base_sn_code) + "："
                }
                helper.itemView.findViewById<TextView>(R.id.tvAddressTitle).text = mContext!!.resStr(R.string.merchant_address) + "："
                helper.setText(R.id.tvModel,item!!.eqSn)//这NM是设备SN
                helper.setText(R.id.tvShopName,item.merchantName)//商户名称
                val iv_status = helper.getView<ImageView>(R.id.iv)
                //有商户名称或unfoldStatus为3时隐藏状态图标
                val isKit = if(isNotNullOrEmpty(item.merchantName) || (item.unfoldStatus != null && item.unfoldStatus == 3)){
                    iv_status.visibility = View.GONE
                    true
                }else{
                    iv_status.visibility = View.VISIBLE
                    iv_status.setImageResource(R.drawable.png_wph)
                    false
                }
                // With this holder's setGone, true shows a section and false removes it. Kit rows
                // therefore start with all four sections shown, and non-kit rows lose all four and
                // get no further binding.
                helper.setGone(R.id.llAgent,isKit)
                helper.setGone(R.id.llAddress,isKit)
                helper.setGone(R.id.llShop,isKit)
                helper.setGone(R.id.llBorrowReturn,isKit)
                if (isKit){
                    //基站状态
                    if (item.deviceModel == "S500" || item.deviceModel == "L1000"){
                        // Models S500 and L1000 keep the icon's space but hide it. Other models
                        // make the icon visible before the status check.
                        iv_status.visibility = View.INVISIBLE
                    }else{
                        iv_status.visibility = View.VISIBLE
                        // Status 0 sets icon_dx_cn and status 1 hides the icon. Any other value
                        // leaves the icon visible with its current image.
                        when(item.status){
                            0 -> {
                                iv_status.setImageResource(R.drawable.icon_dx_cn)
                            }
                            1 -> {
                                iv_status.visibility = View.GONE
                            }
                        }
                    }
                    //是否是有线基站
                    if(item.deviceModel == "L1000"){
                        // L1000 rows hide the borrow/return section. Other models show it, with a
                        // null count replaced by "0": canBorrow null gives "0" followed by the
                        // a_one string.
                        helper.setGone(R.id.llBorrowReturn,false)
                    }else{
                        helper.setGone(R.id.llBorrowReturn,true)
                        helper.setText(R.id.tvBorrowNum,"${item.canBorrow ?: "0"}${mContext.resStr(R.string.a_one)}")
                        helper.setText(R.id.tvReturnNum,"${item.canRefund ?: "0"}${mContext.resStr(R.string.a_one)}")
                    }
                    // The sub-agent branch shows the agent and shop sections, hides the address
                    // and fills the agent titles, name and phone. It then returns before the
                    // merchant address is bound.
                    if (isSubAgent){
                        helper.setGone(R.id.llAgent,true)
                        helper.setGone(R.id.llShop,true)
                        helper.setGone(R.id.llAddress,false)
                        helper.setText(R.id.tvAgentNameTitle,mContext.resStr(R.string.name_of_agent).toString())
                        helper.setText(R.id.tvAgentTelTitle,mContext.resStr(R.string.tel).toString())
                        helper.setText(R.id.tvPersonName,item.agentName)
                        helper.setText(R.id.tvPhone,item.agentTel)
                        return
                    }
                    // For a non-sub-agent, the agent section is hidden and the address and shop
                    // sections are shown.
                    helper.setGone(R.id.llAgent,false)
                    helper.setGone(R.id.llAddress,true)
                    helper.setGone(R.id.llShop,true)
                    helper.setText(R.id.tvAddress,item.merchantAddr)//商户地址
                }

            }
            2 -> {
                helper.itemView.findViewById<TextView>(R.id.tvDevice).text = item!!.eqSn
                // The model line is hidden when the model is null or empty, but its text is still
                // assigned on the next line.
                helper.itemView.findViewById<TextView>(R.id.tvDeviceModel).visibility = if(item.model.isNullOrEmpty()){
                    View.GONE
                }else{
                    View.VISIBLE
                }
                helper.itemView.findViewById<TextView>(R.id.tvDeviceModel).text = item.model
                // Shows the rent label, a full-width colon and canBorrow. The shared iv icon is
                // always hidden for power rows.
                helper.itemView.findViewById<TextView>(R.id.tvNum).text = "${mContext.resStr(R.string.rent)}：${item.canBorrow}"
                helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.GONE
            }

        }
    }

}
