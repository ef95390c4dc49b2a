/*
 * Holds one ad impression: identifier, slot, platform, ad and price.
 */
package app.reward.dialog

data class AdImpression(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Int
)
