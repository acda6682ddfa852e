/*
 * Base Activity that fixes the creation order for subclasses: status bar styling, then layout,
 * then registration with two activity trackers, then the abstract init hooks in sequence. Setting
 * the content view registers the activity with the default EventBus. onDestroy reverses the
 * registrations and, for the task root, cancels pending Rx requests. The class also hides the
 * keyboard on touches outside a focused EditText. It reads and writes language and country
 * preferences through getParamDao.
 */
package client.xiudian_overseas.base.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.app.ActivityManagerObj
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.net.RxApiCancelManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Activity的基础类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Subclasses set this value. isVisiableEnLayout treats any value containing "zh", including
     * "zh-TW", as Chinese.
     */
    protected var selectedLanguage: String = "zh" //默认是中文
    protected var languageFlag: Boolean = false
    /**
     * This is read once when the instance is constructed, before onCreate runs.
     */
    private val country: String = getParamDao().getValue("country") // 国家信息
    /**
     * 所有Activity的入口都会走到该方法中
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is styled before super.onCreate with isBlack true, giving dark status-bar
        // text.
        setTitleBar(R.color.white_ff)
        super.onCreate(savedInstanceState)
        //去掉顶部标题,加上这行代码，注意是要在setContentView()前调用
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        //获取布局文件的id
        setContentView(initLayoutView())
        // The activity is tracked in both managers, and onDestroy removes it from both.
        ActivityManager.getInstance().addActivity(this)
        ActivityManagerObj.addListActivity(this)
        // The hooks run in this order: initViewInstanceState, initIntentData (only with a non-null
        // intent), initView, then initViewAfter. The layout is already set when each one runs.
        initViewInstanceState(savedInstanceState)
        if (intent != null) {
            initIntentData(intent)
        }
        initView()
        initViewAfter(savedInstanceState)
        val componentName = this.componentName
        Log.e("packageName", " " + componentName.className)

    }

    /**
     * 设置布局后注册EventBus
     */
    @Subscribe
    override fun setContentView(view: View?) {
        super.setContentView(view)
        // The guard keeps a second setContentView call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 设置布局后注册EventBus
     */
    @Subscribe
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // This is the same guarded registration as the View overload.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 子类通过覆写该方法来初始化布局
     */
    abstract fun initLayoutView(): Int

    /**
     * 在这里实现Activity的变量初始化操作
     *
     * @param savedInstanceState
     */
    abstract fun initViewInstanceState(savedInstanceState: Bundle?)

    /**
     * 在这里获取Activity传递进来的参数
     */
    abstract fun initIntentData(intent: Intent)

    /**
     * 在这里实现Activity的UI初始化
     */
    abstract fun initView()

    /**
     * UI变量初始化操作
     */
    open fun initViewAfter(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        super.onDestroy()
        // 取消所有网络请求
        if (isTaskRoot) RxApiCancelManager.cancelAll()
        ActivityManager.getInstance().reMoveActivity(this)
        ActivityManager.getInstance().reMoveChildActivity(this)
        ActivityManagerObj.removoeListActivity(this)
        // Registration happened in setContentView, which onCreate always calls, so unregistering
        // here is unconditional.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 当前语言是否为非中文
     */
    protected fun isVisiableEnLayout(): Boolean {
        // For example, "en" or "th" gives true, and "zh" or "zh-TW" gives false.
        return !selectedLanguage.contains("zh")
    }

    /**
     * 设置5.0以上状态栏颜色,字体黑色为true  Activity中使用setTitleBar(R.color.colorPrimary,true);
     *
     * @param color
     */
    protected fun setTitleBar(color: Int) {
        this.setTitleBar(color, true)
    }

    /**
     * 设置5.0以上状态栏颜色  isBlack true 状态栏字体颜色为黑色的，false状态为白色   Activity中使用setTitleBar(R.color.colorPrimary,true);
     *
     * @param color
     */
    protected fun setTitleBar(color: Int, isBlack: Boolean) {
        //android5.0之后
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The argument is a color resource id, not an ARGB value.
            window.statusBarColor = resources.getColor(color)
            if (isBlack) {
                // Assigning systemUiVisibility replaces all flags. LIGHT_STATUS_BAR (effective
                // from API 23) gives dark icons. View.VISIBLE is 0 and clears every flag, giving
                // light icons.
                window
                    .decorView
                    .systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window
                    .decorView
                    .systemUiVisibility = View.VISIBLE
            }
        }
    }

    protected fun setTitleBarTRANSPARENT() {
        //android5.0之后 状态栏透明
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            // These flags let content draw under the status bar, which is then made transparent.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 点击非输入框隐藏键盘
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN with a focused view that has a window token is checked. The event is
        // always passed to super, so the touch still reaches its target.
        if (event.action == MotionEvent.ACTION_DOWN && currentFocus != null && currentFocus!!.windowToken != null) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            // A touch counts as inside only when it is strictly between the EditText's screen
            // edges. For example, with left 100 and width 200, rawX 150 keeps the keyboard open,
            // while rawX 300 (the border) hides it.
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        // When the focus is not on an EditText, the keyboard is never hidden.
        return false
    }

    /**
     * 隐藏软键盘
     *
     * @param token
     */
    protected fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, 0)
        }
    }

    /**
     * 读取sp中语言信息
     */
    protected fun readLanguage(): String {
        // The order matters. "zh" with "CN" is checked first, then any "en", then any "th", then
        // "zh" with "TW". For example, "zh"/"TW" gives "zh-TW", while "zh"/"HK" falls through to
        // "en".
        var mLanguage = ""
        val language = getParamDao().getValue("language")
        val country = getParamDao().getValue("country")
        if (language.contains("zh") && country.contains("CN")) {
            mLanguage = "zh"
        } else if (language.contains("en")) {
            mLanguage = "en"
        } else if (language.contains("th")) {
            mLanguage = "th"
        } else if (language.contains("zh") && country.contains("TW")) {
            mLanguage = "zh-TW" // 繁体中文
        } else {
            mLanguage = "en"
        }
        return mLanguage
    }

    /**
     * 写入sp中语言和国家信息
     */
    protected fun writeLanguage(country: String, language: String) {
        // Each branch stores the country, the short language and languageSystem together, so
        // readLanguage sees a consistent pair. For example, "TW"/"zh_TW" stores "zh" with "TW",
        // which readLanguage maps back to "zh-TW". Unmatched pairs default to US and "en".
        if (language.contains("zh_CN") && country.contains("CN")) {
            getParamDao().setValue("country", "CN")
            getParamDao().setValue("language", "zh")
            getParamDao().setValue("languageSystem", "zh")
        } else if (language.contains("th_TH") && country.contains("TH")) {
            getParamDao().setValue("country", "TH")
            getParamDao().setValue("language", "th")
            getParamDao().setValue("languageSystem", "th")
        } else if (language.contains("en_US") && country.contains("US")) {
            getParamDao().setValue("country", "US")
            getParamDao().setValue("language", "en")
            getParamDao().setValue("languageSystem", "en")
        } else if (country.contains("TW") && language.contains("zh_TW")) {
            getParamDao().setValue("country", "TW")
            getParamDao().setValue("language", "zh")
            getParamDao().setValue("languageSystem", "zh-hant")
        } else {
            getParamDao().setValue("country", "US")
            getParamDao().setValue("language", "en")
            getParamDao().setValue("languageSystem", "en")
        }
    }
}
