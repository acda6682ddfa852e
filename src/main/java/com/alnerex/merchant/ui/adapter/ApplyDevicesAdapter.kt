/*
 * Lets the user pick how many of each device to request. Each row has a count field, a minus
 * button and a plus button. Every change is written straight into the row's ApplyDevicesBean.
 * After that, setUpdateBtn restyles the shared submit button, and updateButton redraws the row's
 * count and enables or disables its buttons. The getSelect methods later collect every bean whose
 * count is above zero, so the adapter's data list itself holds the selection.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.listeners.MyClickListener
import client.xiudian_overseas.base.widget.ContainsEmojiEditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ApplyDevicesBean
import com.alnerex.merchant.been.http.ApplyEquipmentItemBean

class ApplyDevicesAdapter(var context: Context,var btnSumit: TextView, res: Int = R.layout.item_apply_devices) : BaseQuickAdapter<ApplyDevicesBean, BaseViewHolder>(res) {
    override fun convert(helper: BaseViewHolder?, item: ApplyDevicesBean?) {
        if (item != null) {
            PictureUtil.loadImg(helper?.getView<ImageView>(R.id.imgModel), item.img, context)
            helper?.setText(R.id.tvModel, item.name)
            helper?.setText(R.id.tvInfo, item.intro)
            val edNum = helper?.getView<ContainsEmojiEditText>(R.id.edNum)
            (edNum?.getTag(R.id.edNum) as? TextWatcher)?.let { edNum?.removeTextChangedListener(it) }
            // This runs before the new watcher is attached, so filling in the count does not
            // trigger it.
            helper?.setText(R.id.edNum, item.num.toString())
            val watcher = object : TextWatcher{
                // beforeTextChanged stores the text as it was before each edit, so an edit that
                // goes over stock can be undone.
                var old : String = ""
                override fun afterTextChanged(p0: Editable?) {
                    val data = item
                    // Clearing the field counts as zero. updateButton then writes "0" back, which
                    // re-enters this method with a value equal to num and stops.
                    if (TextUtils.isEmpty("$p0")) {
                        data.num = 0
                        setUpdateBtn()
                        updateButton(helper, data)
                        return
                    }
                    val newNum = "$p0".toInt()
                    // updateButton sets the field's text, which calls this watcher again. Because
                    // the text then equals num, this check ends that second pass.
                    if (newNum != data.num) {
                        // With stock 5, typing "34" after "3" gives old "3" and newNum 34, so num
                        // falls back to 3 and the field shows 3 again.
                        if (newNum > data.stock) {
                            if (TextUtils.isEmpty(old)) {
                                old = "0"
                            }
                            data.num = old.toInt()
                        } else {
                            data.num = newNum
                        }

                        setUpdateBtn()
                        updateButton(helper, data)

                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    old = "$p0"
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

            }
            edNum?.addTextChangedListener(watcher)
            // The watcher is stored under R.id.edNum so the next bind of this view can find it and
            // remove it.
            edNum?.setTag(R.id.edNum, watcher)
            helper?.getView<TextView>(R.id.tvReduce)?.setOnClickListener(object : MyClickListener<BaseViewHolder, ApplyDevicesBean?>(helper, item, 0) {
                override fun onClickItem(v: View?, helper: BaseViewHolder?, data: ApplyDevicesBean?, position: Int) {
                    if (data != null) {
                        if (data.num > 0) data.num -= 1;
                        setUpdateBtn()
                        updateButton(helper, data)
                    }
                }
            })

            helper?.getView<TextView>(R.id.tvAdd)?.setOnClickListener(object : MyClickListener<BaseViewHolder, ApplyDevicesBean?>(helper, item, 0) {
                override fun onClickItem(v: View?, helper: BaseViewHolder?, data: ApplyDevicesBean?, position: Int) {
                    if (data != null) {
                        // Plus stops at the stock or 500, whichever is lower. Stock 800 caps at
                        // 500, and stock 3 caps at 3.
                        if (data.num < getMaxNum(data.stock)) data.num += 1;
                        setUpdateBtn()
                        updateButton(helper, data)
                    }
                }
            })
            // Sets the row's initial count display and button states from the bean.
            updateButton(helper, item)
        }
    }

    fun updateButton(helper: BaseViewHolder?, data: ApplyDevicesBean?) {

        if (data == null) return;
        helper?.setText(R.id.edNum, data.num.toString())
        // Moves the cursor to the end of the number so the next typed digit is appended.
        helper?.getView<ContainsEmojiEditText>(R.id.edNum)?.setSelection(data.num.toString().length)
        helper?.getView<TextView>(R.id.tvReduce)?.isEnabled = data.num > 0
        helper?.getView<TextView>(R.id.tvReduce)?.setTextColor(Color.parseColor(if (data.num > 0) "#ff222222" else "#c7c7c7"))
        // The plus button's enabled state compares the count with stock alone, not with getMaxNum.
        helper?.getView<TextView>(R.id.tvAdd)?.isEnabled = data.num < data.stock
        helper?.getView<TextView>(R.id.tvAdd)?.setTextColor(Color.parseColor(if (data.num < data.stock) "#ff222222" else "#c7c7c7"))

    }

    /**
     * Turns every row with a count above zero into a code and count pair. The result is empty when
     * nothing is selected.
     */
    fun getSelectDevicesToPair(): List<ApplyEquipmentItemBean> {
        val beans = ArrayList<ApplyEquipmentItemBean>()
        for (item in data) {
            if (item.num > 0) {
                beans.add(ApplyEquipmentItemBean(item.code, item.num))
            }
        }
        return beans
    }

    fun getSelectDevices(): List<ApplyDevicesBean> {
        val beans = ArrayList<ApplyDevicesBean>()
        for (item in data) {
            if (item.num > 0) {
                beans.add(item)
            }
        }
        return beans
    }

    /**
     * Gray when no row has a count above zero, blue otherwise. It is called after every change so
     * the button reflects all rows, not just the edited one.
     */
    fun setUpdateBtn() {
        if (getSelectDevices().size == 0) {
            btnSumit.setBackgroundResource(R.drawable.shape_bg_gray)
            btnSumit.setTextColor(Color.parseColor("#aaaaaa"))
        } else {
            btnSumit.setBackgroundResource(R.drawable.shape_bg_blue)
            btnSumit.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Caps a count at 500: stock 800 returns 500, stock 40 returns 40.
     */
    fun getMaxNum(stock: Int): Int {
        return if (stock > 500) 500
        else stock
    }
}
