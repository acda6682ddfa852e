// Stand-in for me.iwf.photopicker (PhotoPicker): starts the stand-in picker screen
// (PhotoPickerActivity) for a result; the chosen file paths come back in the result Intent as a
// String ArrayList under KEY_SELECTED_PHOTOS.
package me.iwf.photopicker

import android.app.Activity
import android.content.Intent

object PhotoPicker {
    const val KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS"
    internal const val EXTRA_MAX_COUNT = "MAX_COUNT"

    @JvmStatic
    fun builder() = Builder()

    class Builder {
        private var photoCount = 9

        fun setPhotoCount(count: Int) = apply { photoCount = count }
        /** Stand-in: the picker shows files only, no camera tile, GIF filter or preview. */
        fun setShowCamera(show: Boolean) = this
        fun setShowGif(show: Boolean) = this
        fun setPreviewEnabled(enabled: Boolean) = this

        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, PhotoPickerActivity::class.java).putExtra(EXTRA_MAX_COUNT, photoCount),
                requestCode
            )
        }
    }
}
