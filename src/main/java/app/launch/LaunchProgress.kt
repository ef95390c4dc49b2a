/*
 * Drives a 0 to 100 progress value on the main looper and reports it to an optional
 * ProgressCallback. With progress shown, start() advances the value one step every 30 ms toward a
 * cap that begins at 78 and rises by one every 500 ms, up to 98. finish() lifts the cap to 100 so
 * the steps can reach the end. Without progress, a single report of 100 arrives after 10 s, or at
 * once on finish(). cancel() removes all pending messages.
 */
package app.launch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import logging.AppLogger
import app.util2.StringDecoder

class LaunchProgress(
    val context: Context,
    val launchProgressCallback: ProgressCallback?
) {
    private val startPhaseMs = 210L
    private val finishPhaseMs = 240L
    private val stepMs: Long = 30
    private val slowStepMs: Long = 500
    private val timeoutMs: Long = 10000
    val maxProgress = 100
    val baseProgress = 22

    private var progress = 0
    private var displayedProgress = 0
    /**
     * Read on every step, so a change from finish() takes effect on the next tick.
     */
    var progressCap = maxProgress - baseProgress
    var showProgress = true

    private val msgProgress = 1
    private val msgTimeout = 3
    private val msgSlowTick = 4
    /**
     * Bound to the main looper, so the callback always runs on the main thread.
     */
    private val handler by lazy { ProgressHandler(Looper.getMainLooper()) }

    fun start(needProgress: Boolean) {
        showProgress = needProgress
        if (needProgress) {
            handler.sendEmptyMessage(msgProgress)
            handler.sendEmptyMessageDelayed(msgSlowTick, slowStepMs)
        } else {
            handler.sendEmptyMessageDelayed(msgTimeout, timeoutMs)
        }
    }

    fun finish() {
        if (!showProgress) {
            handler.removeMessages(msgTimeout)
            // Replacing the delayed timeout means 100 is reported once, now rather than after 10
            // s.
            handler.sendMessage(handler.obtainMessage(msgTimeout))
        } else {
            progressCap = maxProgress
            handler.removeMessages(msgSlowTick)
        }
    }

    fun cancel() {
        AppLogger.log(StringDecoder.decode("", ""))
        handler.removeMessages(msgProgress)
        handler.removeMessages(msgTimeout)
        handler.removeMessages(msgSlowTick)
    }

    // Progress advances one step per tick up to the current cap; the cap itself
    // creeps upward on slow ticks until finish() raises it to the maximum.
    private inner class ProgressHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                msgProgress -> {
                    launchProgressCallback?.onProgress(progress)
                    val builder = StringBuilder()
                    builder.append(StringDecoder.decode("", ""))
                    IntAppender.appendIntKeyed(builder, progress, "", "")
                    IntAppender.appendIntKeyed(builder, maxProgress, "", "")
                    AppLogger.log(builder.append(progressCap).toString())
                    // Once progress reaches 100 the loop stops rescheduling. Below the cap it
                    // keeps polling every 30 ms; for example, with a cap of 78 it stalls at 78.
                    if (progress < maxProgress) {
                        if (progress < progressCap) {
                            progress++
                        }
                        sendMessageDelayed(obtainMessage(msgProgress), stepMs)
                    }
                }

                msgTimeout -> launchProgressCallback?.onProgress(maxProgress)

                msgSlowTick -> {
                    // The cap stops at 98: at 97 it increments to 98, and then the check fails.
                    if (progressCap < maxProgress - 2) {
                        progressCap++
                        sendMessageDelayed(obtainMessage(msgSlowTick), slowStepMs)
                    }
                }
            }
        }
    }
}
