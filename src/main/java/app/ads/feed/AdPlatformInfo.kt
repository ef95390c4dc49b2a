package app.ads.feed

/**
 * 广告平台信息类 - 存储广告平台的基本信息
 *
 * 此类用于记录广告平台标识、平台应用ID、平台广告位ID、瀑布流信息以及eCPM（千次展示价格）
 */
data class AdPlatformInfo(

    /**
     * 广告平台ID
     */
    val platformId: Int,

    /**
     * 广告平台应用ID
     */
    val platformAppId: String,

    /**
     * 广告平台广告位ID
     */
    val platformAdId: String?,

    /**
     * 瀑布流ID
     */
    val waterFallId: Int?,

    /**
     * 瀑布流广告位ID
     */
    val waterFallAdId: String?,

    /**
     * eCPM（千次展示价格）
     */
    val ecpm: Int
)
