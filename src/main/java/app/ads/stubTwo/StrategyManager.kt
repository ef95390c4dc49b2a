/*
 * Holds the ad strategy through a lazily created shared instance. setStrategy parses and persists
 * strategy JSON. resolveConfig returns the active bundle by checking memory, then saved
 * preferences, then the cluster config's default JSON. Whenever a bundle is adopted, its listed
 * platform ids are looked up in AdWorkshopCache, and any platform not fully initialised is
 * initialised.
 */
package app.ads.stubTwo

import logging.AppLogger

import ad.model.AdConfigBundle
import ad.model.AdConfigJson
import app.ads.AdWorkshopCache
import app.prefs.PreferenceStore
import app.util2.StringDecoder

class StrategyManager {
    companion object {
        /**
         * SYNCHRONIZED makes concurrent first callers receive the same instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StrategyManager() }

        @JvmStatic
        fun getInstanceLazy(): StrategyManager = instanceLazy.value
    }

    private val storageKey = StringDecoder.decode("", "")
    private var strategyConfig: AdConfigBundle? = null
    private var defaultConfig: AdConfigBundle? = null

    /**
     * Returns null when no bundle resolves or its platformInfo lacks the code.
     */
    fun getPlatformName(platformCode: Int): String? {
        val strategy = resolveConfig()
        val result = strategy?.platformInfo?.get(platformCode)
        AppLogger.withTag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + result)
        return result
    }

    // Saved strategy first (unless local-only), then the default strategy from the cluster config
    fun resolveConfig(): AdConfigBundle? {
        // With localOnly set, both in-memory and saved strategies are skipped and only the default
        // applies, even after setStrategy was called.
        if (!DisplayUtils.getConfig().localOnly) {
            if (strategyConfig != null) {
                // Platform initialisation re-runs on every call while a strategy is cached, so a
                // platform registered after the first call is initialised on a later one.
                loadPlatforms(strategyConfig!!.contents)
                return strategyConfig
            }
            val saved = PreferenceStore.getInstance().getString(storageKey, "")
            if (!saved.isNullOrEmpty()) {
                // If fromJson returns null, null is returned here and the default is not tried on
                // this call.
                strategyConfig = AdConfigJson.fromJson(saved)
                loadPlatforms(strategyConfig?.contents)
                AppLogger.withTag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + strategyConfig)
                return strategyConfig
            }
        }
        // Unlike the strategy path, a cached default returns without re-running loadPlatforms.
        if (defaultConfig != null) {
            return defaultConfig
        }
        val defJson = DisplayUtils.getConfig().strategyJson
        if (!defJson.isNullOrEmpty()) {
            defaultConfig = AdConfigJson.fromJson(defJson)
            loadPlatforms(defaultConfig?.contents)
            AppLogger.withTag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + defaultConfig)
            return defaultConfig
        }
        return null
    }

    /**
     * Unregistered ids are logged and skipped. Registered ones missing either init flag are
     * initialised, which needs appContext to be non-null, or the !! throws.
     */
    private fun loadPlatforms(config: List<Int>?) {
        config?.forEach { platformId ->
            val platform = AdWorkshopCache.getContentWorkshop(platformId)
            if (platform == null) {
                AppLogger.withTag(StringDecoder.decode("", "")).logError(StringDecoder.decode("", "") + platformId)
                return@forEach
            } else if (!platform.isDeferredInitDone || !platform.isCoreInitDone) {
                AppLogger.withTag(StringDecoder.decode("", "")).logError(StringDecoder.decode("", "") + platformId)
                val ctx = DisplayUtils.appContext!!
                platform.init(ctx)
            }
        }
    }

    fun setStrategy(strategy: String) {
        val config = AdConfigJson.fromJson(strategy)
        // On a parse failure, the previous strategy and the persisted string stay unchanged.
        if (config != null) {
            strategyConfig = config
            loadPlatforms(config.contents)
            // Persisting the raw string lets resolveConfig restore it after memory is cleared.
            PreferenceStore.getInstance().putString(storageKey, strategy)
            AppLogger.withTag(StringDecoder.decode("", "")).i(StringDecoder.decode("", "") + strategy)
        } else {
            AppLogger.withTag(StringDecoder.decode("", "")).logError(StringDecoder.decode("", ""))
        }
    }
}
