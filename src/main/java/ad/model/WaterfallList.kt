/*
 * Wraps an optional chain of AdInfo2 entries with no other settings.
 */
package ad.model

data class WaterfallList(
    /** 广告配置链 */
    val waterfall: List<AdInfo2>?
)
