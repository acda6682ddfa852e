/*
 * Creates a merchant for one or more devices, or edits an existing merchant, depending on the
 * isUpdateMerchantInfo intent extra. initIntentData fills the mode, device model, serial codes and
 * stored merchant data, and initView reads them to hide sections and pre-fill the form. Several
 * inputs each write into shared fields such as professionCode, startTime, storePhoto, longitude
 * and latitude: the industry picker, a two-step time dialog, the photo picker and the address
 * event. The bottom button reads those fields. In add mode it validates an AddMerchantHttpBeen and
 * passes it to ShopDistributionNewActivity; in edit mode it validates a ModifyMerchantHttpBeen and
 * submits it through the presenter.
 */
package com.alnerex.distribution.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.ui.dialog.ToastDialog
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.view.WheelView
import com.torsavan.provider.been.bus.AddressBusBean
import com.torsavan.provider.been.bus.EqDetailRefreshBus
import com.torsavan.provider.been.bus.MyMerchantRefreshBus
import com.torsavan.provider.been.json.FreChargeBeen
import com.torsavan.provider.been.json.MealPriceBeen
import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.torsavan.provider.been.json.MerchantDetailRatesBeen
import com.torsavan.provider.common.EditContentUtil
import com.torsavan.provider.ext.setEditTextInhibitInputSpaceAndLength
import com.torsavan.provider.modelPersonUtil.ChargeModelTimesListUtil
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.ui.PhotoPopupWindow
import com.torsavan.provider.ui.TimePickerDialog
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.torsavan.provider.widget.adapter.FreChargeAdapter
import com.alnerex.distribution.R
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.ModifyMerchantHttpBeen
import com.alnerex.distribution.been.json.MerchantRateBeen
import com.alnerex.distribution.been.json.ProBeen
import com.alnerex.distribution.mvp.add_merchant.AddMerchantPresenter
import com.alnerex.distribution.mvp.add_merchant.AddMerchantView
import com.alnerex.distribution.ui.adapter.MerchantModifyRateAdapter

import java.io.IOException

import kotlinx.android.synthetic.main.activity_shop_goods.*

import me.iwf.photopicker.PhotoPicker
import me.iwf.photopicker.utils.ImageCaptureManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

@Route(path = "/distribution/AddMerchantActivity")
class AddMerchantActivity : BaseMvpActivity<AddMerchantView, AddMerchantPresenter>(), AddMerchantView, View.OnClickListener {

    /**
     * Device model from the intent. "L1000" hides the shop section, skips the charge-time options
     * and sends "1" as the third AddMerchantHttpBeen argument.
     */
    private var eqModel = ""
    private var eqModelCode = ""
    /**
     * Serial codes from the intent as one comma-separated string. The add button splits it into a
     * list and does nothing while it is empty.
     */
    private var SnCodes = ""
    private var photoPopupWindow: PhotoPopupWindow? = null;
    private var captureManager: ImageCaptureManager? = null;
    private var pickerWidth: Int = 0
    /**
     * Filled from the stored merchant in edit mode or from the industry picker, and sent with both
     * requests.
     */
    private var professionCode: String = ""
    private var professionName: String = ""
    /**
     * Set only for the "L1000" model, and forwarded to ChoiceMerchantListActivity.
     */
    private var isLineC = false
    /**
     * Options supplied by professionView. The industry picker does not open while this list is
     * empty.
     */
    private var options1Ite: MutableList<ProBeen> = arrayListOf()
    private var toast: ToastDialog? = null
    private var ratesList = mutableListOf<MerchantDetailRatesBeen>()
    private var merchantModifyRataAdapter: MerchantModifyRateAdapter? = null
    /**
     * Merchant code from the intent, passed as the first ModifyMerchantHttpBeen argument.
     */
    private var mCode = ""
    private var merchantDataBeen: MerchantDetailDataBeen? = null
    private var isUpdateMerchantInfo = false
    private var startTime = ""
    private var endTime = ""
    private var addressName = ""
    /**
     * Start at 0.0 and are replaced by the stored merchant location or by an AddressBusBean event.
     */
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    private var merchantRateBeen: MerchantRateBeen? = null
    /**
     * URL of the store photo: the existing image in edit mode, or the value reported after an
     * upload. It stays an empty string when neither is set.
     */
    private var storePhoto = ""
    private lateinit var btCommon:Button
    /**
     * Price limits used by add-mode validation. capValue stays 0.0 when the response carries no
     * cap.
     */
    private var priceBeen: MealPriceBeen? = null
    private var capValue:Double = 0.0
    private var lowest:Double = 0.0
    private var highest:Double = 0.0
    /**
     * Chooses the edit-mode rate handling in the button handler. False resets every rate to 0
     * before submitting.
     */
    private var isFrStatus:Boolean = false

    /**
     * Charge-time options shown in rvFreCharge. updateAdapter also stores this list in
     * ChargeModelTimesListUtil.
     */
    var list:MutableList<FreChargeBeen> = mutableListOf()
    private var freChargeAdapter:FreChargeAdapter? = null
    /**
     * Time and code of the chosen charge-time option, sent with the add request. Both stay empty
     * until an option is selected or the default entry is built.
     */
    private var freTime:String = ""
    private var timeCode:String = ""
    companion object {
        /**
         * Let onActivityResult tell a camera result from a gallery result.
         */
        private const val REQUEST_CAMERA_FLAG = 0x1000
        private const val REQUEST_GALLERY_FLAG = 0x1001
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_shop_goods
    }

    override fun initView() {
        // Registers the screen with ActivityManager as a child activity; distributionView later
        // asks the same manager to clean the child stack.
        ActivityManager.getInstance().addChildActivity(this)

        tvOpenTimeTitle.text = "${resStr(R.string.opening_hours)}："
        tvIndustryTypeTitle.text = "${resStr(R.string.type_of_industry)}："
        tvMerchantAddress.text = "${resStr(R.string.merchant_address)}："

        // Starts loading the profession list and the price limits that the industry picker and
        // add-mode validation depend on.
        presenter.getProfessionListP(this)
        presenter.verificationpriceP(this)
        pickerWidth = CommonUtil.windowWidth(this) - CommonUtil.dip2px(this, 30f)
        btCommon = (findViewById<View>(R.id.btCommon)) as Button
        // Mode and model come from initIntentData, so the intent must be parsed before this runs.
        // Edit mode hides the shop section and merchant chooser and pre-fills the form; add mode
        // loads charge-time options for every model except "L1000".
        if (isUpdateMerchantInfo) {
            nav.modifyTitle(resStr(R.string.modify_merchant_info))
            llShop.visibility = View.GONE
            tvChoiceMerchant.visibility = View.GONE
            tvMerchantTip.visibility = View.GONE
            initModifyRateList()
        } else {
            btCommon.text = resStr(R.string.next)
            if (eqModel == "L1000") {
                btCommon.text = resStr(R.string.next)
                llShop.visibility = View.GONE
                isLineC = true
            }else{
                getChargeModelTime()
            }
        }


        // Each edit of the price, and of the top price below, is passed to
        // EditContentUtil.keepAmount with the field and the value 2.
        etPrice.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s.toString().trim().let {
                    EditContentUtil.keepAmount(it, etPrice, 2)
                }
            }
        })

        etTopPrice.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s.toString().trim().let {
                    EditContentUtil.keepAmount(it, etTopPrice, 2)
                }
            }
        })

        btCommon.onClick{
            // Edit mode checks or resets the rates in merchantModifyRataAdapter, then asks the
            // presenter to validate. A true result from decideModifyMerchantEditTextContent stops
            // the submit.
            if (isUpdateMerchantInfo) {
                if (isFrStatus){
                    merchantModifyRataAdapter?.data?.let {
                        for (c in it){
                            // A null rate or maxRate counts as 0. A rate of 5 against a null
                            // maxRate fails, and the message shows the model and 0.
                            val temp =  c.rate ?: 0
                            val tempMax =  c.maxRate ?: 0
                            if (temp>tempMax){
                                showToast(String.format(resStr(R.string.proportion),
                                        c.eqModel.toString(), tempMax.toString(), ""))
                                return@onClick
                            }
                        }
                    }
                }
                if (!isFrStatus){
                    merchantModifyRataAdapter?.data?.let {
                        for (c in it){
                            c.rate = 0
                        }
                    }
                }
                // The area and address are read from the labels, so a location picked on the map
                // or the stored one goes into the request together with the matching coordinates.
                var info = ModifyMerchantHttpBeen(mCode, getEtShopName(), getEtTime(), getTvIndustry(), professionCode, getTvArea(), getEtAddress(), longitude, latitude,storePhoto)
                if (presenter.decideModifyMerchantEditTextContent(this,info))
                    return@onClick
                presenter.modifyMerchantP(this,info)
            } else {
                // Add mode does nothing without serial codes. "A,B" becomes ["A","B"], and a
                // string without a comma becomes a one-item list.
                if (!SnCodes.isNotNullOrEmpty()) return@onClick
                var snCodeList: ArrayList<String>
                if (SnCodes.contains(","))
                    snCodeList = ArrayList<String>(SnCodes.split(","))
                else
                    snCodeList = arrayListOf(SnCodes)
                // Combines the form, the chosen charge time (freTime, timeCode) and storePhoto.
                // The third argument is "1" for "L1000" and "0" otherwise.
                var info = AddMerchantHttpBeen(snCodeList, eqModel, if (eqModel == "L1000") "1" else "0", null, null, null,
                        null, null, getTvIndustry(), getEtShopName(), longitude,latitude, null, null,
                        getEtTime(), getEtTopPrice(), getEtPrice(), storePhoto, null, getEtAddress(), getTvArea(), professionCode,
                        null,freTime,timeCode,null,null)
                // Validation also uses priceBeen. A true result means a check failed, and the next
                // screen is not opened.
                if (presenter.decideMerchantEditTextContent(this,info,priceBeen)) return@onClick

                // Nothing is sent from here: the request and serial codes travel to
                // ShopDistributionNewActivity with "isFR" set to false.
                startActivity<ShopDistributionNewActivity>("SnCodes" to SnCodes, "addMerchant" to info, "isFR" to false)
            }
        }

        etShopName.setEditTextInhibitInputSpaceAndLength(50)
        etAddress.setEditTextInhibitInputSpaceAndLength(50)
        // Clicks on these views are handled by onClick below.
        ivMerchantImage.setOnClickListener(this@AddMerchantActivity)
        tvChoiceMerchant.setOnClickListener(this@AddMerchantActivity)
        llTime.setOnClickListener(this@AddMerchantActivity)
        llProfession.setOnClickListener(this@AddMerchantActivity)
        llMerchantAddress.setOnClickListener(this)

    }

    /**
     * Uses the cached list in ChargeModelTimesListUtil when it has entries, so the presenter is
     * asked only when the cache is empty. The adapter is created first so that both paths have one
     * to fill.
     */
    private fun getChargeModelTime(){
        inItRecycView()
        list.clear()
        list.addAll(ChargeModelTimesListUtil.getInstance().list)
        if (list.isNotEmpty()){
            updateAdapter()
        }else{
            presenter.getChargeModelTime(this)
        }
    }

    /**
     * A non-empty JSON array replaces list and selects its first entry. An empty payload adds one
     * default 60-minute option with code "1", selects it and sets freTime and timeCode to match. A
     * false result changes nothing.
     */
    override fun listChargeModelTimes(result: Boolean, responseBeen: ResponseBeen) {
        if (result){
            responseBeen.data.let {
                if (it.isNotNullOrEmpty()){
                    list = JSON.parseArray(it, FreChargeBeen::class.java)
                    updateAdapter()
                }else{
                    for (a in 0..0){
                        val info = FreChargeBeen()
                        info.isChoice = true
                        info.time = 60
                        info.code = "1"
                        info.timeInfo = "60分钟计费制"
                        list.add(info)
                    }
                    freTime = "60"
                    timeCode = "1"
                    freChargeAdapter?.addData(list)
                }
            }
        }
    }

    fun inItRecycView(){
        // Two options per row.
        val manager = GridLayoutManager(this,2)
        rvFreCharge.layoutManager = manager

        freChargeAdapter = null
        freChargeAdapter = FreChargeAdapter(this)
        rvFreCharge.adapter = freChargeAdapter

        // Clearing every flag before setting the tapped one keeps exactly one option chosen. A
        // one-item list ignores taps, since its single option is already selected. Tapping an item
        // with time 120 and code "2" sets freTime to "120" and timeCode to "2".
        freChargeAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val mlist = adapter!!.data as MutableList<FreChargeBeen>?
                if (mlist!!.size == 1){
                    return
                }

                mlist.forEach {
                    it.isChoice = false
                }
                mlist[position].isChoice = true
                timeCode = mlist[position].code!!
                freTime = mlist[position].time!!.toString()
                freChargeAdapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * Selects the first option and copies its time and code into freTime and timeCode. With
     * options of 30 and 60 minutes, freTime becomes "30". It also caches the list so later calls
     * to getChargeModelTime reuse it.
     */
    fun updateAdapter(){
        if (list.size > 0) {
            list.forEach {
                it.isChoice = false
            }
            freTime = list[0].time!!.toString()
            timeCode = list[0].code!!
            list[0].isChoice = true
        }
        ChargeModelTimesListUtil.getInstance().list = list

        freChargeAdapter?.setNewData(list)
    }

    /**
     * Pre-fills the edit form from merchantDataBeen and does nothing when that is null. Profession
     * code, name and coordinates are copied so that an unchanged form resubmits the stored values.
     */
    private fun initModifyRateList() {
        merchantDataBeen?.let {
            val merchant = it.merchant
            //店家名称
            etShopName.setText(merchant?.merchantName.charReturnStr())
            //营业时间
            etTime.text = merchant?.businessHours.charReturnStr()
            tvIndustry.text = merchant?.profession.charReturnStr()
            professionCode = merchant?.professionCode!!
            professionName = merchant?.profession!!
            longitude = merchant?.longitude!!
            latitude = merchant?.latitude!!
            tvArea.text = merchant.provincialUrbanArea.charReturnStr()
            etAddress.setText(merchant.street.charReturnStr())
            addressName = merchant.provincialUrbanArea.charReturnStr()
            merchant.phone.charReturnStr()

            // Only a non-empty image URL is loaded. storePhoto keeps it, so the request carries
            // the current photo unless a new upload replaces it.
            it.merchant?.let {
                storePhoto = it.img ?: ""
                if (storePhoto.isNotNullOrEmpty()) {
                    PictureUtil.loadImg(ivMerchantImage, it.img, this)
                }
            }

        }
    }


    override fun initIntentData(intent: Intent) {
        // Serial codes are read only when the eqModel extra is present. Edit-mode data comes with
        // the isUpdateMerchantInfo extra.
        if (intent.hasExtra("eqModel")) {
            eqModel = intent.getStringExtra("eqModel")!!
            SnCodes = intent.getStringExtra("SnCodes")!!
        }
        if (intent.hasExtra("isUpdateMerchantInfo")) {
            isUpdateMerchantInfo = intent.getBooleanExtra("isUpdateMerchantInfo", false)
            //商家详细信息
            merchantDataBeen = intent.getSerializableExtra("merchantDataBeen") as MerchantDetailDataBeen?
            mCode = intent.getStringExtra("mCode")
        }

    }

    override fun createPresenter(): AddMerchantPresenter = AddMerchantPresenter()

    /**
     * Rebuilt each time the industry picker opens.
     */
    var pvOptions: OptionsPickerView<ProBeen>? = null

    private fun initOptionPick() {
        // options1 is the index of the chosen row in options1Ite. That entry's id and name go into
        // professionCode, professionName and the industry label.
        pvOptions = OptionsPickerBuilder(this@AddMerchantActivity, OnOptionsSelectListener { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            var info = options1Ite.get(options1)
            professionCode = info.id!!
            professionName = info.professionName!!
            tvIndustry.text = info.professionName!!
        })
                .setLayoutRes(R.layout.dialog_option_picker, object : CustomListener {
                    override fun customLayout(v: View?) {
                        //自定义布局中的控件初始化及事件处理
                        //卡片的标题
                        val tvTimeTitle = v!!.findViewById<View>(R.id.tvTimeTitle) as TextView
                        //取消
                        val tvCancel = v.findViewById<View>(R.id.tvCancel) as TextView
                        //卡片的确定监听
                        val tvConfirm = v.findViewById<View>(R.id.tvConfirm) as TextView
                        //年份选择
                        val tvCurrentYear = v.findViewById<View>(R.id.tvCurrentYear) as TextView
                        //年份右箭头
                        val imgYearP = v.findViewById<View>(R.id.imgYearP) as ImageView
                        // Hides the year controls of the shared dialog layout, since only one
                        // column of professions is shown.
                        tvCurrentYear.visibility = View.GONE
                        imgYearP.visibility = View.GONE
                        tvTimeTitle.text = resStr(R.string.select_type_industry)
                        tvCancel.onClick {
                            pvOptions?.dismiss()
                        }
                        // Confirm reports the current row through returnData and then dismisses.
                        // Cancel only dismisses, so the previous profession stays.
                        tvConfirm.onClick {
                            pvOptions?.returnData()
                            pvOptions?.dismiss()
                        }
                    }
                }
                ).isDialog(true)
                .setOutSideCancelable(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(Color.parseColor("#108EEC"))
                .build()
        pvOptions?.setPicker(options1Ite)
        pvOptions?.show()

    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.llProfession -> {
                if (options1Ite.size <= 0) return
                initOptionPick()
            }
            R.id.llTime -> { //选择时间
                chooseTime(0, resStr(R.string.select_startint_time))
            }
            R.id.ivMerchantImage -> { //添加图片
                showSharePopupWindow()
            }
            R.id.tvChoiceMerchant -> { //选择商家
                startActivity<ChoiceMerchantListActivity>("eqModel" to eqModel, "eqModelCode" to eqModelCode,
                        "SnCodes" to SnCodes, "isLineC" to isLineC)
            }
            // The country code cannot be changed in edit mode.
            R.id.tvCountryCode,R.id.ivChoiceCountry->{
                if (isUpdateMerchantInfo) return
                ARouter.getInstance().build("/user/AreaCodeSelectActivity").navigation()
            }
            // The address, coordinates and tvArea change only when an AddressBusBean event reaches
            // getMapMarkBus.
            R.id.llMerchantAddress->{ //地址选择
                ARouter.getInstance().build("/map/MapListPoiActivity").navigation()
            }

        }
    }

    /**
     * The latest hour and minute reported by the time dialog. Both the start and end dialogs share
     * them, so a value the end dialog does not report stays as the start dialog set it.
     */
    private var hour = ""
    private var minute = ""
    /**
     * 选择时间
     * flag 0：开始时间 1：结束时间
     */
    private fun chooseTime(flag: Int, title: String) {
        val timeDialog = TimePickerDialog(this@AddMerchantActivity, this@AddMerchantActivity);
        timeDialog.setTimePickerTitle(title)
        timeDialog.onHourResultFun { _, s -> hour = s!! }
        timeDialog.onMinuteResultFun { _, s -> minute = s!! }
        // Confirming the start dialog stores startTime and opens the end dialog at once.
        // Confirming that one writes both times, so 09:00 and 18:30 give "09:00-18:30". Cancelling
        // the end dialog leaves etTime unchanged.
        timeDialog.onConfirmResultFun {
            when (flag) {
                0 -> {
                    startTime = "$hour:$minute"
                    chooseTime(1, resStr(R.string.select_ending_time))
                }
                1 -> {
                    endTime = "$hour:$minute"
                    etTime.text = "$startTime-$endTime"
                }
            }
        }
        timeDialog.show()
    }

    /*
      打开相机
   */
    private fun openCamera(REQUEST_CODE: Int) {
        // The capture manager is created once and reused, so onActivityResult can read the path of
        // the photo just taken.
        try {
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            val intent = captureManager!!.dispatchTakePictureIntent()
            startActivityForResult(intent, REQUEST_CODE)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * Either choice dismisses the popup after starting the camera or a one-photo gallery picker
     * with no camera, GIFs or preview. Results return to onActivityResult with the matching
     * request code.
     */
    fun showSharePopupWindow() {
        photoPopupWindow = PhotoPopupWindow(this, View.OnClickListener { v ->
            when (v?.id) {
                R.id.llTakePhoto -> {
                    openCamera(REQUEST_CAMERA_FLAG);
                }
                R.id.llPhoto -> {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .start(this@AddMerchantActivity, REQUEST_GALLERY_FLAG)
                }
            }
            photoPopupWindow?.dismiss()
        })
        photoPopupWindow?.showAtLocation(findViewById<View>(R.id.main), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. A camera photo is added to the gallery, shown and
        // uploaded only when the capture manager still has a photo path.
        if (resultCode == Activity.RESULT_OK) {
            var imgPath: String? = null
            when (requestCode) {
                REQUEST_CAMERA_FLAG -> {
                    val mCurrentPhotoPath: String?
                    if (captureManager == null) {
                        captureManager = ImageCaptureManager(this)
                    }
                    if (captureManager!!.currentPhotoPath != null) {
                        captureManager!!.galleryAddPic()
                        mCurrentPhotoPath = captureManager!!.currentPhotoPath
                        imgPath = mCurrentPhotoPath
                        PictureUtil.loadImg(ivMerchantImage, mCurrentPhotoPath, this)
                        uploadImgFile(ImageUtil.compress(this, imgPath))
                    }
                }
                REQUEST_GALLERY_FLAG -> {
                    // The gallery picker allows one photo, so only the first selected path is
                    // shown, compressed and uploaded.
                    val result = data?.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)
                    PictureUtil.loadImg(ivMerchantImage, if (result == null) null else result[0], this)
                    uploadImgFile(ImageUtil.compress(this, if (result == null) imgPath else result[0]))
                }
            }
        }
    }

    /**
     * storePhoto changes only when upLoadImageResultUrlView reports a URL.
     */
    private fun uploadImgFile(bitmap: Bitmap?) {
        presenter.upLoadImage(this@AddMerchantActivity, bitmap!!)
    }

    /**
     * Form getters read by the button handler and exposed through AddMerchantView. Each returns
     * trimmed text.
     */
    override fun getEtShopName(): String {
        return etShopName.text.toString().trim()
    }

    override fun getEtTime(): String {
        return etTime.text.toString().trim()
    }

    override fun getTvIndustry(): String {
        return tvIndustry.text.toString().trim()
    }

    override fun getTvArea(): String {
        return tvArea.text.toString().trim()
    }

    override fun getEtAddress(): String {
        return etAddress.text.toString().trim()
    }

    override fun getEtPrice(): String {
        return etPrice.text.toString().trim()
    }

    /**
     * Unlike the other getters, this text is not trimmed.
     */
    override fun getEtTopPrice(): String {
        return etTopPrice.text.toString()
    }


    /**
     * Replaces the list that the industry picker shows.
     */
    override fun professionView(options1Ite: MutableList<ProBeen>) {
        this.options1Ite = options1Ite
    }


    /**
     * On success, shows a one-result dialog whose callback cleans the child stack that initView
     * registered this screen with.
     */
    override fun distributionView(result: Boolean) {
        if (result) {
           DialogManagerUtils.getInstance().showSuccessOneResultPop(this@AddMerchantActivity, resStr(R.string.eq_distrbution_success)) {
               ActivityManager.getInstance().cleanChildStackActivity()
           }
        }
    }

    /**
     * cap, lowest and highest are parsed only when cap has text, and lowest and highest must then
     * be present as well. The hint ends with capValue, which shows 0.0 when no cap was sent.
     */
    override fun merchantMealPriceBeenVeiw(priceBeen: MealPriceBeen) {
        this.priceBeen = priceBeen
        if ((priceBeen.cap.charReturnStr()).isNotNullOrEmpty()){
            capValue = priceBeen.cap!!.toDouble()
            lowest = priceBeen.lowest!!.toDouble()
            highest = priceBeen.highest!!.toDouble()
        }
        etTopPrice.hint = "封顶值大于单价，小于"+capValue
    }

    override fun modifyMerchantResultView(result: Boolean,msg:String) {
        // The toast == null check allows the success dialog only once. Dismissing it posts refresh
        // events for the device detail and the merchant list, then closes the screen.
        if (result&&toast == null) {
            toast = ToastDialog(this,msg, R.drawable.pop_sure).apply {
                setOnDismissListener { dialog ->
                    EventBus.getDefault().post(EqDetailRefreshBus())
                    EventBus.getDefault().post(MyMerchantRefreshBus())
                    finish()
                }
            }
            toast?.show()
        }
    }

    override fun modifyMerchantPhoneResultView(result: Boolean,msg:String) {
        if (result){
            // Shows the message on success; both callbacks do nothing.
            DialogManagerUtils.getInstance().showTipContentPop (this, msg,{}) {  }
        }
    }

    override fun upLoadImageResultUrlView(url: String) {
        storePhoto = url
    }

    override fun merchantRateResultV(result: MerchantRateBeen) {
        merchantRateBeen = result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a still-open success dialog and drops the reference when the screen is destroyed.
        toast?.let {
            toast?.dismiss()
            toast = null
        }
    }

    /**
     * Runs on the main thread because it writes to tvArea. Stores the coordinates that the next
     * submit sends; tvArea shows the address followed by addressDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMapMarkBus(event: AddressBusBean) {
        addressName = event.address
        latitude = event.lat
        longitude = event.lng
        tvArea.text = addressName + event.addressDetail
    }

}
