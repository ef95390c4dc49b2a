package app.ads

import ad.loader.AdConfigStore
import ad.model.AdConfigBundle
import ad.model.AdInfo2
import ad.model.AdSlotConfig
import ad.model.ParallelConfig
import app.ads.stubTwo.StrategyManager

/** The strategy's JSON keys are hidden strings, so the tests put the parsed strategy in place directly. */
object TestStrategy {
    fun put(bundle: AdConfigBundle?) = StrategyManager::class.java.getDeclaredField("strategyConfig")
        .apply { isAccessible = true }.set(StrategyManager.getInstanceLazy(), bundle)

    /** Drops the strategy load the slot store keeps from an earlier test, so the next load reads the one put in place. */
    fun dropSlotLoad() = AdConfigStore::class.java.getDeclaredField("loader").apply { isAccessible = true }
        .set(AdConfigStore.instance, null)

    /** A slot served by one ad of [platform]. */
    fun slot(slotId: Int, platform: Int, adId: String, model: String, price: Int) =
        AdSlotConfig(slotId, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdInfo2(platform, adId, model, price, 1))), null)
}
