/*
 * Draws a horizontal progress bar with a marker bitmap and a number label that follow the filled
 * end of the track. The constructor decodes the marker and triangle bitmaps, then widens the
 * padding by the marker size; the overridden setPadding lets only that internal call through. On
 * each draw, onDraw reads the string given to setTextProgress and scales the progress drawable's
 * width by progress/max to place the marker. It then picks a bitmap, a white rounded label
 * background and a text position from the progress value, the bar width and the text length.
 * onMeasure fixes the height to the marker height plus ten pixels.
 */
package com.selmera.client.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.selmera.client.R

import java.math.BigDecimal
import java.math.MathContext

/**
 * The constructor arguments go straight to ProgressBar; this class's own setup runs in init(),
 * after the property initializers below.
 */
class ProgressBarNumber @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Resources used to decode both bitmaps; set once in init().
     */
    private var res: Resources? = null

    /**
     * 文字的宽度
     */
    private var mTextWidth: Float = 0.toFloat()

    /**
     * 背景图
     */

    private var bm: Bitmap? = null

    /**
     * 小三角图
     */
    private var bmTriangle: Bitmap? = null
    /**
     * 背景图片高度
     */
    private var mImgHei: Float = 0.toFloat()
    /**
     * 背景图片宽度
     */
    private var mImgWidth: Float = 0.toFloat()

    /**
     * 自定义该控件需要的Paint
     */
    private var mPaint: Paint? = null
    /**
     * 图片与进度顶部的距离
     */
    private var imagepaddingtop: Int = 0
    /**
     * 图片与进度左边的距离
     */
    private var imagepaddingleft: Int = 0
    /**
     * 文字与图片顶部的距离
     */
    private var textpaddingtop: Int = 0
    /**
     * 文字与图片左边的距离
     */
    private var textpaddingleft: Int = 0
    /**
     * 判断是否需要重新设置padding
     */
    private var isMysetPadding = true
    /**
     * 需要显示的文字
     */
    private var mText = "0"
    /**
     * 文字大小
     */
    private var textsize = 13

    /**
     * 文字颜色
     */
    private var mTextColor = Color.parseColor("#108EEC")
    /**
     * 显示的文本距离两边的距离
     */
    private var leftAndRightMargin = 10

    /**
     * 显示的文字
     */
    private var textProgress = "0"

    /**
     * The four old paddings are added to the marker-derived padding and to the draw coordinates;
     * no code in this class assigns them, so they stay 0.
     */
    private var oldPaddingTop: Int = 0
    private var oldPaddingLeft: Int = 0
    private var oldPaddingRight: Int = 0
    private var oldPaddingBottom: Int = 0

    /**
     * Runs after all property initializers above, so isMysetPadding and textsize already hold
     * their declared values when init() reads them.
     */
    init {
        init()
    }

    /**
     * 初始化
     */
    private fun init() {

        res = resources
        initDraw()
        // initBitmap must run before setPadding, because the padding is computed from the bitmap
        // size it stores.
        initBitmap()
        setPadding()
    }


    private fun initDraw() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint?.typeface = Typeface.DEFAULT // 设置字体
        mPaint?.textSize = textsize.toFloat()
        mPaint?.color = -0x108eec // 设置画笔颜色

    }

    private fun initBitmap() {
        bm = BitmapFactory.decodeResource(res, R.drawable.icon_vip_progress)
        if (bm != null) {
            mImgWidth = bm!!.width.toFloat()
            mImgHei = bm!!.height.toFloat()
        } else {
            // A null decode leaves both stored sizes at 0.
            mImgWidth = 0f
            mImgHei = 0f
        }

        bmTriangle = BitmapFactory.decodeResource(res, R.drawable.icon_triangle)
        if (bmTriangle != null) {
            mImgWidth = bm!!.width.toFloat()
            mImgHei = bm!!.height.toFloat()
            println("mTriangleWidth= $mImgWidth  mTriangleHeight= $mImgHei ")
        }
    }

    /**
     * 根据背景图片宽高重新设置padding，保证图片能够完全显示
     */
    private fun setPadding() {
        // Example: a 60×40 marker with zero old paddings gives left 30, top 40, right 30, bottom
        // 0, so a marker centred on either end of the track stays inside the view.
        val newpaddingtop = oldPaddingTop + getBitmapHeigh()
        val newpaddingleft = oldPaddingLeft + getBitmapWidth() / 2
        val newpaddingrigh = oldPaddingRight + getBitmapWidth() / 2
        val newpaddingbottom = oldPaddingBottom
        // The flag is raised only around this call so the override below forwards it to the
        // framework and then blocks later calls.
        isMysetPadding = true
        setPadding(newpaddingleft, newpaddingtop, newpaddingrigh, newpaddingbottom)
        isMysetPadding = false
    }

    /**
     * 判断是否需要重新设置Padding
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Calls made while isMysetPadding is false, which includes every call after init(), are
        // dropped, so padding set from outside has no effect.
        if (isMysetPadding) {
            super.setPadding(left, top, right, bottom)
        }

    }

    @SuppressLint("DrawAllocation")
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // Any exception inside, such as a !! on a null bitmap or a division by a zero max, is
        // printed and the rest of this frame is skipped; super.onDraw may already have drawn the
        // track.
        try {
            super.onDraw(canvas)

            // 文字的显示
            mPaint?.textSize = 24f

            // The label is refreshed from textProgress on every draw; the text size was forced to
            // 24 just before, so a size from setTextSize lasts only until the next draw.
            mText = textProgress
            mTextWidth = mPaint!!.measureText(mText)
            println("mTextWidth  = $mTextWidth")

            // The filled length is this drawable's width scaled by progress/max in BigDecimal:
            // width 600, progress 30, max 100 gives 180.
            val progressDrawable = progressDrawable
            val bounds = progressDrawable.bounds

            println("bounds.width()  = " + bounds.width() + "   bounds.height() =" + bounds.height())

            // 进度条实际长度
            val barWidth = BigDecimal(bounds.width()).multiply(BigDecimal(progress)).divide(BigDecimal(max), MathContext.DECIMAL64).toFloat()

            println("barWidth = $barWidth")
            // 图片左上角坐标
            val xImg = imagepaddingleft + barWidth + oldPaddingLeft
            val yImg = (imagepaddingtop + oldPaddingTop).toFloat()

            println(" xImg = $xImg    yImg = $yImg  mImgWidth = $mImgWidth  mImgHei = $mImgHei")
            // 计算出文字中点坐标
            var xText = barWidth + Math.abs(mImgWidth / 2 - mTextWidth / 2) + textpaddingleft + oldPaddingLeft
            // xText offsets the label by half the width difference between marker and text: marker
            // 60 and text 40 put it 10 px past barWidth; yText sits half a marker down plus a
            // quarter text height.
            val yText = (yImg + mImgHei / 2 + getTextHei() / 4 + textpaddingtop)

            println(" xText = $xText    yText = $yText  getTextHei() = ${getTextHei()}")
            val leftMarginW = getTextHei() / 2 + textpaddingleft + oldPaddingLeft // 进度条的左边距
            // Unfilled track length; under 30 px together with progress above 95 selects the
            // end-of-track layout below.
            val rightMarginW = bounds.width() - barWidth // 进度条的有边距

            // Labels of five characters or fewer count as short and get the full marker bitmap in
            // several branches; longer ones get the small triangle instead.
            val textINT = mText.length < 6

            println("leftMargin= $leftMarginW  rightMarginW= $rightMarginW ")

            var isBigProgressBar = false// 是否是大的进度条

            // Tracks wider than 500 px use the big layout, whose label pill runs from y 10 to text
            // height + 15 instead of from 0.
            if (bounds.width() > 500) {
                isBigProgressBar = true
            }

            // The thresholds 5 and 95 compare the raw progress, not a fraction of max.
            if (progress < 5) {
                if (isBigProgressBar) {
                    if (textINT) {
                        canvas.drawBitmap(bm!!, xImg, yImg, mPaint)
                    } else {
                        canvas.drawBitmap(bmTriangle!!, mImgWidth / 2 + barWidth - 8, mImgHei - bounds.height() / 2 - 6, mPaint)

                    }

                } else {
                    canvas.drawBitmap(bmTriangle!!, mImgWidth / 2 - 2 + barWidth, mImgHei - bounds.height() / 2 - 2, mPaint)

                }


            } else if (rightMarginW < 30 && progress > 95) {

                // Distance from max shifts the small-bar triangle left; 1 or less becomes 6, so
                // max 100 at progress 97 shifts by 3 and at 100 by 6.
                var trWidth = max - progress
                if (trWidth <= 1) {
                    trWidth = 6
                }
                if (textINT) {
                    canvas.drawBitmap(bm!!, xImg, yImg, mPaint)
                } else if (isBigProgressBar) {
                    canvas.drawBitmap(bmTriangle!!, mImgWidth / 2 + barWidth - 8, mImgHei - bounds.height() / 2 - 6, mPaint)
                } else {
                    canvas.drawBitmap(bmTriangle!!, mImgWidth / 2 - trWidth + barWidth, mImgHei - bounds.height() / 2 - 2, mPaint)
                }


            } else {
                if (isBigProgressBar) {

                    if (textINT) {
                        canvas.drawBitmap(bm!!, xImg, yImg, mPaint)
                    } else {
                        canvas.drawBitmap(bmTriangle!!, mImgWidth / 2 + barWidth - 8, mImgHei - bounds.height() / 2 - 6, mPaint)
                    }
                } else {
                    canvas.drawBitmap(bm!!, xImg, yImg, mPaint)
                }

            }

            var isDrawText = false

            // xText - xImg reduces to half the marker/text width difference plus textpaddingleft
            // minus imagepaddingleft, so this choice depends on text width, not progress: with
            // zero paddings, text within 40 px of the marker width takes this branch.
            if ((xText - xImg) < 20) {

                mPaint?.color = Color.parseColor("#ffffff")
                // 当进度小于1时，背景找不到圆点
                if (progress < 5) {
                    // The pill's left edge is pulled back 5 px per progress unit, with 15 for
                    // progress 0 or 1: progress 3 gives 15, progress 4 gives 20.
                    var bgOffset = progress * 5
                    if (progress <= 1) {
                        bgOffset = 15
                    }
                    if (isBigProgressBar) {
                        canvas.drawRoundRect(RectF((xText + leftAndRightMargin - bgOffset), 10f, mTextWidth + xText + leftAndRightMargin + 10, getTextHei() + 15), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                    } else {
                        canvas.drawRoundRect(RectF((xText + leftAndRightMargin - bgOffset), 0f, mTextWidth + xText + leftAndRightMargin + 10, getTextHei()), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                    }

                } else if (rightMarginW < 30 && progress > 95) {
                    // Only this branch switches the text drawing below to the end-of-track style.
                    isDrawText = true
                    if (isBigProgressBar) {

                        if (mText.contains(".")) {
                            canvas.drawRoundRect(RectF((xText - leftAndRightMargin - mTextWidth / 2), 10f, mTextWidth + xText + leftAndRightMargin - mTextWidth / 2, getTextHei() + 15), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                        } else {
                            canvas.drawRoundRect(RectF((xText - leftAndRightMargin), 10f, mTextWidth + xText + leftAndRightMargin, getTextHei() + 15), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                        }

                    } else {
                        if (!textINT) {
                            canvas.drawRoundRect(RectF((xText - leftAndRightMargin - mTextWidth / 2), 0f, mTextWidth / 2 + xText + leftAndRightMargin, getTextHei()), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                        }
                    }

                } else {
                    // Recentres the label on the marker's centre, so the pill built from xText
                    // surrounds it with leftAndRightMargin on each side.
                    xText = mImgWidth / 2 + barWidth - mTextWidth / 2 + textpaddingleft + oldPaddingLeft
                    if (isBigProgressBar) {
                        canvas.drawRoundRect(RectF((xText - leftAndRightMargin), 10f, mTextWidth + xText + leftAndRightMargin, getTextHei() + 15), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                    } else {
                        canvas.drawRoundRect(RectF((xText - leftAndRightMargin), 0f, mTextWidth + xText + leftAndRightMargin, getTextHei()), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                    }
                }

            } else {
                mPaint?.color = Color.parseColor("#ffffff")
                if (isBigProgressBar) {

                    if (!textINT) {
                        canvas.drawRoundRect(RectF((xText - leftAndRightMargin), 10f, mTextWidth + xText + leftAndRightMargin, getTextHei() + 15), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                    }

                } else {
                    canvas.drawRoundRect(RectF((xText - leftAndRightMargin), 0f, mTextWidth + xText + leftAndRightMargin, getTextHei()), getTextHei() / 2, getTextHei() / 2, mPaint!!)
                }
            }
            // The pills above were painted white; the label colour is restored before the text is
            // drawn.
            mPaint?.color = mTextColor
            if (isDrawText) {

                // In the end-of-track style a short label is not drawn at all; a long one is
                // shifted left by half its width on small bars, and on big bars only when it
                // contains a dot.
                if (isBigProgressBar || textINT) {

                    if (!textINT) {
                        if (mText.contains(".")) {
                            canvas.drawText(mText, xText - mTextWidth / 2, yText, mPaint!!)
                        } else {
                            canvas.drawText(mText, xText, yText, mPaint!!)
                        }

                    }


                } else {
                    canvas.drawText(mText, xText - mTextWidth / 2, yText, mPaint!!)
                }

            } else {
                // Near the start a short label stays at xText while a long one moves right by
                // leftAndRightMargin.
                if (progress < 5) {
                    if (textINT) {
                        canvas.drawText(mText, xText, yText, mPaint!!)
                    } else if (textINT) {
                        canvas.drawText(mText, xText, yText, mPaint!!)
                    } else if (isBigProgressBar) {
                        canvas.drawText(mText, xText + leftAndRightMargin, yText, mPaint!!)
                    } else {
                        canvas.drawText(mText, xText + leftAndRightMargin, yText, mPaint!!)
                    }

                } else {
                    canvas.drawText(mText, xText, yText, mPaint!!)
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent must supply LinearLayout.LayoutParams, otherwise this cast throws; the height
        // becomes marker height plus 10, so a 40 px marker gives 50.
        val params = layoutParams as LinearLayout.LayoutParams
        params.height = getBitmapHeigh() + 10
        setLayoutParams(params)

    }

    private fun getBitmapWidth(): Int {
        // Rounds the stored float width up to whole pixels for the padding arithmetic.
        return Math.ceil(mImgWidth.toDouble()).toInt()

    }

    private fun getBitmapHeigh(): Int {
        return Math.ceil(mImgHei.toDouble()).toInt()
    }

    private fun getTextHei(): Float {
        val fm = mPaint!!.fontMetrics
        // Height from the font's top to its descent, rounded up plus 2 px; half of it serves as
        // corner radius, so the pills have fully round ends.
        return Math.ceil((fm.descent - fm.top).toDouble()).toFloat() + 2
    }


    /**
     * 设置文字大小
     */
    fun setTextSize(textsize: Int) {
        this.textsize = textsize
        // Changes only the paint and does not invalidate; onDraw overwrites the size with 24 on
        // each draw.
        mPaint?.textSize = textsize.toFloat()
    }

    /**
     *
     * 设置文字内容
     */
    fun setTextProgress(text: String) {
        this.textProgress = text
        // invalidate schedules a redraw, in which onDraw copies this string into mText.
        invalidate()
    }

    /**
     * 设置字体颜色
     */
    fun setTextColor(color: Int) {
        mTextColor = color
        // The stored colour is what onDraw reapplies after painting the white pills.
        mPaint?.color = color
    }

}
