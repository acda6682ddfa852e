/*
 * Row widget that inflates a fixed layout into itself and fills a title text and a left image from
 * the RightView XML attributes. init calls initView, which looks up the child views and then calls
 * typeRight to apply the attributes. No public methods change the row after construction.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import client.xiudian_overseas.base.R

class RightView @JvmOverloads constructor(context: Context, var attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var rightView: View
    private lateinit var relativeRight: RelativeLayout
    private lateinit var tvLineTitle: TextView
    private lateinit var ivLeftImage: ImageView
    private var rightStrTitle = ""
    /**
     * -1 is the default used when the ivLeftIcon attribute is missing.
     */
    private var iconLeft = -1

    init {
        initView()
    }

    private fun initView() {
        // inflate with this as root attaches the layout to this FrameLayout, so the lookups below
        // search its children.
        rightView = LayoutInflater.from(context).inflate(R.layout.common_right, this)

        relativeRight = rightView.findViewById<RelativeLayout>(R.id.relativeRight)
        tvLineTitle = rightView.findViewById<TextView>(R.id.tvLineTitle)
        ivLeftImage = rightView.findViewById<ImageView>(R.id.ivLeftImage)
        // Runs after the lookups, because typeRight writes into tvLineTitle and ivLeftImage.
        typeRight()
    }

    private fun typeRight() {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RightView)
        rightStrTitle = array.getString(R.styleable.RightView_lineTitle)
        iconLeft=array.getResourceId(R.styleable.RightView_ivLeftIcon,-1)
        // An empty title gives the TextView an empty string.
        tvLineTitle.text = if (!TextUtils.isEmpty(rightStrTitle)) rightStrTitle else ""
        ivLeftImage.setImageResource(iconLeft)
        // Frees the TypedArray after the last read; it must not be used after this call.
        array.recycle()
    }
}
