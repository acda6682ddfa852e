/*
 * Kotlin extension helpers for views, resources and nullable strings, with @JvmName wrappers so
 * Java can call them as plain static functions. The debounced click helpers keep the last accepted
 * click time and the delay in view tags, so all of them share one timer per view. The button
 * helpers change the enabled state, background and text colour together, and the text-watcher
 * helpers check again on every edit of the receiver. The string helpers turn null, empty and the
 * literal text "null" into placeholders and format numbers with DecimalFormat.
 */
@file:JvmName("CommonExtKt")

package client.xiudian_overseas.base.ext

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.db.ParamDao
import client.xiudian_overseas.base.util.RxClickOnNext
import client.xiudian_overseas.base.util.RxUtils
import client.xiudian_overseas.base.util.TextWatcherUtils
import java.text.DecimalFormat

//-----------------------------------------公用------------------------------------------------------
//    单击事件 防重复点击（必用）
fun View.onClick(method: (View) -> Unit) {
    // Uses the default 600 ms window, so taps that come sooner after the last accepted one are
    // dropped.
    clickWithTrigger {
        method(it)
    }

}

//    单击事件 防重复点击，可传入View
@JvmName("onClickView")
fun onClick(view: View, method: (View) -> Unit) = view.onClick(method)

//    单击事件 防重复点击
fun <T : View> T.click(block: (T) -> Unit) = clickWithTrigger(block = block)

//    单击事件 间隔time毫秒内的重复点击无效
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    // The delay is kept in a tag and read when the click happens, so a later call with another
    // time changes the window for this view.
    triggerDelay = time
    // setOnClickListener replaces any earlier listener, so only the block from the latest
    // onClick/click/clickWithTrigger call runs.
    setOnClickListener {
        if (clickEnable()) {
            // The listener gets the view it was set on, which is this receiver, so the cast back
            // to T holds.
            block(it as T)
        }
    }
}

//    在已有的点击回调（如列表项点击）中防重复：距上次执行超过time毫秒才执行block
fun <T : View> T.clickWithTriggerItemClick(time: Long = 600, block: (T) -> Unit) {
    // Sets no listener: the block runs right away if the window has passed, so call this from
    // inside an existing callback such as a list item click.
    triggerDelay = time
    if (clickEnable()) {
        block(this)
    }
}

// The last accepted click time and the delay are kept in the view's tags, one pair per view.
private var <T : View> T.triggerLastTime: Long
    get() = getTag(R.id.triggerLastTimeKey) as? Long ?: 0L
    set(value) = setTag(R.id.triggerLastTimeKey, value)

/**
 * Falls back to 600 ms when no tag was stored or the tag is not a Long.
 */
private var <T : View> T.triggerDelay: Long
    get() = getTag(R.id.triggerDelayKey) as? Long ?: 600L
    set(value) = setTag(R.id.triggerDelayKey, value)

/**
 * Example with a delay of 600: the last accepted click was at 1000 ms, so a click at 1500 gives
 * 500 < 600 and is rejected, while one at 1600 gives 600 ≥ 600 and is accepted. On the first click
 * the missing tag reads as 0, so it always passes.
 */
private fun <T : View> T.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    val enable = currentClickTime - triggerLastTime >= triggerDelay
    if (enable) {
        // Only accepted clicks move the timestamp, so rejected taps don't push the window further
        // out.
        triggerLastTime = currentClickTime
    }
    return enable
}

//    单击事件 点击后禁用该控件
fun View.onClickEn(method: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The view is disabled before method runs and nothing here turns it back on, so it
            // stays disabled until other code re-enables it.
            this@onClickEn.isEnabled = false
            method(v!!)
        }
    })


}

//    单击事件 经RxUtils处理，点击后禁用该控件
fun View.onClickFirst(method: (View) -> Unit) {

    // RxUtils.view_Click decides when clickOnNext fires. Each time it fires, the view is disabled
    // and method gets this view, not the emitted value.
    RxUtils.view_Click(this, object : RxClickOnNext {
        override fun clickOnNext(view: Any) {
            this@onClickFirst.isEnabled = false
            method(this@onClickFirst)

        }
    })


}

//获取字符串
fun Context.resStr(id: Int): String {
    return this.resources.getString(id)
}

//获取字符串
@JvmName("resStrOf")
fun resStr(context: Context, id: Int): String = context.resStr(id)

//获取字符串
fun Fragment.resStr(id: Int): String {

    // Fragment.resources throws IllegalStateException when the fragment is not attached to a host.
    return this.resources.getString(id)
}

//获取字符串
@JvmName("resStrOfFragment")
fun resStr(fragment: Fragment, id: Int): String = fragment.resStr(id)

//按钮点击效果 编辑框改变时 非空才能点击
fun EditText.butCanOnClic(but: Button) {
    // Each call adds one more watcher. The button keeps its current state until the first text
    // change.
    this.addTextChangedListener(object : TextWatcherUtils() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // The text is not trimmed here, so spaces alone enable the button.
            if (("" + s).isEmpty()) {
                but.isEnabled = false
                but.setBackgroundResource(R.drawable.shape_btn_no_clickable)
                but.setTextColor(Color.parseColor("#aaaaaa"))
            } else {
                but.isEnabled = true
                but.setBackgroundResource(R.drawable.shape_btn_state)
                but.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    })
}

//按钮点击效果 编辑框改变时 两个都非空才能点击
fun EditText.butCanOnClic(strEdit: EditText, but: Button) {
    // Only edits to the receiver start the check. strEdit is read at that moment, so editing just
    // strEdit doesn't update the button.
    this.addTextChangedListener(object : TextWatcherUtils() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // The receiver is checked untrimmed and strEdit trimmed: receiver " " with strEdit "a"
            // enables, and receiver "a" with strEdit " " disables.
            if (!("" + s).isEmpty() && !strEdit.text.toString().trim().isEmpty()) {
                but.isEnabled = true
                but.setBackgroundResource(R.drawable.shape_btn_state)
                but.setTextColor(Color.parseColor("#ffffff"))
            } else {
                but.isEnabled = false
                but.setBackgroundResource(R.drawable.shape_btn_no_clickable)
                but.setTextColor(Color.parseColor("#aaaaaa"))
            }
        }
    })
}

//按钮点击效果 编辑框改变时 任一非空即可点击
fun EditText.butOrCanOnClic(strEdit: EditText, but: Button) {
    this.addTextChangedListener(object : TextWatcherUtils() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Disables only when both are empty. Whitespace in the receiver counts as content, but
            // whitespace in strEdit does not.
            if (("" + s).isEmpty() && strEdit.text.toString().trim().isEmpty()) {
                but.isEnabled = false
                but.setBackgroundResource(R.drawable.shape_btn_no_clickable)
                but.setTextColor(Color.parseColor("#aaaaaa"))
            } else {
                but.isEnabled = true
                but.setBackgroundResource(R.drawable.shape_btn_state)
                but.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    })
}

//未选中 置为不可点击
fun View.enable() {
    // Sets the disabled look: the view is turned off, the grey shape is applied and, for Buttons
    // only, the text turns grey.
    this.isEnabled = false
    this.setBackgroundResource(R.drawable.shape_btn_no_clickable)

    // Views that are not Buttons keep their text colour, even TextViews.
    if (this is Button) {
        this.setTextColor(Color.parseColor("#aaaaaa"))
    }
}

//未选中 置为不可点击 文字为白色
fun View.enableWhiteText() {
    this.isEnabled = false
    this.setBackgroundResource(R.drawable.shape_btn_no_clickable)

    if (this is Button) {
        this.setTextColor(Color.parseColor("#ffffff"))
    }
}

//可点击时 文字为白色
fun View.enable_Black(isFlag: Boolean) {
    // Here true means disabled. False enables the view with shape_btn_shop_state, not the
    // shape_btn_state that isEnAbleBut uses.
    if (isFlag) {
        this.isEnabled = false
        this.setBackgroundResource(R.drawable.shape_btn_no_clickable)

        if (this is Button) {
            this.setTextColor(Color.parseColor("#aaaaaa"))
        }
    } else {
        this.isEnabled = true
        this.setBackgroundResource(R.drawable.shape_btn_shop_state)

        if (this is Button) {
            this.setTextColor(Color.parseColor("#ffffff"))
        }
    }
}

//可点击时 文字为白色
fun View.isEnAbleBut(isFlag: Boolean) {
    if (isFlag) {
        this.isEnabled = false
        this.setBackgroundResource(R.drawable.shape_btn_no_clickable)

        if (this is Button) {
            this.setTextColor(Color.parseColor("#aaaaaa"))
        }
    } else {
        this.isEnabled = true
        this.setBackgroundResource(R.drawable.shape_btn_state)

        if (this is Button) {
            this.setTextColor(Color.parseColor("#ffffff"))
        }
    }
}

fun View.isEnAbleBGColorBut(isFlag: Boolean) {
    // The flag works the other way from isEnAbleBut: true enables. A plain colour replaces any
    // drawable background.
    this.isEnabled = isFlag
    if (!isFlag) {
        this.setBackgroundColor(Color.parseColor("#ffe6e6e6"))
    } else {
        this.setBackgroundColor(Color.parseColor("#108EEC"))
    }
}

//setTextViewColor
fun TextView.setColor(res: Int) {
    // res must be a colour resource id, otherwise Resources throws NotFoundException.
    this.setTextColor(this.resources.getColor(res))
}

//获取参数数据库
fun getParamDao(): ParamDao {
    // Reads paramsDB from the BaseApplication singleton on every call, with no caching here.
    return BaseApplication.getInstance().paramsDB
}

//参数数据库
val paramDao: ParamDao
    @JvmName("paramDaoOf") get() = getParamDao()

//----------------------------------扩展方法--------------------------------------

//判断是否为null 为null  返回 空字符串
fun String?.charReturnStr(): String {
    // The literal text "null" comes back as it is, unlike the strNoInformation family.
    if (this == null || this.isEmpty()) {
        return ""
    } else {
        return this
    }
}

//判断是否为null 为null  返回 返回无内容信息
fun String?.strNoInformation(): String {
    // null, "" and the exact text "null" give the placeholder. Any other string comes back
    // unchanged, even whitespace.
    if (this == null || this.isEmpty()) {
        return "暂无信息"
    } else {
        if (this == "null") {
            return "暂无信息"
        }
    }
    return this
}

//判断是否为null 为null  返回 返回无内容信息
fun String?.strNoInformation_(): String {
    if (this == null || this.isEmpty()) {
        return "---"
    } else {
        if (this == "null") {
            return "---"
        }
    }
    return this
}

//判断是否为null 为null  返回 返回无内容信息
fun String?.noName(): String {
    if (this == null || this.isEmpty()) {
        return "你还未填写姓名"
    } else {
        if (this == "null") {
            return "你还未填写姓名"
        }
    }
    return this
}

//字符串 转editText
fun String?.strNoInformationToEdText(): Editable {
    // Only null becomes an empty Editable. The text "null" is copied in as it is.
    return Editable.Factory.getInstance().newEditable(this ?: "")
}

//判断是否为null 为null  返回 返回无内容信息
fun String?.strNoInformationMoney(context: Context): String {
    if (this == null || this.isEmpty()) {
        return context.resStr(R.string.no_content)
    } else {
        if (this == "null") {
            return context.resStr(R.string.no_content)
        }
    }
    // The value is not rounded: "12.5" becomes "12.5" + " " + the yuan string.
    return this + " " + context.resStr(R.string.yuan)
}

//判断是否为null 为null  返回 返回无内容信息
fun Double?.doubleNoInformationMoney(context: Context): String {
    if (this == null) {
        return context.resStr(R.string.no_content)
    } else {
        if (this.equals("null")) {
            return context.resStr(R.string.no_content)
        }
    }
    // Double.toString is used, so 12.5 gives "12.5 …" and 10000000.0 gives "1.0E7 …".
    return "$this " + context.resStr(R.string.yuan)
}

fun Double?.formDouble():String{
    if (this == null) {
      return "0.00"
    } else
    {
        if (this.equals("null")) {
           return "0.00"
        }
    }

    // Goes through formatToDoubleRule, so 3.14159 gives "3.14" and 1.0E7 gives "10000000.00".
    return  ("" + this).formatToDoubleRule()
}


//判断是否为null 为null  返回 返回无内容信息
fun String?.strNoInformation(context: Context): String {
    // Same rule as strNoInformation(), but the placeholder comes from R.string.no_content.
    if (this == null || this.isEmpty()) {
        return context.resStr(R.string.no_content)
    } else {
        if (this == "null") {
            return context.resStr(R.string.no_content)
        }
    }
    return this
}

//判断是否为null 为null  返回 返回无内容信息
fun String?.strNoDataShortTerm(): String {
    // Same null/empty/"null" rule, with "--" as the placeholder; strNoDataShortTermLong below uses
    // "-----".
    if (this == null || this.isEmpty()) {
        return "--"
    } else {
        if (this == "null") {
            return "--"
        }
    }
    return this
}

//判断是否为null 为null  返回 返回无内容信息
fun String?.strNoDataShortTermLong(): String {
    if (this == null || this.isEmpty()) {
        return "-----"
    } else {
        if (this == "null") {
            return "-----"
        }
    }
    return this
}

//判断是否为null 为null  返回 false
fun String?.isNotNullOrEmpty(): Boolean {
    // TextUtils.isEmpty covers null and "". The text "null" also counts as empty, and whitespace
    // counts as content.
    return !TextUtils.isEmpty(this) && this != "null"
}

//判断是否为null 为null  返回 "--"
fun String?.isNotNullOrEmpty__(): String {
    return if (this != null && !TextUtils.isEmpty(this) && this != "null") {
        this
    } else {
        "--"
    }
}

//判断是否为空 为空  返回 空字符串
fun String?.getNotNullValue(): String {
    // Unlike isNotNullOrEmpty__, the text "null" is returned as it is.
    return if (this != null && !TextUtils.isEmpty(this)) {
        this
    } else {
        ""
    }
}

//判断是否为null 0 0.00 0.0  返回 false
fun String?.isNotNullOrEmptyOrNot0(): Boolean {
    // Only the exact strings "0", "0.0" and "0.00" count as zero, so "00", "0.000" or " 0" give
    // true.
    return !TextUtils.isEmpty(this) && this != "null" && this != "0.00" && this != "0" && this != "0.0"
}


//格式 2位 --->null返回 "0.00"
fun String?.formatToDoubleRule(): String {

    // "#0.00" always gives two decimals and at least one integer digit, rounding HALF_EVEN: "5"
    // gives "5.00", ".5" gives "0.50", "0.125" gives "0.12". Text that isn't a number, such as
    // "abc", comes back unchanged. The decimal separator follows the default locale.
    return if (TextUtils.isEmpty(this)) {
        "0.00"
    } else try {
        val nf = DecimalFormat("#0.00")
        nf.format(this!!.toDouble())
    } catch (e: Exception) {
        "" + this
    }

}


//格式 2位 --->null返回 "--"
fun String?.formatToDoubleRuleByOrder(): String {
    return if (TextUtils.isEmpty(this)) {
        "--"
    } else try {
        val nf = DecimalFormat("#0.00")
        // The unit is added on the fallback path too ("abc" gives "abc元"), but not to the "--" for
        // empty input.
        nf.format(this!!.toDouble()) + "元"
    } catch (e: Exception) {
        "" + this + "元"
    }

}


//格式 整数 --->null返回 "0"
fun String?.formatToDoubleRuleNo(): String {
    return if (TextUtils.isEmpty(this)) {
        "0"
    } else try {
        // HALF_EVEN rounding to whole numbers: "2.5" gives "2" and "3.5" gives "4".
        val nf = DecimalFormat("#0")
        nf.format(this!!.toDouble())
    } catch (e: Exception) {
        "" + this

    }

}

//----------------------------------以普通函数形式调用的扩展方法--------------------------------------
@JvmName("charReturnStrOf")
fun charReturnStr(str: String?): String = str.charReturnStr()

/**
 * These wrappers need their own JVM names: a same-named top-level function would compile to the
 * same static signature as its String? extension.
 */
@JvmName("strNoInformationOf")
fun strNoInformation(str: String?): String = str.strNoInformation()

@JvmName("strNoDataShortTermOf")
fun strNoDataShortTerm(str: String?): String = str.strNoDataShortTerm()

@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(str: String?): Boolean = str.isNotNullOrEmpty()

/**
 * With the "is" prefix the getter would compile to isNotNullOrEmpty(String) and clash with the
 * extension function, so it gets its own JVM name.
 */
val String?.isNotNullOrEmpty: Boolean @JvmName("isNotNullOrEmptyProp") get() = isNotNullOrEmpty()

@JvmName("getNotNullValueOf")
fun getNotNullValue(str: String?): String = str.getNotNullValue()

@JvmName("formatToDoubleRuleByOrderOf")
fun formatToDoubleRuleByOrder(str: String?): String = str.formatToDoubleRuleByOrder()

@JvmName("formatToDoubleRuleNoOf")
fun formatToDoubleRuleNo(str: String?): String = str.formatToDoubleRuleNo()

/**
 * Java callers get the two-field version as butCanOnClicOf. Only edit is watched.
 */
@JvmName("butCanOnClicOf")
fun butCanOnClic(edit: EditText, strEdit: EditText, but: Button) = edit.butCanOnClic(strEdit, but)
