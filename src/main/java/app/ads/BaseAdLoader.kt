/*
 * Base class for per-platform ad loaders. preload runs a two-stage setup: first onPrepare, then
 * onInitialize, but only while FeatureFlags.isEnabled returns true. Each stage is timed and
 * logged. When requiresMainThread returns true, each stage is posted to the main looper through
 * the companion helpers instead of running inline. The isPrepared and isInitialized flags stop a
 * stage from running again on later preload calls. createAd then maps a request's modelId to one
 * of the subclass factory methods.
 */
package app.ads

import logging.AppLogger
import app.ads.stubTwo.StrategyManager
import Eccc3ccE803.FeatureFlags
import app.manager.AdPreloader
import app.util2.StringTable
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Subclasses must supply adType, onInitialize and the ad factories; onPrepare, onReleased and
 * requiresMainThread are optional overrides.
 */
abstract class BaseAdLoader {
    @JvmField
    var isInitialized = false
    @JvmField
    var isPrepared = false

    fun preload(context: Context) {
        val logger = AppLogger
        logger.withTag(StringTable.decode("", "")).log(
            StringTable.decode("", "") + this.javaClass.javaClass.simpleName + StringTable.decode("", "")
        )

        // 预处理流程：需要主线程时切换到主线程执行，否则直接在当前线程执行。
        if (!isPrepared) {
            // When true, onPrepare runs later on the main thread, and preload returns without
            // waiting for it.
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post {
                    initOnCurrentThread(this, context)
                }
            } else {
                // elapsedRealtime is monotonic, so the logged duration is not affected by
                // wall-clock changes.
                val timeStart = SystemClock.elapsedRealtime()
                onPrepare(context)
                val timeEnd = SystemClock.elapsedRealtime()
                logger.withTag(StringTable.decode("", "")).log(
                    StringTable.decode("", "") + adType + StringTable.decode("", "") + (timeEnd - timeStart) + StringTable.decode("", "")
                )
            }
            // Set as soon as the work has run or been posted, so later preload calls skip this
            // stage.
            isPrepared = true
        }

        // SDK 初始化逻辑：仅在开关开启时执行，执行后不再重复
        if (!isInitialized) {
            // This runs on every preload call until isInitialized becomes true, including calls
            // made while the feature flag is off.
            AdPreloader.getInstance().preload()
            if (FeatureFlags.isEnabled()) {
                if (requiresMainThread()) {
                    Handler(Looper.getMainLooper()).post { initOnMainThread(this, context) }
                } else {
                    val timeStart = SystemClock.elapsedRealtime()
                    onInitialize(context)
                    val threadName = Thread.currentThread()
                    val isOnMainThread = (Thread.currentThread() == Looper.getMainLooper().thread)
                    val timeEnd = SystemClock.elapsedRealtime()
                    logger.withTag(StringTable.decode("", "")).log(
                        StringTable.decode("", "") + adType + StringTable.decode("", "") + threadName + StringTable.decode("", "") + (timeEnd - timeStart) + StringTable.decode(
                            "", ""
                        )
                    )
                }

                // Only reached when the flag is enabled, so while the flag is off each later
                // preload call enters this block again.
                isInitialized = true
            }
        }
    }

    /**
     * Returns the platform name that StrategyManager holds for this loader's adType; the result
     * may be null.
     */
    fun getCacheKey(): String? {
        return StrategyManager.getInstanceLazy().getPlatformName(adType)
    }

    open fun onPrepare(context: Context) {}

    abstract fun onInitialize(context: Context)

    open fun onReleased() {
    }

    /**
     * onPrepare/onInitialize 是否需要切换到主线程执行。
     */
    open fun requiresMainThread(): Boolean = false

    fun isPreparedState(): Boolean = isPrepared

    fun isInitializedState(): Boolean = isInitialized

    /**
     * 按广告模型 ID 分发到对应的创建方法，未知的模型返回 null。
     */
    fun createAd(adInfo: AdSlotRequest): AdInstance? {
        // Example: modelId 300 goes to createRewardedAd. Any value other than 100, 200, 300, 400,
        // 500 or 600 gives null.
        return when (adInfo.modelId) {
            100 -> createBannerAd(adInfo)

            200 -> createInterstitialAd(adInfo)

            300 -> createRewardedAd(adInfo)

            400 -> createNativeAd(adInfo)

            500 -> createAppOpenAd(adInfo)

            600 -> createSplashAd(adInfo)

            else -> null
        }

    }

    abstract fun createSplashAd(adInfo: AdSlotRequest): AdInstance

    abstract fun createAppOpenAd(adInfo: AdSlotRequest): AdInstance

    abstract fun createOtherAd(adInfo: AdSlotRequest): AdInstance

    abstract fun createRewardedAd(adInfo: AdSlotRequest): AdInstance

    abstract fun createExtraAd(adInfo: AdSlotRequest): AdInstance

    abstract fun createInterstitialAd(adInfo: AdSlotRequest): AdInstance

    abstract fun createNativeAd(adInfo: AdSlotRequest): AdInstance

    abstract fun createBannerAd(adInfo: AdSlotRequest): AdInstance

    /**
     * Platform identifier of this loader; it appears in the timing logs and is the lookup key in
     * getCacheKey.
     */
    abstract val adType: Int

    companion object {
        /**
         * Times onPrepare for the main-thread path of preload; it runs inside the posted Runnable.
         */
        private fun initOnCurrentThread(loader: BaseAdLoader, context: Context) {
            val timeStart = SystemClock.elapsedRealtime()
            loader.onPrepare(context)
            val timeEnd = SystemClock.elapsedRealtime()
            AppLogger.withTag(StringTable.decode("", "")).log(
                StringTable.decode("", "") + (loader.adType) + StringTable.decode("", "") + (timeEnd - timeStart) + StringTable.decode(
                    "", ""
                )
            )
        }

        /**
         * Times onInitialize for the main-thread path of preload; isInitialized is already true by
         * the time this runs.
         */
        private fun initOnMainThread(loader: BaseAdLoader, context: Context) {
            val timeStart = SystemClock.elapsedRealtime()
            loader.onInitialize(context)
            val timeEnd = SystemClock.elapsedRealtime()
            AppLogger.withTag(StringTable.decode("", "")).log(
                StringTable.decode("", "") + (loader.adType) + StringTable.decode("", "") + (timeEnd - timeStart) + StringTable.decode(
                    "", ""
                )
            )
        }
    }
}
