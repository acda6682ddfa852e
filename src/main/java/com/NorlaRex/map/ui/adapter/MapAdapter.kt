/*
 * Binds each AddressBean to an item_address row, showing its name and address and showing the
 * check icon only for the chosen bean.
 */
package com.NorlaRex.map.ui.adapter

import android.view.View

import com.NorlaRex.map.AddressBean
import com.NorlaRex.map.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.item_address.view.*

class MapAdapter(res: Int = R.layout.item_address) :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(res) {

  override fun convert(helper: BaseViewHolder?, item: AddressBean?) {
    helper!!.itemView.run {
      tvName.text = item!!.name
      tvAddress.text = item.address
      // isChoice is set by the search screen, which marks page 1's first result.
      if (item.isChoice) {
        ivChoice.visibility = View.VISIBLE
      } else {
        ivChoice.visibility = View.GONE
      }
    }
  }
}
