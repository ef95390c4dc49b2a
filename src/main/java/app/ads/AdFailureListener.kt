package app.ads

import app.errors.ApiError

/**
 * 广告的生命周期回调；
 */
interface AdFailureListener {
    /**
     * 广告出错时调用。
     */
    fun onAdFailed(adError: ApiError)

    /**
     * 广告被关闭时的回调。
     */
    fun onAdDismissed()
}
