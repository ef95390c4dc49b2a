package ad.model

/** Ad configuration: platform info keyed by id, content ids and the per-slot settings. */
data class AdConfigBundle(
    val platformInfo: Map<Int, String>?,
    val contents: List<Int>?,
    val adList: List<AdSlotConfig?>?
)
