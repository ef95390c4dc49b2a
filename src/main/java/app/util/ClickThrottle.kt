/*
 * Gates repeated clicks with one shared timestamp: each method accepts a click only after enough
 * time since the last accepted one, then records it.
 */
package app.util

import kotlin.math.abs

object ClickThrottle {
    private var lastClickTime: Long = 0
    const val INTERVAL_MS = 500L

    fun tryClick(): Boolean {
        val now = System.currentTimeMillis()
        val diff = abs(now - lastClickTime)

        return if (diff > INTERVAL_MS) {
            lastClickTime = now
            true
        } else {
            false
        }
    }

    fun tryClickAndRecord(): Boolean {
        val now = System.currentTimeMillis()
        // Unlike tryClick, a gap of exactly 500 ms is accepted here.
        if (abs(now - lastClickTime) < INTERVAL_MS) return false
        lastClickTime = now
        return true
    }
}
