package ad.loader

import ad.model.AdSlotConfig

/**
 * Holds the one strategy load: callers wait on it through [load] and read a slot with [getSlot].
 * A failed load is dropped, so the next [load] tries again.
 */
class AdConfigStore private constructor() {

    private var loader: AdRequestLoader? = null

    @Synchronized
    fun load(callback: LoadCallback) {
        var current = loader
        if (current == null || current.state == AdRequestLoader.STATE_FAILED) {
            current = AdRequestLoader()
            loader = current
        }
        if (current.state == AdRequestLoader.STATE_LOADED) {
            callback.onAdLoaded(current.adRequest)
        } else {
            current.addCallback(callback)
        }
    }

    fun getSlot(slotId: Int): AdSlotConfig? {
        return loader?.adRequest?.adList?.find { it?.slotId == slotId }
    }

    companion object {
        val instance: AdConfigStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdConfigStore() }
    }
}
