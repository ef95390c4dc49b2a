/*
 * Base for startup work that runs in two phases, each timed and logged with the task's priority:
 * onAttach once on the first init call, then onDeferredInit once a feature flag is enabled.
 * Subclasses supply the priority and both phase bodies, and can move both phases to the main
 * thread, where they are posted through a Handler. Later init calls retry the deferred phase until
 * it has run.
 */
package app.startup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.ads.stubTwo.StrategyManager
import Eccc3ccE803.FeatureFlags
import logging.AppLogger
import app.manager.AdPreloader
import app.util2.StringTable.StringDecoder

/**
 * 启动任务基类
 *
 * 分为两个阶段：
 * - onAttach: 首次调用 init 时执行
 * - onDeferredInit: 仅在功能开关开启时执行，完成后不再重复
 */
abstract class StartupTask {

    /**
     * Set once the core phase has been run or posted, not when it finishes, so a posted onAttach
     * may still be pending while this is true.
     */
    private var coreInitDone = false
    /**
     * Exposed through isDeferredInitDone; it flips only after the deferred phase has been run or
     * posted.
     */
    private var deferredInitDone = false

    /**
     * Also used as the key for getName's platform lookup and in every timing log.
     */
    abstract fun getPriority(): Int

    open fun onAttach(context: Context) {}

    abstract fun onDeferredInit(context: Context)

    // 为 true 时，两个阶段都投递到主线程执行
    open fun isMainThreadRequired(): Boolean = false

     /**
      * Resolves the name through StrategyManager by this task's priority; the result may be null.
      */
     fun getName(): String? {
        return StrategyManager.getInstanceLazy().getPlatformName(getPriority())
    }


     fun init(context: Context) {
        if(!coreInitDone){
            if (isMainThreadRequired()) {
                // Both phases post to the same main Looper in order, so the core phase still runs
                // before the deferred one.
                Handler(Looper.getMainLooper()).post {
                    doCoreInit(this,context)
                }
            } else {
                // Runs inline on the caller's thread and measures with elapsedRealtime, which
                // wall-clock changes do not affect.
                val startTime = SystemClock.elapsedRealtime()
                onAttach(context)
                AppLogger.withTag(StringDecoder.decode("", "")).log(
                    StringDecoder.decode("", "") + getPriority() +
                            StringDecoder.decode("", "") +
                            (
                                    SystemClock.elapsedRealtime() - startTime
                            ) + StringDecoder.decode("", "")
                )
            }
            coreInitDone = true
        }

        if(!deferredInitDone){
            // Called on every init until the deferred phase has run, including while the flag is
            // off.
            AdPreloader.getInstance().preload()
            if (FeatureFlags.isEnabled()) {
                if (isMainThreadRequired()) {
                    Handler(Looper.getMainLooper()).post {
                        doDeferredInit(this, context)
                    }
                } else {
                    val startTime = SystemClock.elapsedRealtime()
                    onDeferredInit(context)
                    AppLogger.withTag(StringDecoder.decode("", "")).log(
                        StringDecoder.decode("", "") + getPriority() +
                                StringDecoder.decode("", "") + (
                                SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode("", "")
                    )
                }
                // Set only inside the flag check, so while the flag is off, each later init call
                // retries this phase.
                deferredInitDone = true
            }


        }
    }

    val isDeferredInitDone: Boolean
        get() = deferredInitDone

    val isCoreInitDone: Boolean
        get() = coreInitDone

    companion object {
        /**
         * Bodies for the posted main-thread path; timing starts inside them, so the logged time
         * covers the phase itself and not the wait in the message queue.
         */
        @JvmStatic
        private fun doCoreInit(task: StartupTask, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            task.onAttach(context)
            AppLogger.withTag(StringDecoder.decode("", "")).log(
                StringDecoder.decode("", "") + task.getPriority() +
                        StringDecoder.decode("", "") + (
                        SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode("", "")
            )
        }

        /**
         * Same timing and logging as doCoreInit, applied to the deferred phase.
         */
        @JvmStatic
        private fun doDeferredInit(task: StartupTask, context: Context) {
            val startTime = SystemClock.elapsedRealtime()
            task.onDeferredInit(context)
            AppLogger.withTag(StringDecoder.decode("", "")).log(
                StringDecoder.decode("", "") + task.getPriority() +
                        StringDecoder.decode("", "") + (
                        SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode("", "")
            )
        }
    }
}
