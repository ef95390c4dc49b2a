package app.ads

import app.errors.ApiError

/**
 * 广告的生命周期回调
 */
interface AdEventListener {
    /**
     * 广告被点击后触发的回调
     */
    fun onAdClicked()

    /**
     * 广告展示后触发的回调
     */
    fun onAdShown() {}

    /**
     * 广告关闭后触发的回调
     */
    fun onAdClosed() {}

    /**
     * 广告出错时调用
     */
    fun onAdError(adError: ApiError)

    /**
     * 广告被上报数据时调用
     */
    fun onAdReported(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long, requestId: String
    )
}
