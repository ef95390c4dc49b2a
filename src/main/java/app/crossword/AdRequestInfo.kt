package app.crossword

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock

/**
 * One dot of [LoadingDrawable]: slides to and fro between the drawable's inner edges ([left] from each side).
 * [x] is where it starts; [alpha] is how far (ms) into its run it starts.
 */
class AdRequestInfo {
    var x: Float = 0f
    var alpha: Int = 0
    var left: Float = 0f
    var radius: Float = 0f

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val startTime = SystemClock.uptimeMillis()
    private val period = 2000L

    fun draw(canvas: Canvas) {
        val from = left + radius
        val to = canvas.width - left - radius
        if (to <= from) return
        val time = (SystemClock.uptimeMillis() - startTime + alpha) % period
        val half = period / 2f
        val fraction = if (time < half) time / half else (period - time) / half
        val start = x.coerceIn(from, to)
        var position = start + fraction * (to - from)
        if (position > to) position = to - (position - to)
        canvas.drawCircle(position, canvas.height / 2f, radius, paint)
    }
}
