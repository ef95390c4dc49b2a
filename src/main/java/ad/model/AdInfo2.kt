/*
 * Immutable record of an ad's platform, id, model, price and enable flag.
 */
package ad.model

data class AdInfo2(
    val platformId: Int,
    val adId: String,
    val model: String,
    val price: Int,
    val enable: Int
)
