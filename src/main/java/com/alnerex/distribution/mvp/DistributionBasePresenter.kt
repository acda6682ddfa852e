/*
 * Validates merchant forms before submission. The first rule that fails shows its message as a
 * toast on the attached view and the method returns true; false means every rule passed. The
 * add-form check walks image, name, hours, industry, address, coordinates and street in a fixed
 * order, then hands pricing to priceTip. The modify-form overload repeats the field checks without
 * pricing. Callers proceed only on false.
 */
package com.alnerex.distribution.mvp

import android.content.Context
import android.text.TextUtils
import client.xiudian_overseas.base.ext.getNotNullValue
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.util.UtilTools
import com.torsavan.provider.been.json.MealPriceBeen
import com.alnerex.distribution.R
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.ModifyMerchantHttpBeen
import java.math.BigDecimal

abstract class DistributionBasePresenter<V> : BasePresenter<V>() where V : IBaseView
{
	
	
	/**添加商户时的表单提示
	 * @return true 未通过（已提示） ,false 通过
	 */
	protected fun merchantTipText(context:Context, addMerchantHttpBeen:AddMerchantHttpBeen, priceBeen:MealPriceBeen?):Boolean
	{
		// Only forwards merchantTip's result; both branches return the same boolean.
		if(merchantTip(context, addMerchantHttpBeen, priceBeen))
		{
			return true
		}
		else
		{
			return false
		}
	}
	
	/***点击 表单的确定按钮
	 * @return true 提示 false 为通过
	 */
	protected fun merchantTip(
		context:Context, addMerchantHttpBeen:AddMerchantHttpBeen, priceBeen:MealPriceBeen?
	):Boolean
	{
		// The checks stop at the first failure, so exactly one toast is shown and the order
		// decides which message the user sees.
		if(!isNotNullOrEmpty(addMerchantHttpBeen.img))
		{
			view?.showToast(resStr(context, R.string.upload_the_image))
			return true
		}
		else if(!UtilTools.limitLength(getNotNullValue(addMerchantHttpBeen.merchantName), 1, 100))
		{
			view?.showToast(resStr(context, R.string.merchant_edit_name_tip))
			return true
		}else if(!isNotNullOrEmpty(addMerchantHttpBeen.merchantName))
		{
			view?.showToast(resStr(context, R.string.merchant_edit_name_tip))
			return true
		}
		else if(!UtilTools.limitLength(getNotNullValue(addMerchantHttpBeen.businessHours), 1, 20))
		{
			view?.showToast(resStr(context, R.string.please_edit_closing_time))
			return true
		}
		else if(!UtilTools.limitLength(getNotNullValue(addMerchantHttpBeen.profession), 1, 20))
		{
			view?.showToast(resStr(context, R.string.select_the_industry))
			return true
		}
		else if(!UtilTools.limitLength(
				getNotNullValue(addMerchantHttpBeen.provincialUrbanArea),
				1,
				100
			))
		{
			view?.showToast(resStr(context, R.string.edit_exact_address))
			return true
		}
		else if(addMerchantHttpBeen.latitude == 0.0)
		{
			view?.showToast(resStr(context, R.string.location_failed))
			return true
		}
		else if(addMerchantHttpBeen.longitude == 0.0)
		{
			view?.showToast(resStr(context, R.string.location_failed))
			return true
		}
		else if(!isNotNullOrEmpty(addMerchantHttpBeen.street))
		{
			view?.showToast(resStr(context, R.string.please_enter_full_address))
			return true
		}
		else if(!UtilTools.limitLength(getNotNullValue(addMerchantHttpBeen.street), 1, 100))
		{
			view?.showToast(resStr(context, R.string.please_edit_full_address))
			return true
		}
		else if(priceTip(
				context,
				addMerchantHttpBeen,
				priceBeen
			))
		{
			// priceTip has already shown its own toast, so none is shown here.
			return true
		}
		return false
	}
	
	/***点击 修改商户表单的确定按钮
	 * @return true 提示  false 为通过
	 */
	protected fun merchantTip(
		context:Context, addMerchantHttpBeen:ModifyMerchantHttpBeen
	):Boolean
	{
		if(!isNotNullOrEmpty(addMerchantHttpBeen.img))
		{
			view?.showToast(resStr(context, R.string.upload_the_image))
			return true
		}
		else if(!UtilTools.limitLength(addMerchantHttpBeen.merchantName, 1, 100))
		{
			
			view?.showToast(resStr(context, R.string.merchant_edit_name_tip))
			return true
		}else if(!isNotNullOrEmpty(addMerchantHttpBeen.merchantName))
		{
			
			view?.showToast(resStr(context, R.string.merchant_edit_name_tip))
			return true
		}
		else if(!UtilTools.limitLength(addMerchantHttpBeen.businessHours, 1, 20))
		{
			view?.showToast(resStr(context, R.string.please_edit_closing_time))
			return true
		}
		else if(!UtilTools.limitLength(addMerchantHttpBeen.profession, 1, 20))
		{
			view?.showToast(resStr(context, R.string.select_the_industry))
			return true
		}
		else if(!UtilTools.limitLength(addMerchantHttpBeen.provincialUrbanArea, 1, 100))
		{
			view?.showToast(resStr(context, R.string.edit_exact_address))
			return true
		}
		else if(addMerchantHttpBeen.latitude == 0.0)
		{
			view?.showToast(resStr(context, R.string.location_failed))
			return true
		}
		else if(addMerchantHttpBeen.longitude == 0.0)
		{
			view?.showToast(resStr(context, R.string.location_failed))
			return true
		}
		else if(!isNotNullOrEmpty(addMerchantHttpBeen.street))
		{
			view?.showToast(resStr(context, R.string.please_enter_full_address))
			return true
		}
		else if(!UtilTools.limitLength(addMerchantHttpBeen.street, 1, 100))
		{
			view?.showToast(resStr(context, R.string.please_edit_full_address))
			return true
		}
		return false
	}
	
	/***检查铺货价格
	 * @return true 提示  false 为通过
	 */
	protected fun priceTip(
		context:Context, addMerchantHttpBeen:AddMerchantHttpBeen, priceBeen:MealPriceBeen?
	):Boolean
	{
		// With a null priceBeen the whole block is skipped and the method returns false.
		priceBeen?.let {itValue ->
			
			//L1000 机型不校验价格
			if(addMerchantHttpBeen.eqModel!="L1000")
			{
				if(!isNotNullOrEmpty(addMerchantHttpBeen.per))
				{
					view?.showToast(resStr(context, R.string.please_fill_the_unit_price))
					return true
				}
					
				else if(!isNotNullOrEmpty(addMerchantHttpBeen.top))
				{
					view?.showToast(resStr(context, R.string.please_fill_the_maximum_price))
					return true
				}
				else
				{
					val top=addMerchantHttpBeen.top ?: ""
					
					
					val topDouble=top.toDouble()
					
					val per=addMerchantHttpBeen.per ?: ""
					
					// perDouble is null only when per is empty. In that case every unit-price and
					// top rule below is skipped.
					val perDouble=if(per.isEmpty()) null else per.toDouble()
					
					
					//上限
					val cap=itValue.cap ?: "0.0"
					
					
					
					// nf starts as the unit-price-too-high template. Rule 1 fills it with "50" and
					// rule 3 with highest; the other rules load their own template.
					var nf=resStr(context, R.string.unitprice_no_greater)
					

					
					perDouble?.let {itPer ->
						
						//1.单价不能大于50
						val moneyMax=50.00
						// For example, per 60 fails here with "50" in the message, before lowest
						// and highest are looked at.
						if(itPer > moneyMax)
						{
							
							nf=String.format(nf, "50")
							view?.showToast(nf)
							return true
						}
						
						
						
						
						//2.单价不能小于铺货范围的最小值
						val moneyMin=itValue.lowest ?: "0.0"
						if(itPer < moneyMin.toDouble())
						{
							nf=resStr(context, R.string.unit_price_min_tip)
							
							nf=String.format(nf, moneyMin)
							view?.showToast(nf)
							return true
						}
						
						//3.单价不能大于铺货范围的最大值
						val moneyMax2=itValue.highest ?: "0.0"
						if(itPer  >  moneyMax2.toDouble())
						{
							nf=String.format(nf, moneyMax2)
							view?.showToast(nf)
							return true
						}
						
						if(!TextUtils.isEmpty(top))
						{
							
							// The 24-hour ceiling is per times 24, computed from the original per
							// string. For example, per "2.5" gives 60.0, so top 70 fails while top
							// 50 passes on to the cap check.
							val upperLimit=BigDecimal(addMerchantHttpBeen.per).multiply(
								BigDecimal(
									24
								)
							)
							val upperLimitDouble=upperLimit.toDouble()
							
							
							/*
												//4.最高价格不能小于单价
												//5.最高价格不能大于24个小时内的收入
												*/
							
							
							
							if(topDouble < itPer)
							{
								view?.showToast(resStr(context, R.string.max_less_than_min))
								return true
							}
								
							else if(topDouble > upperLimitDouble)
							{
								nf=resStr(context, R.string.max_greater_price)
								
								// The ceiling in the message is truncated to two decimals with
								// ROUND_DOWN, so 60.0 shows as 60.00.
								nf=String.format(nf, "${upperLimit.setScale(2, BigDecimal.ROUND_DOWN)}")
								
								view?.showToast(nf)
								return true
							}
							else if(topDouble > cap.toDouble() )
							{
								nf=resStr(context, R.string.max_greater_price)
								// The cap message reuses the max-price template with cap as
								// stored, without rounding. A missing cap is "0.0", so any
								// positive top that got this far fails here.
								view?.showToast(String.format(nf, cap))
								return true
							}
						}
					}
					
				}
			}
				
				
		}
		// Reached when no rule fired, which includes the L1000 path and the null-priceBeen path.
		return false
	}
	
}
