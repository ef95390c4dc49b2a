// Stand-in for the countdown library Interval (com.github.liangjingkanji:Interval, package androidx.core.timer),
// which the Maven repositories here do not serve. Only the members the app calls: it counts from start to end,
// one step each period on the main thread, calls the subscribe blocks with each count and the finish blocks
// when it reaches end or is stopped; pause/resume hold and continue the count, reset starts it over.
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class Interval(
    var end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {
    var count = start
        private set

    private val subscribeList = mutableListOf<Interval.(Long) -> Unit>()
    private val finishList = mutableListOf<Interval.(Long) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var paused = false

    private val tick = object : Runnable {
        override fun run() {
            subscribeList.forEach { it(count) }
            if (count == end) {
                running = false
                finishList.forEach { it(count) }
                return
            }
            count += if (end > start) 1 else -1
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribeList.add(block)
        return this
    }

    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishList.add(block)
        return this
    }

    fun start(): Interval {
        if (running) return this
        running = true
        paused = false
        count = start
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    fun stop() {
        if (!running) return
        handler.removeCallbacks(tick)
        running = false
        paused = false
        finishList.forEach { it(count) }
    }

    fun pause() {
        if (!running || paused) return
        paused = true
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (!running || !paused) return
        paused = false
        handler.postDelayed(tick, unit.toMillis(period))
    }

    fun reset() {
        handler.removeCallbacks(tick)
        count = start
        if (running) {
            paused = false
            handler.postDelayed(tick, unit.toMillis(initialDelay))
        }
    }
}
