package client.xiudian_overseas.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

class MyLinearLayout : LinearLayout {
    constructor(context: Context) : super(context, null) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init()

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private lateinit var paint: Paint
    private lateinit var path: Path
    private val R = 40f
    private lateinit var startPoint: point
    private lateinit var endPoint: point
    fun init() {
        paint = Paint()
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isDither = true
        path = Path()
        // A LinearLayout without a background is marked will-not-draw, and its onDraw is skipped.
        setWillNotDraw(false)
        // Shadow layers on shapes other than text render only in software on older Android
        // versions, so hardware drawing could drop the shadow. Set once here: setting it in onDraw
        // invalidates the view on every draw.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
    }

    override fun onDraw(canvas: Canvas) {
        // Children are drawn after this, so the white card lies beneath them.
        super.onDraw(canvas)


        // The 20px inset on every side leaves room for the shadow: 15px blur plus 1px offset
        // reaches 16px.
        startPoint = point(20f, 20f)
        // The corner arcs stay apart only while width and height are at least 2 × 20 + 2 × 40 =
        // 120px.
        endPoint = point((width - 20).toFloat(), (height - 20).toFloat())
        paint.color = Color.WHITE
        paint.setShadowLayer(15f, 1f, 1f, Color.GRAY)

        // Start a fresh outline on every draw
        path.reset()

        //左上角
        path.moveTo(startPoint.x, startPoint.y + R)
        // Arcs run clockwise from 180°, 270°, 0° and 90°, one per corner.
        path.arcTo(RectF(startPoint.x, startPoint.y, startPoint.x + R * 2, startPoint.y + R * 2), 180f, 90f, false)

        //右上角
        path.lineTo(endPoint.x - R, startPoint.y)
        path.arcTo(RectF(endPoint.x - R * 2, startPoint.y, endPoint.x, startPoint.y + R * 2), 270f, 90f, false)

        //右下角
        path.lineTo(endPoint.x, endPoint.y - R)
        path.arcTo(RectF(endPoint.x - R * 2, endPoint.y - R * 2, endPoint.x, endPoint.y), 0f, 90f, false)

        //左下角
        path.lineTo(startPoint.x + R, endPoint.y)
        path.arcTo(RectF(startPoint.x, endPoint.y - R * 2, startPoint.x + R * 2, endPoint.y), 90f, 90f, false)
        path.lineTo(startPoint.x, startPoint.y + R)



        canvas.drawPath(path, paint)
    }

    inner class point(var x: Float, var y: Float)
}
