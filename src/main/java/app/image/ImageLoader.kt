/*
 * Loads images into views for an image-engine interface by building Coil requests and enqueuing
 * them on the context's image loader. Every load method first checks NetworkUtils.isConnected and
 * returns without loading when it is false, so the view keeps whatever it already shows. The
 * album-cover and grid loaders also set center-crop scaling and fixed decode sizes, with memory
 * caching enabled. Pausing and resuming do nothing, so requests are never throttled here.
 */
package app.image

import coil.transform.RoundedCornersTransformation as RewardAdapter
import com.luck.picture.lib.engine.ImageEngine as AdEventBuilder
import android.content.Context
import android.widget.ImageView
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

class ImageLoader : AdEventBuilder {
    override fun pauseRequests(context: Context?) {
        // No-op
    }

    /**
     * Only URL and target are set, so Coil chooses the size from the view.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!NetworkUtils.isConnected(context)) {
            return
        }

        val requestBuilder = ImageRequest.Builder(context)
        requestBuilder.data(url)
        val request = requestBuilder
            .target(imageView)
            .build()

        context.imageLoader.enqueue(request)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!NetworkUtils.isConnected(context)) {
            return
        }

        // The same 8f value goes to all four corners, giving evenly rounded covers.
        val radius = 8f
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val requestBuilder = ImageRequest.Builder(context)
        requestBuilder.data(url)
        val finalRequest = requestBuilder
            .transformations(RewardAdapter(radius, radius, radius, radius))
            .size(180, 180)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .target(imageView)
            .build()

        context.imageLoader.enqueue(finalRequest)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!NetworkUtils.isConnected(context)) {
            return
        }

        // Scale type is set on the view before enqueuing, so even a late-arriving image is drawn
        // center-cropped.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val requestBuilder = ImageRequest.Builder(context)
        requestBuilder.data(url)
        val finalRequest = requestBuilder
            .size(270, 270)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .target(imageView)
            .build()

        context.imageLoader.enqueue(finalRequest)
    }

    override fun loadImage(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (context == null || !NetworkUtils.isConnected(context)) {
            return
        }

        if (context != null) {
            val requestBuilder = ImageRequest.Builder(context)
            // A size is set only when both limits are positive; for example 0 by 300 sets none and
            // Coil sizes from the view.
            if (maxWidth > 0 && maxHeight > 0) {
                requestBuilder.size(maxWidth, maxHeight)
            }
            // Without a view, the request gets neither data nor target but is still built and
            // enqueued.
            if (imageView != null) {
                requestBuilder.data(url)
                requestBuilder.target(imageView)
            }
            val request = requestBuilder.build()
            context.imageLoader.enqueue(request)
        }
    }

    override fun resumeRequests(context: Context?) {
        // No-op
    }
}
