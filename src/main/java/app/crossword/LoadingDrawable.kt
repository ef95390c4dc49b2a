/*
 * Draws an animated loading indicator. Each frame draws a bitmap resource, then a rounded
 * rectangle inset by the padding, then the bars, which are built once from the first canvas. While
 * running, each draw posts a message to the handler 16 ms later, and the handler invalidates the
 * drawable to trigger the next draw. start() begins this loop and stop() ends it after the next
 * frame.
 */
package app.crossword

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import app.adapters.ResourceIds
import app.util2.StringTable.StringDecoder

class LoadingDrawable(val context: Context) : Drawable(), Animatable {

    private val paint: Paint = Paint()

    /**
     * Filled lazily on the first draw and never cleared, so the bar positions keep the width of
     * the first canvas.
     */
    private val bars: MutableList<AdRequestInfo> = mutableListOf()

    private var radius: Float = context.resources.getDimension(ResourceIds.loading_radius)
    private var padding: Float = context.resources.getDimension(ResourceIds.loading_padding)

    private val delayMillis: Int = 16

    private var running = false

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // parseColor throws if the decoded text is not a valid color.
        paint.color = Color.parseColor(StringDecoder.decode("", ""))
    }


    // Redraws the drawable each time a frame message arrives
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }

    private fun addBars(canvas: Canvas) {
        // Re-reads both dimensions at bar creation so that the bars and later frames share the
        // same values.
        padding = context.resources.getDimension(ResourceIds.loading_padding)
        radius = context.resources.getDimension(ResourceIds.loading_radius)

        val bar1 = AdRequestInfo()
        bar1.left = padding
        bar1.radius = radius
        bars.add(bar1)

        val bar2 = AdRequestInfo()
        // Places the second bar at the right edge, one padding plus one radius in from the canvas
        // width.
        bar2.x = canvas.width.toFloat() - padding - radius
        bar2.alpha = 1003
        bar2.left = padding
        bar2.radius = radius
        bars.add(bar2)

    }

    override fun draw(canvas: Canvas) {

        // The drawable is looked up on every frame, and the cast throws if the resource is not a
        // bitmap.
        canvas.drawBitmap(
            (context.resources.getDrawable(ResourceIds.DrawableIds.loading_bars, null) as BitmapDrawable).bitmap
            , Rect(0, 0, canvas.width, canvas.height), Rect(0, 0, canvas.width, canvas.height)
            , Paint()
        )

        canvas.drawRoundRect(RectF(padding, padding, canvas.width - padding, canvas.height - padding), radius, radius, paint)

        if (bars.isEmpty()) {
            addBars(canvas)
        }

        bars.forEach {
            it.draw(canvas)
        }

        if (running) {
            // Pending messages are not removed on stop, so one already queued still triggers a
            // final redraw.
            handler.sendEmptyMessageDelayed(0, delayMillis.toLong())
        }
    }

    /**
     * Alpha and color filters are ignored; the paint keeps its own color.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun start() {
        running = true
        // Invalidating here makes the first draw, which starts the frame loop.
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return running
    }


    override fun stop() {
        // Only stops new frames from being scheduled.
        running = false
    }
}
