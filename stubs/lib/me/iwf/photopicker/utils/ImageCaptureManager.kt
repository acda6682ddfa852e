// Stand-in for me.iwf.photopicker (PhotoPicker): prepares a new picture file in the app's Pictures
// folder and the Intent that "takes" the photo into it. There is no camera here, so the Intent
// opens the stand-in PhotoPickerActivity, where the user hands in a picture file to be copied there.
package me.iwf.photopicker.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import me.iwf.photopicker.PhotoPickerActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageCaptureManager(private val context: Context) {

    /** Path of the file that the last dispatched Intent writes, null before the first one. */
    var currentPhotoPath: String? = null
        private set

    @Throws(IOException::class)
    fun dispatchTakePictureIntent(): Intent {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "Pictures")
        if (!dir.exists() && !dir.mkdirs()) throw IOException("cannot create $dir")
        val name = "JPEG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg"
        val file = File(dir, name)
        currentPhotoPath = file.absolutePath
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .setClass(context, PhotoPickerActivity::class.java)
            .putExtra(PhotoPickerActivity.EXTRA_OUTPUT_PATH, file.absolutePath)
    }

    /** Tells the media scanner about the new photo so galleries list it. */
    fun galleryAddPic() {
        val path = currentPhotoPath ?: return
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
    }
}
