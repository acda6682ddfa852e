// Stand-in for me.iwf.photopicker (PhotoPicker) and for the phone's camera: a plain screen, built
// in code, where the user hands in a picture file. It lists the pictures found in the app's
// Pictures folder, in DCIM/Camera and in the folder named by the system property
// "photopicker.dir"; tapping one, or typing a path and tapping "确定", picks it.
// As gallery (PhotoPicker.builder().start) it returns the path in KEY_SELECTED_PHOTOS; as camera
// (ImageCaptureManager's Intent) it copies the picture to the Intent's output path.
package me.iwf.photopicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import java.io.File

class PhotoPickerActivity : Activity() {

    private val outputPath get() = intent.getStringExtra(EXTRA_OUTPUT_PATH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(this).apply { text = if (outputPath != null) "拍照" else "选择图片" })
        val path = EditText(this).apply { hint = "图片文件路径" }
        list.addView(path)
        list.addView(Button(this).apply { text = "确定"; setOnClickListener { pick(path.text.toString().trim()) } })
        list.addView(Button(this).apply { text = "取消"; setOnClickListener { finish() } })
        for (file in pictures()) {
            list.addView(TextView(this).apply {
                text = file.path
                setPadding(0, 16, 0, 16)
                setOnClickListener { pick(file.path) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private fun pictures(): List<File> {
        val dirs = listOfNotNull(
            System.getProperty("photopicker.dir")?.let { File(it) },
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        )
        return dirs.flatMap { it.listFiles()?.toList() ?: emptyList() }
            .filter { it.isFile && it.extension.lowercase() in setOf("jpg", "jpeg", "png", "webp", "bmp", "gif") }
            .sortedByDescending { it.lastModified() }
    }

    private fun pick(path: String) {
        val file = File(path)
        if (!file.isFile) {
            Toast.makeText(this, "找不到图片：$path", Toast.LENGTH_SHORT).show()
            return
        }
        val output = outputPath
        if (output != null) {
            File(output).parentFile?.mkdirs()
            file.copyTo(File(output), overwrite = true)
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_OK, Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, arrayListOf(file.path)))
        }
        finish()
    }

    internal companion object {
        const val EXTRA_OUTPUT_PATH = "output_path"
    }
}
