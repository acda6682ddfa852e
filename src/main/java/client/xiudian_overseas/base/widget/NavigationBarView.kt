/*
 * Custom title bar that inflates a fixed layout into itself and sets its back arrow, title,
 * right-hand text and optional right icon from XML attributes. init runs initView, which must find
 * every child view before typeAttr fills them in from the attributes. The public methods change
 * the texts, the back arrow and the click handlers after construction. By default, tapping the
 * back arrow calls onBackPressed on the hosting Activity.
 */
package client.xiudian_overseas.base.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.ext.onClick

/**
 *  导航栏
 *
 */
class NavigationBarView @JvmOverloads constructor(context: Context, var attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var tvRight: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var ivRight: ImageView
    /**
     * Shows the right icon only together with a valid ivRightIcon; either one alone leaves the
     * icon hidden.
     */
    private  var  ivRightIsVisibility =false
    //标题栏目设置
    private var title = ""

    //右边标题栏目设置
    private var rightTitle = ""

    //是否隐藏返回
    private var isGoneBack = false

    //标题右边的icon 默认为空
    private var ivRightIcon = -1

    private lateinit var navView: View

    init {
        initView()
    }

    private fun initView() {
        // When a root is passed, inflate attaches the layout to this FrameLayout and returns the
        // root, so navView is this view and each findViewById searches the inflated children.
        navView = LayoutInflater.from(context).inflate(R.layout.common_navbar_view, this)
        tvRight = navView.findViewById<TextView>(R.id.tvRight)
        ivBack = navView.findViewById<ImageView>(R.id.ivBack)
        tvTitle = navView.findViewById<TextView>(R.id.tvTitle)
        ivRight = navView.findViewById<ImageView>(R.id.ivRight)
        // Must run after the four lookups above, because typeAttr writes into those views.
        typeAttr()
        // The view's context must be an Activity, or this cast fails when the back arrow is
        // tapped.
        ivBack.onClick {
            (context as Activity).onBackPressed()
        }
    }

    private fun typeAttr() {
        // attrs may be null when the view is built in code; then every read below returns its
        // default and the bar shows empty texts, a visible back arrow and no right icon.
        val array = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarView)
        title = array.getString(R.styleable.NavigationBarView_title) ?: ""
        rightTitle = array.getString(R.styleable.NavigationBarView_rightTitle) ?: ""
        isGoneBack = array.getBoolean(R.styleable.NavigationBarView_isGoneBack, false)
        ivRightIcon = array.getResourceId(R.styleable.NavigationBarView_ivRightIcon, -1)
        ivRightIsVisibility=array.getBoolean(R.styleable.NavigationBarView_ivRightIsVisibility,false)

        tvRight.text = if (!TextUtils.isEmpty(rightTitle)) rightTitle else ""
        tvTitle.text = if (!TextUtils.isEmpty(title)) title else ""
        ivBack.visibility = if (isGoneBack) View.GONE else View.VISIBLE
        // Example: ivRightIsVisibility=true with no ivRightIcon keeps -1, so the icon stays GONE;
        // it becomes visible only when both are set.
        if(ivRightIsVisibility&&ivRightIcon>-1){
            ivRight.setImageResource(ivRightIcon)
            ivRight.visibility = View.VISIBLE
        }else{
            ivRight.visibility = View.GONE
        }
        // Frees the TypedArray after the last read; it must not be used after this call.
        array.recycle()
    }

    /**
     * 设置右边是否可以点击接口回调
     */
    fun setINavRightOnClick(iNavRightOnClick: () -> Unit) {
        // The lambda receives no arguments; the clicked view is not passed to the caller.
        tvRight.onClick {
            iNavRightOnClick()
        }
    }
    /**
     * 设置右边icon是否可以点击接口回调
     */
    fun setINavRightIconOnClick(iNavRightOnClick: () -> Unit) {
        ivRight.onClick {
            iNavRightOnClick()
        }
    }
    /**
     * 修改标题
     */
    fun modifyTitle(title: String) {
        // Keeps the field in step with the TextView, whose text is what the user sees.
        this.title = title
        tvTitle?.let {
            tvTitle.text = title
        }
    }

    /**
     * 修改右边标题
     */
    fun modifyRightTitle(rightTitle: String) {
        this.rightTitle = rightTitle
        tvRight?.let {
            tvRight.text = rightTitle
        }
    }

    /**
     * 隐藏返回图标
     */
    fun setGoneBack(isGone: Boolean) {
        ivBack?.let {
            // Changes only the view's visibility; isGoneBack keeps the value read from XML. GONE
            // also frees the space the arrow took in the layout.
            ivBack.visibility = if (isGone) View.GONE else View.VISIBLE
        }
    }

    /**
     * 修改返回图标
     */
    fun modifyBackImageIcon(icon: Int) {
        ivBack?.let {
            ivBack.setImageResource(icon)
        }
    }

    /**
     * 修改返回图标的点击事件
     */
    fun modifyBackOnClick(onClick: (View) -> Unit) {
        ivBack?.let {
            // Sets a new handler in place of the default onBackPressed action, and passes the back
            // arrow to the callback as the clicked view.
            ivBack.onClick {
                onClick(ivBack)
            }
        }
    }

}
