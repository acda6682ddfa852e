/*
 * Drives the screen for entering a delivery address, either a new one or an existing one passed in
 * the intent, and exposes the entered values to the presenter through the ShopAddAddressView
 * properties. initView reads isUpdate and shopAddressBeen, which only initIntentData sets, so edit
 * behaviour depends on the intent data having been read first. The region comes from a
 * BottomDialog whose selection callback fills addressProvince, addressCity, addressDistrict and
 * the area label. Name and phone can be filled from a contact picked in the system contacts app,
 * after asking for READ_CONTACTS if needed. Text watchers on the four inputs recompute the save
 * button state on every change, and presenter results finish the activity on success.
 */
package com.selmera.shop.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.PhoneLookup
import android.support.v4.app.ActivityCompat
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.enable_Black
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.widget.ContainsEmojiEditText

import com.selnovan.address_lib.bean.City
import com.selnovan.address_lib.bean.County
import com.selnovan.address_lib.bean.Province
import com.selnovan.address_lib.bean.Street
import com.selnovan.address_lib.widget.AddressSelector
import com.selnovan.address_lib.widget.BottomDialog
import com.selnovan.address_lib.widget.OnAddressSelectedListener
import com.selmera.shop.R
import com.selmera.shop.been.json.ShopAddressBeen
import com.selmera.shop.mvp.shop_add_address.ShopAddAddressPresenter
import com.selmera.shop.mvp.shop_add_address.ShopAddAddressView
import com.torsavan.provider.ext.setEditTextInhibitInputSpaceAndLength
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength
import kotlinx.android.synthetic.main.activity_add_address.*

/**
 * 添加地址页面
 */
class ShopAddAddressActivity : BaseMvpActivity<ShopAddAddressView, ShopAddAddressPresenter>(), ShopAddAddressView,
        OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    // Assigned in initView before shopAddressDate and the watchers run, since both touch it and
    // lateinit would throw if read earlier.
    private lateinit var btCommon: Button

    private var dialog: BottomDialog? = null // 地址选择框
    private var isUpdate = false // 是修改地址进入还是添加地址进入的
    private var shopAddressBeen: ShopAddressBeen? = null //修改地址页面

    // Sent as-is through addressIsDefault; only addressDefaultChange changes it, which keeps the
    // switch icon in step with the value.
    private var isDefault = "0" // 1代表是默认地址，0代表不是默认地址

    // Filled either from the edited address in shopAddressDate or from the dialog in
    // onAddressSelected, then read by the presenter through the view interface.
    override var addressProvince = ""
    override var addressCity = ""
    override var addressDistrict = ""

    //获取通讯录权限
    private val permissionArray = arrayOf(Manifest.permission.READ_CONTACTS)
    // Matched in onRequestPermissionsResult; the contact picker itself uses request code 0,
    // checked in onActivityResult.
    private val REQUEST_PERMISSION_CODE: Int = 0xA9

    override fun initLayoutView() = R.layout.activity_add_address

    override fun initView() {
        // 设置默认地址开关
        ivIsDefaultAddress.onClick {
            addressDefaultChange()
        }
        //底部按钮的监听
        btCommon = findViewById(R.id.btCommon)
        btCommon.text = "保存"
        btCommon.enable()
        btCommon.onClick {
            // The presenter receives this activity as its view and reads the address properties
            // from it, so only the chosen call differs between edit and add.
            if (isUpdate) { // 修改地址进入
                presenter.agentBuyAddressModify(this)
            } else { // 添加地址进入
                presenter.agentBuyAddressAddP(this)
            }
        }

        // 修改数据对比数据
        shopAddressDate()

        // Label and arrow both open the same picker; each tap builds a fresh dialog.
        tvAddressArea.onClick { address() }
        ivAddressArea.onClick { address() }

        // 打开通讯录
        ivContacts.onClick {
            intentContact()
        }
        // 清空手机号输入的按钮
        ivCleanPhone.onClick { editAddressPhone.setText("") }

        // 防止输入表情和特殊字符-姓名
        etAddressName.setEditTextInputSpaceAndSpeChatAndLength(20)
        // 防止输入空格-详细地址
        editAddressDetail.setEditTextInhibitInputSpaceAndLength(50)

        // 控制按钮点亮灭掉
        etAddressName.editChangeButEnable(editAddressPhone, tvAddressArea, editAddressDetail)
        // Only this watcher observes the area label, whose text is set from code after a region
        // pick, so without it the button would not update when the area is the last field filled.
        etAddressName.textChangeButEnable(editAddressPhone, tvAddressArea, editAddressDetail)
        editAddressPhone.editChangeButEnable(etAddressName, tvAddressArea, editAddressDetail)
        editAddressDetail.editChangeButEnable(etAddressName, tvAddressArea, editAddressPhone)

        // The prefilled phone was set in shopAddressDate before the phone watcher below was added,
        // so that watcher never ran for it and the clear button must be shown here.
        if (isUpdate) { // 修改地址进入
            ivCleanPhone.visibility = View.VISIBLE

            navAddress.modifyTitle("编辑地址")
        }

        // 根据手机号输入显示隐藏清空按钮
        editAddressPhone.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                if (s.toString().isNotNullOrEmpty()) {
                    ivCleanPhone.visibility = View.VISIBLE
                } else {
                    ivCleanPhone.visibility = View.INVISIBLE
                }
            }
        })
    }

    private fun address() {

        // The previous dialog reference is replaced; listeners are attached before show so the
        // first selection reaches onAddressSelected.
        dialog = BottomDialog(this)
        dialog?.setOnAddressSelectedListener(this)
        dialog?.setDialogDismisListener(this)

        dialog?.setTextSize(14f) // 设置字体大小
        dialog?.setIndicatorBackgroundColor(R.color.text_color_333333) // 设置指示器背景颜色
        dialog?.setTextSelectedColor(R.color.text_color_333333)
        dialog?.setTextUnSelectedColor(R.color.but_color_FAA801)
        dialog?.setSelectorAreaPositionListener(this)

        dialog?.show()
    }

    // 打开通讯录
    private fun intentContact() {
        // When not yet granted, the picker is not opened here; it opens from
        // onRequestPermissionsResult once the user grants, and nothing happens on denial.
        if (packageManager.checkPermission(Manifest.permission.READ_CONTACTS, packageName) != PackageManager.PERMISSION_GRANTED) { // 没有获取通讯录权限
            // 申请通讯录权限
            ActivityCompat.requestPermissions(this, permissionArray, REQUEST_PERMISSION_CODE) // 申请权限回调方法在下面
            return
        } else {  // 获取了通讯录权限
            // 打开手机通讯录
            val uri = Uri.parse("content://contacts/people")
            val intent = Intent(Intent.ACTION_PICK, uri)
            startActivityForResult(intent, 0)
        }
    }

    // Any single denial fails the check, and so does an empty array.
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        if (grantResults.isEmpty()) {
            return false
        }
        grantResults.forEach {
            if (it == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * 申请权限回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Repeats the picker launch from intentContact because the original tap returned after
            // requesting permission.
            if (hasAllPermissionsGranted(grantResults)) {
                // 打开手机通讯录
                val uri = Uri.parse("content://contacts/people")
                val intent = Intent(Intent.ACTION_PICK, uri)
                startActivityForResult(intent, 0)
            }
        }
    }

    /**
     * 打开手机通讯录回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            // Returning here also skips the super call.
            if (data == null) {
                return
            }
            // 拿到手机通讯录返回来的数据
            val uri: Uri = data.data
            val phoneContacts: Array<String?>? = getPhoneContacts(uri)
            // 赋值
            if (phoneContacts != null) {
                // Index 0 holds the display name and index 1 the first phone number, which stays
                // null when the contact has none.
                etAddressName.setText(phoneContacts[0])
                editAddressPhone.setText(phoneContacts[1])
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    // 读取通讯录联系人及电话号码
    private fun getPhoneContacts(uri: Uri): Array<String?>? {
        val contact = arrayOfNulls<String>(2)
        //得到ContentResolver对象
        val cr = contentResolver  //取得电话本中开始一项的光标
        val cursor = cr.query(uri, null, null, null, null) //判断游标是否为空
        if (cursor != null) {
            try {
                // The picked uri names one contact row, so the first row gives its display name
                // and _ID; the phone table is then queried by that id.
                cursor.moveToFirst() //取得联系人姓名
                val index = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)
                contact[0] = cursor.getString(index) //取得联系人ID
                val contactid = cursor.getString(cursor.getColumnIndex(Contacts._ID))
                val phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contactid, null, null)
                if (phone != null) {
                    try {
                        if (phone.moveToFirst()) {
                            // Spaces and dashes are stripped, so "12 34-56" becomes "123456".
                            contact[1] = phone.getString(phone.getColumnIndex(Phone.NUMBER)).replace(" ", "").replace("-", "")//去除电话号码- 空格
                            Log.e("tag", "1234-123-3445".replace(" ", "").replace("-", ""))
                        }
                    } finally {
                        // Both cursors are closed in finally blocks, so an exception while reading
                        // does not leave them open.
                        phone.close()
                    }
                }
            } finally {
                cursor.close()
            }
        } else {
            // Null only when the contact query gives no cursor; the caller then leaves the name
            // and phone fields untouched.
            return null
        }
        return contact
    }


    /**
     * 1是默认地址，0不是默认地址
     */
    private fun addressDefaultChange() {
        // Any value other than "0" is treated like "1" and becomes "0" with the closed icon.
        if (isDefault == "0") {
            isDefault = "1"
            ivIsDefaultAddress.setImageResource(R.drawable.icon_address_defualt_open)
        } else {
            isDefault = "0"
            ivIsDefaultAddress.setImageResource(R.drawable.icon_address_defualt_close)
        }
    }

    /**
     * tvText的监听的控制点亮暗掉按钮
     */
    private fun EditText.textChangeButEnable(edit1: ContainsEmojiEditText, text: TextView, edit2: ContainsEmojiEditText) {
        text.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val text0 = s.toString().trim()
                val text1 = edit1.text.toString().trim()
                val text2 = this@textChangeButEnable.text.toString().trim()
                val text3 = edit2.text.toString().trim()
                // Here s is the area label and text2 is the receiver's own text; enable_Black gets
                // false only when all four trimmed texts are non-empty, otherwise true.
                if (text0.isNotNullOrEmpty() && text1.isNotNullOrEmpty() && text2.isNotNullOrEmpty() && text3.isNotNullOrEmpty()) {
                    btCommon.enable_Black(false)
                } else {
                    btCommon.enable_Black(true)
                }
            }
        })
    }

    /**
     * 输入框的监听控制点亮暗掉按钮
     */
    private fun EditText.editChangeButEnable(edit1: ContainsEmojiEditText, text: TextView, edit2: ContainsEmojiEditText) {
        this.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val text0 = s.toString().trim()
                val text1 = edit1.text.toString().trim()
                val text2 = text.text.toString().trim()
                val text3 = edit2.text.toString().trim()
                // Same four-field rule as textChangeButEnable, but s is the receiver's own text
                // and the label is read directly.
                if (text0.isNotNullOrEmpty() && text1.isNotNullOrEmpty() && text2.isNotNullOrEmpty() && text3.isNotNullOrEmpty()) {
                    btCommon.enable_Black(false)
                } else {
                    btCommon.enable_Black(true)
                }
            }
        })
    }

    /**
     * 修改数据
     */
    private fun shopAddressDate() {
        if (isUpdate) { // 修改地址进入
            val map = shopAddressBeen
            if (map != null) {
                etAddressName.setText(map.name)
                editAddressPhone.setText(map.phone)

                // Parts are joined without separators and nulls become empty, so province "A",
                // city null and district "C" give "AC".
                tvAddressArea.text = (map.province ?: "") + (map.city ?: "") + (map.district ?: "")
                addressProvince = map.province ?: ""
                addressCity = map.city ?: ""
                addressDistrict = map.district ?: ""

                editAddressDetail.setText(map.address)
                // Stores the opposite value so the toggle below flips it back and sets the icon:
                // isDefault true gives "0", then the toggle makes it "1" with the open icon.
                isDefault = if (map.isDefault == true) "0" else "1"
                addressDefaultChange()

                // Set directly because the field watchers are added in initView only after this
                // method runs, so the setText calls above do not trigger them.
                btCommon.enable_Black(false)
            }
        } else {
            // Add mode clears the navigation bar's right title.
            navAddress.modifyRightTitle("")
        }
    }


    override fun initIntentData(intent: Intent) {
        //修改地址进入
        if (intent.hasExtra("ShopAddress")) {
            // Read only when the key is present; otherwise shopAddressBeen stays null and
            // shopAddressDate skips prefilling.
            shopAddressBeen = intent.getSerializableExtra("ShopAddress") as ShopAddressBeen
        }
        // 是否是修改的 不是修改的 就是添加的
        if (intent.hasExtra("isUpdate")) {
            // A missing or non-boolean extra leaves add mode.
            isUpdate = intent.getBooleanExtra("isUpdate", false) // 是修改地址进入还是添加地址进入的
        }
    }

    override fun createPresenter(): ShopAddAddressPresenter = ShopAddAddressPresenter()

    override fun onAddressSelected(province: Province?, city: City?, county: County?, street: Street?) {
        addressProvince = province?.name ?: ""
        addressCity = city?.name ?: ""
        // A null county gives an empty district, and the street argument is ignored.
        addressDistrict = "${county?.name ?: ""}"
        tvAddressArea.text = "${province?.name ?: ""}${city?.name ?: ""}${county?.name ?: ""}"
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

    // Positions are not stored; the selection is handled in onAddressSelected.
    override fun selectorAreaPosition(provincePosition: Int, cityPosition: Int, countyPosition: Int, streetPosition: Int) {
    }

    // Closing the dialog this way keeps the previous selection and area label.
    override fun dialogclose() {
        dialog?.dismiss()
    }

    override val addressName: String get() = etAddressName.text.toString().trim()
    // Unlike the other getters, this removes inner spaces too, so " 12 34 " becomes "1234".
    override val addressPhone: String get() = editAddressPhone.text.toString().trim().replace(" ", "")
    override val addressDetail: String get() = editAddressDetail.text.toString().trim()
    override val addressIsDefault: String get() = isDefault
    // Only edit mode sends the existing address code; add mode, or an edited address without a
    // code, sends an empty string.
    override val addressCode: String get() {
        if (isUpdate) { // 修改地址的进入
            return shopAddressBeen?.code ?: ""
        } else {
            return ""
        }
    }

    // On false the screen stays open so the user can retry.
    override fun getAddAddressResultView(result: Boolean) {
        if (result) { // 添加/修改 完成
            finish()
        }
    }

    // Shows a toast before finishing, unlike the add and modify result.
    override fun addressDelResultViewBase(result: Boolean) {
        if (result) { // 删除完成
            showToast("删除成功")
            finish()
        }
    }
}
