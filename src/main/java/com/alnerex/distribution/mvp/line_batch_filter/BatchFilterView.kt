/*
 * Receives the batch filter results; an empty list means no data or a failed request.
 */
package com.alnerex.distribution.mvp.line_batch_filter

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.alnerex.distribution.been.json.LineFilterResultBeen

interface BatchFilterView : IBaseView {
    fun lineFilterResultBeenView(been: List<LineFilterResultBeen>)
}
