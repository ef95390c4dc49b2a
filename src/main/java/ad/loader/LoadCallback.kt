/*
 * Receives the resolved ad config, or null when resolution failed.
 */
package ad.loader

import ad.model.AdConfigBundle

interface LoadCallback {
    fun onAdLoaded(adRequest: AdConfigBundle?)
}
