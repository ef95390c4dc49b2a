package app.image

import transforms.RewardAdapter
import imageloading.AdEventBuilder
import android.content.Context
import android.widget.ImageView
import imagecache.CacheStrategy
import imageloaders.ImageRequests
import imagerequest.ImageRequest
import netutils.NetworkUtils

class ImageLoader : AdEventBuilder {
    override fun initialize(context: Context?) {
        // No-op
    }

    override fun load(context: Context, url: String, imageView: ImageView) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }

        val requestBuilder = ImageRequest.ImageRequestBuilder(context)
        requestBuilder.data = url
        val request = requestBuilder
            .into(imageView)
            .build()

        ImageRequests.get(context).load(request)
    }

    override fun loadRounded(context: Context, url: String, imageView: ImageView) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }

        val radius = 8f
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val requestBuilder = ImageRequest.ImageRequestBuilder(context)
        requestBuilder.data = url
        val finalRequest = requestBuilder
            .transform(RewardAdapter(radius, radius, radius, radius))
            .size(180, 180)
            .cacheStrategy(CacheStrategy.Mode.STANDARD)
            .into(imageView)
            .build()

        ImageRequests.get(context).load(finalRequest)
    }

    override fun loadLarge(context: Context, url: String, imageView: ImageView) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val requestBuilder = ImageRequest.ImageRequestBuilder(context)
        requestBuilder.data = url
        val finalRequest = requestBuilder
            .size(270, 270)
            .cacheStrategy(CacheStrategy.Mode.STANDARD)
            .into(imageView)
            .build()

        ImageRequests.get(context).load(finalRequest)
    }

    override fun loadSized(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }

        if (context != null) {
            val requestBuilder = ImageRequest.ImageRequestBuilder(context)
            if (maxWidth > 0 && maxHeight > 0) {
                requestBuilder.size(maxWidth, maxHeight)
            }
            if (imageView != null) {
                requestBuilder.data = url
                requestBuilder.into(imageView)
            }
            val request = requestBuilder.build()
            ImageRequests.get(context).load(request)
        }
    }

    override fun release(context: Context?) {
        // No-op
    }
}
