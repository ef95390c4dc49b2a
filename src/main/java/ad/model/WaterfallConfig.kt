/*
 * Holds a bidding timeout and an optional chain of AdInfo2 entries.
 */
package ad.model

data class WaterfallConfig(
    /** 竞价超时 */
    val biddingTime: Int,
    /** 广告配置链 */
    val waterfall: List<AdInfo2>?
)
