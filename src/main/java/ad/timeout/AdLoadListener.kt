/*
 * Callback pair for a single ad load: either a loaded instance arrives, or the load failed.
 */
package ad.timeout

import app.ads.AdInstance

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: AdInstance)
    fun onAdFailed()
}
