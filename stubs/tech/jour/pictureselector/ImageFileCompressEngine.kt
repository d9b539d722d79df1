// Stand-in for tech.jour.pictureselector's ImageFileCompressEngine: PictureSelector's
// CompressFileEngine. A picture larger than 1920 px on its long side is scaled down into a JPEG in
// the cache; smaller ones, and any that can't be read, are handed back as they are (null path).
package tech.jour.pictureselector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

class ImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        val appContext = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        Thread({
            for (uri in source) {
                val result = try {
                    scaleDown(appContext, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // PictureSelector matches the key with the media's path: a content URI as it is,
                // a file by its path.
                val key = if (uri.scheme == "content") uri.toString() else uri.path
                main.post { call?.onCallback(key, result) }
            }
        }, "image-compress").start()
    }

    /** The path of the scaled-down copy, or null when the picture is kept as it is. */
    private fun scaleDown(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } ?: return null
        val longSide = maxOf(bounds.outWidth, bounds.outHeight)
        if (longSide <= MAX_SIDE) return null
        var sample = 1
        while (longSide / (sample * 2) >= MAX_SIDE) sample *= 2
        val decoded = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val scale = MAX_SIDE.toFloat() / maxOf(decoded.width, decoded.height)
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(
                decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true
            ).also { if (it !== decoded) decoded.recycle() }
        } else decoded
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}_${uri.hashCode()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return file.absolutePath
    }

    private companion object {
        const val MAX_SIDE = 1920
        const val QUALITY = 85
    }
}
