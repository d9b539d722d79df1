// Stand-in for tech.jour.pictureselector's CoilEngine: PictureSelector's ImageEngine, loading the
// selector's pictures through Coil.
package tech.jour.pictureselector

import android.content.Context
import android.widget.ImageView
import coil.load
import coil.size.Scale
import com.luck.picture.lib.engine.ImageEngine

class CoilEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        imageView.load(url) {
            if (maxWidth > 0 && maxHeight > 0) size(maxWidth, maxHeight)
        }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) {
            size(THUMBNAIL_SIZE)
            scale(Scale.FILL)
        }
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.load(url) {
            size(THUMBNAIL_SIZE)
            scale(Scale.FILL)
        }
    }

    // Coil has no paused state: requests just go on.
    override fun pauseRequests(context: Context) = Unit

    override fun resumeRequests(context: Context) = Unit

    private companion object {
        const val THUMBNAIL_SIZE = 200
    }
}
