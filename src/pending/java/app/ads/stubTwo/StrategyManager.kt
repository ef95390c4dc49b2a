package app.ads.stubTwo

import logging.AppLogger

import ad.model.AdConfigBundle
import ad.model.AdConfigJson
import app.ads.AdWorkshopCache
import app.prefs.PreferenceStore
import app.util2.StringObfuscatorTwo

class StrategyManager {
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StrategyManager() }
        val instance: StrategyManager by instanceLazy
    }

    private val storageKey = StringObfuscatorTwo.restore("", "")
    private var strategyConfig: AdConfigBundle? = null
    private var defaultConfig: AdConfigBundle? = null

    fun getPlatformName(platformCode: Int): String? {
        val strategy = resolveConfig()
        val result = strategy?.platformInfo?.get(platformCode)
        AppLogger.withTag(StringObfuscatorTwo.restore("", "")).i(StringObfuscatorTwo.restore("", "") + result)
        return result
    }

    // Saved strategy first (unless local-only), then the default strategy from the cluster config
    private fun resolveConfig(): AdConfigBundle? {
        if (!DisplayUtils.config.localOnly) {
            if (strategyConfig != null) {
                loadPlatforms(strategyConfig!!.contents)
                return strategyConfig
            }
            val saved = PreferenceStore.getInstance().getString(storageKey, "")
            if (!saved.isNullOrEmpty()) {
                strategyConfig = AdConfigJson.fromJson(saved)
                loadPlatforms(strategyConfig?.contents)
                AppLogger.withTag(StringObfuscatorTwo.restore("", "")).i(StringObfuscatorTwo.restore("", "") + strategyConfig)
                return strategyConfig
            }
        }
        if (defaultConfig != null) {
            return defaultConfig
        }
        val defJson = DisplayUtils.config.clusterConfig.strategyJson
        if (!defJson.isNullOrEmpty()) {
            defaultConfig = AdConfigJson.fromJson(defJson)
            loadPlatforms(defaultConfig?.contents)
            AppLogger.withTag(StringObfuscatorTwo.restore("", "")).i(StringObfuscatorTwo.restore("", "") + defaultConfig)
            return defaultConfig
        }
        return null
    }

    private fun loadPlatforms(config: List<Int>?) {
        config?.forEach { platformId ->
            val platform = AdWorkshopCache.getContentWorkshop(platformId)
            if (platform == null) {
                AppLogger.withTag(StringObfuscatorTwo.restore("", "")).logError(StringObfuscatorTwo.restore("", "") + platformId)
                return@forEach
            } else if (!platform.isDone() || !platform.isDone()) {
                AppLogger.withTag(StringObfuscatorTwo.restore("", "")).logError(StringObfuscatorTwo.restore("", "") + platformId)
                val ctx = DisplayUtils.appContext!!
                platform.init(ctx)
            }
        }
    }

    fun setStrategy(strategy: String) {
        val config = AdConfigJson.fromJson(strategy)
        if (config != null) {
            strategyConfig = config
            loadPlatforms(config.contents)
            PreferenceStore.getInstance().putString(storageKey, strategy)
            AppLogger.withTag(StringObfuscatorTwo.restore("", "")).i(StringObfuscatorTwo.restore("", "") + strategy)
        } else {
            AppLogger.withTag(StringObfuscatorTwo.restore("", "")).logError(StringObfuscatorTwo.restore("", ""))
        }
    }
}
