package ad.model

/** Configuration of a single ad slot. */
data class AdSlotConfig(
    val slotId: Int,
    val slotName: String,
    val enable: Int,
    val globalTime: Int,
    val biddingAd: WaterfallConfig?,
    val priceAd: ParallelConfig?,
    val bottomAd: WaterfallList?
)
