/*
 * Process-wide registry of loaders and startup tasks keyed by platform id, stored in
 * ConcurrentHashMaps; getters return null for ids that were never registered.
 */
package app.ads

import app.startup.StartupTask
import java.util.concurrent.ConcurrentHashMap

object AdWorkshopCache {
    @JvmField
    val adWorkshops = ConcurrentHashMap<Int, BaseAdLoader>()
    @JvmField
    val contentWorkshops = ConcurrentHashMap<Int, StartupTask>()

    fun putContentWorkshop(platformId: Int, contentWorkshop: StartupTask) {
        if (!contentWorkshops.containsKey(platformId)) {
            contentWorkshops[platformId] = contentWorkshop
        }
    }

    /**
     * A second registration for an id is ignored, so the first loader stays.
     */
    fun putAdWorkshop(platformId: Int, adWorkshop: BaseAdLoader) {
        if (!adWorkshops.containsKey(platformId)) {
            adWorkshops[platformId] = adWorkshop
        }
    }

    /**
     * Calls onReleased on the loaders for 1002, then 1001, skipping either if absent.
     */
    fun preloadAds() {
        adWorkshops[1002]?.onReleased()
        adWorkshops[1001]?.onReleased()
    }

    /**
     * platformId must be non-null, because ConcurrentHashMap.get throws NullPointerException on a
     * null key.
     */
    fun getContentWorkshop(platformId: Int?): StartupTask? {
        return contentWorkshops[platformId]
    }

    fun getAdWorkshop(platformId: Int?): BaseAdLoader? {
        return adWorkshops[platformId]
    }
}
