// Stand-in for id.zelory.compressor (Compressor 1.x Builder API): decodes a picture file scaled
// down to fit 612x816 (keeping its shape), then re-encodes it as JPEG at the set quality and
// returns the result as a Bitmap.
package id.zelory.compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

class Compressor private constructor(private val quality: Int) {

    class Builder(context: Context) {
        private var quality = 80
        fun setQuality(quality: Int) = apply { this.quality = quality }
        fun build() = Compressor(quality)
    }

    /** The compressed picture, or null when the file can't be read as a picture. */
    fun compressToBitmap(file: File): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val scale = minOf(1f, MAX_WIDTH / bounds.outWidth, MAX_HEIGHT / bounds.outHeight)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= bounds.outWidth * scale && bounds.outHeight / (sample * 2) >= bounds.outHeight * scale) sample *= 2
        val decoded = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val w = maxOf(1, (bounds.outWidth * scale).toInt())
        val h = maxOf(1, (bounds.outHeight * scale).toInt())
        val scaled = if (decoded.width == w && decoded.height == h) decoded else Bitmap.createScaledBitmap(decoded, w, h, true)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private companion object {
        const val MAX_WIDTH = 612f
        const val MAX_HEIGHT = 816f
    }
}
