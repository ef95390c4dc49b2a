/*
 * Holds one ad event's fields, each nullable so partial records fit.
 */
package FentaZa

data class AdEvent(
        val uuid: String?,
        val slotId: Int?,
        val platformId: Int?,
        val adId: String?,
        val price: Long?,
        val adActivityTime: Long?
)
