/*
 * Holds the position, slot, transaction and page codes for one tracked page.
 */
package RalbeTec

data class PageTrackData(
    val bucPositionId: Int,
    val feedSlotId: String?,
    val adSlotId: String?,
    val transactionType: Int,
    val pageCode: Int,
    val prePageCode: Int
)
