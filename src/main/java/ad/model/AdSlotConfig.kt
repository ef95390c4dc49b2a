package ad.model

/** Configuration of a single ad slot. */
data class AdSlotConfig(
    val slotId: Int,
    val slotName: String,
    val enable: Int,
    val globalTime: Int,
    val biddingAD: WaterfallConfig?,
    val priceAD: ParallelConfig?,
    val bottomAD: WaterfallList?
)
