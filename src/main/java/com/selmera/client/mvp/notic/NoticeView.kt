/*
 * Screen contract that receives the notice list, where null means no data.
 */
package com.selmera.client.mvp.notic

import com.selmera.client.been.NoticeBean
import com.selmera.client.mvp.BaseMainView

interface NoticeView : BaseMainView {

    fun getList(list: List<NoticeBean>?)
}
