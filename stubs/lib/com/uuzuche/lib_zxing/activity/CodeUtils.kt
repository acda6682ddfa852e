// Stand-in for com.uuzuche.lib_zxing (ZXingLibrary): the callback of the capture screen, the
// fragment arguments that carry its custom layout, and decoding a code from a picture with the
// real zxing core.
package com.uuzuche.lib_zxing.activity

import android.graphics.Bitmap
import android.os.Bundle
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

object CodeUtils {
    internal const val LAYOUT_ID = "layout_id"

    interface AnalyzeCallback {
        fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?)
        fun onAnalyzeFailed()
    }

    /** Gives the capture fragment the layout to show above its controls. */
    @JvmStatic
    fun setFragmentArgs(captureFragment: CaptureFragment, layoutId: Int) {
        captureFragment.arguments = Bundle().apply { putInt(LAYOUT_ID, layoutId) }
    }

    /** The text of the first code found in [bitmap], or null. */
    internal fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val hints = mapOf(DecodeHintType.TRY_HARDER to true)
        for (binary in listOf(BinaryBitmap(HybridBinarizer(source)), BinaryBitmap(GlobalHistogramBinarizer(source)))) {
            try {
                return MultiFormatReader().decode(binary, hints).text
            } catch (e: ReaderException) {
            }
        }
        return null
    }
}
