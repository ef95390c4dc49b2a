package app.ads.stubTwo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import Eccc3ccE803.FeatureFlags
import logging.AppLogger
import app.manager.AdPreloader
import app.util2.StringTable.StringDecoder

/** Two-phase initialization for startup tasks.
 *  - onPrepare(): posted to the main thread on the first initialize() call
 *  - onDeferredInit(): posted to the main thread once canDeferInit() returns true */
abstract class StartupTask {
    var initialized = false
        private set
    var deferredInitialized = false
        private set

    // Deferral gate: called by initialize() before posting onDeferredInit
    fun canDeferInit(): Boolean {
        AdPreloader.getInstance().preload()
        return FeatureFlags.isDeferredInitEnabled()
    }

    /** Returns the strategy manager's name for this task's platform */
    fun getStorageKey(): String? {
        return StrategyManager.getInstanceLazy().getPlatformName(getPlatformId())
    }

    fun initialize(context: Context) {
        if (!initialized) {
            val start = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post { onPrepare(context) }
            AppLogger.log(getTag() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
            initialized = true
        }
        if (!deferredInitialized && canDeferInit()) {
            val start = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post { onDeferredInit(context) }
            AppLogger.log(getTag() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
            deferredInitialized = true
        }
    }

    /** Posted to the main thread the first time initialize() runs; does nothing by default */
    open fun onPrepare(mainContext: Context) {}
    abstract fun getPlatformId(): Int
    /** Posted to the main thread once canDeferInit() allows it */
    abstract fun onDeferredInit(mainContext: Context)
    abstract fun getTag(): String
}
