// Stand-in for com.uuzuche.lib_zxing (ZXingLibrary) and for the phone's camera: the capture screen.
// It shows the caller's custom layout (CodeUtils.setFragmentArgs) and, instead of a camera
// preview, a field where the user hands in a picture file (decoded with the real zxing core) or
// types the code's text; "识别" reports the result to the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import java.io.File

class CaptureFragment : Fragment() {

    private var analyzeCallback: CodeUtils.AnalyzeCallback? = null

    fun setAnalyzeCallback(analyzeCallback: CodeUtils.AnalyzeCallback?) {
        this.analyzeCallback = analyzeCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val layoutId = arguments?.getInt(CodeUtils.LAYOUT_ID) ?: 0
        if (layoutId != 0) inflater.inflate(layoutId, root, true)
        val input = EditText(context).apply { hint = "二维码图片路径或码内容" }
        root.addView(input)
        root.addView(Button(context).apply { text = "识别"; setOnClickListener { analyze(input.text.toString().trim()) } })
        return root
    }

    /** A picture file is decoded; any other non-empty text is taken as the code itself. */
    private fun analyze(text: String) {
        val callback = analyzeCallback ?: return
        if (File(text).isFile) {
            val bitmap = BitmapFactory.decodeFile(text)
            val result = bitmap?.let { CodeUtils.decode(it) }
            if (result != null) callback.onAnalyzeSuccess(bitmap, result) else callback.onAnalyzeFailed()
        } else if (text.isNotEmpty()) {
            callback.onAnalyzeSuccess(null, text)
        } else {
            callback.onAnalyzeFailed()
        }
    }
}
