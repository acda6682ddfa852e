/*
 * Callback contract for returning batch filtered power bank results from the model to its
 * presenter.
 */
package com.alnerex.distribution.mvp.line_batch_filter

import com.alnerex.distribution.been.json.LineFilterResultBeen
import com.alnerex.distribution.mvp.DistributionBaseHandler

interface BatchFilterHandler : DistributionBaseHandler {
    fun lineFilterResultBeenH(been: List<LineFilterResultBeen>)
}
