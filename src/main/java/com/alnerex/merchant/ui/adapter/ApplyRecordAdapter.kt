/*
 * Binds each ApplyRecordBean to a row of R.layout.item_apply_record through BaseQuickAdapter. It
 * fills in the model, the quantity with its intro, and the creation time, then picks the text and
 * colour of tvStatus from the numeric status. Statuses 1, 2 and 3 each get their own label and
 * colour, and any other status hides tvStatus.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ApplyRecordBean

class ApplyRecordAdapter(var context: Context, res: Int = R.layout.item_apply_record) : BaseQuickAdapter<ApplyRecordBean, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder?, item: ApplyRecordBean?) {
        helper?.setText(R.id.tvModel, "申请型号：${item?.model}")
        helper?.setText(R.id.tvDevicesNum, "数量：${item?.totalNum}台（${item?.intro}）")
        helper?.setText(R.id.tvApplyTime, "申请时间：${item?.gmtCreate}")
        val tvStatus = helper?.getView<TextView>(R.id.tvStatus)
        // tvStatus is made visible first, so a recycled row that an unknown status hid earlier
        // shows it again. The item!! below throws if a null item is bound.
        helper?.setGone(R.id.tvStatus, true)
        when {
            item!!.status == 3 -> {
                tvStatus?.text = "审核失败"
                tvStatus?.setTextColor(Color.parseColor("#AAAAAA"))
            }
            else -> {
                // Only statuses other than 3 reset the three text fields to #333333. Status 3
                // leaves their colours as the layout or an earlier binding of the recycled view
                // set them.
                helper?.setTextColor(R.id.tvModel, Color.parseColor("#333333"))
                helper?.setTextColor(R.id.tvDevicesNum, Color.parseColor("#333333"))
                helper?.setTextColor(R.id.tvApplyTime, Color.parseColor("#333333"))
                when {
                    item.status == 1 -> {
                        tvStatus?.text = "审核中"
                        tvStatus?.setTextColor(Color.parseColor("#108EEC"))
                    }
                    item.status == 2 -> {
                        tvStatus?.text = "通过"
                        tvStatus?.setTextColor(Color.parseColor("#333333"))
                    }
                    else -> helper?.setGone(R.id.tvStatus, false)
                }
            }
        }
    }

}
