/*
 * Connects SetMealView to SetMealModel. The public P methods forward requests to the model, and an
 * anonymous SetMealHandler turns model callbacks into view calls. Each view call is guarded with
 * view?. so nothing is shown when view is null. Combo results are split into multi and non-multi
 * lists before delivery.
 */
package com.alnerex.distribution.mvp.line_set_meal

import android.content.Context

import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.json.SetMealListBeen
import com.alnerex.distribution.mvp.DistributionBasePresenter

class SetMealPresenter : DistributionBasePresenter<SetMealView>() {
    private val setMealModel: SetMealModel = createModel(SetMealModel())
    /**
     * Both lists are cleared when a non-empty result arrives, so each result replaces the
     * entries from earlier calls.
     */
    private val setMealMultiList = mutableListOf<SetMealListBeen>()
    private val setMealStatusList = mutableListOf<SetMealListBeen>()

    /**
     * Must be declared before init, because property initializers run in order and init hands this
     * object to the model.
     */
    private val setMealHandler = object : SetMealHandler {
        override fun setMealListBeenH(setMealList: List<SetMealListBeen>) {
            if (setMealList.isNotEmpty()) {
                setMealMultiList.clear()
                setMealStatusList.clear()
                for (set in setMealList) {
                    // An isMulti equal to 1 selects the multi list. A value of 0, any other value,
                    // or null goes to the status list.
                    if (set.isMulti?.equals(1) == true) {
                        setMealMultiList.add(set)
                    } else {
                        setMealStatusList.add(set)
                    }
                }
                // The view receives these same list instances, so a later non-empty result clears
                // and refills the lists it holds.
                view?.setMealMultiListBeenView(setMealMultiList)
                view?.setMealStatusListBeenView(setMealStatusList)
            }
        }

        override fun addLineChargeResultH(result: Boolean, msg: String) {
            view?.addLineChargeResultView(result, msg)
        }

        override fun setLineDistributionResult(result: Boolean) {
            view?.setLineDistributionResultView(result)
        }

        override fun updateMerchantChargingResultH(result: Boolean, msg: String) {
            view?.updateMerchantChargingResultView(result, msg)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    init {
        setMealModel.modelHandler = setMealHandler
    }

    fun selectLineSetMealP(context: Context, eqModel: String) {
        setMealModel.selectLineSetMealM(context, eqModel)
    }

    fun merchantAddP(context: Context, equipment: AddMerchantHttpBeen) {
        setMealModel.merchantAddM(context, equipment)
    }

    fun merchantComboUpdateP(context: Context, mCode: String, chargeMode: List<Int>) {
        setMealModel.merchantComboUpdateM(context, mCode, chargeMode)
    }
}
