/*
 * A Drawable that fills its bounds with one color or a vertical gradient. The bottom arcHeight
 * pixels are replaced by a downward curve. draw builds a new Paint each time, and gradientStops
 * spaces the stops evenly when there are two or more colors.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

class ArcBackgroundDrawable(private val arcHeight: Int, vararg bgColor: Int) : Drawable() {
    private val colors = bgColor
    /**
     * Evenly spaced gradient stops. For 3 colors, unit is 0.5, so the sequence yields 0 and 0.5,
     * and 1 is appended to give [0, 0.5, 1].
     */
    private fun gradientStops(): FloatArray {
        if (colors.size < 2) return floatArrayOf(1f)
        val unit = 1f / (colors.size - 1)
        val list = mutableListOf<Float>()
        generateSequence(0f) { it + unit }.takeWhile { it < 1f }.forEach(list::add)
        list.add(1f)
        return list.toFloatArray()
    }

    // Fills a rectangle and closes its bottom edge with a downward quadratic arc.
    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        val paint = Paint().also {
            it.isAntiAlias = true
            if (colors.size == 1) it.color = colors[0]
            else it.shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(), colors, gradientStops(),
                Shader.TileMode.CLAMP
            )
            it.style = Paint.Style.FILL
        }
        // The rectangle stops arcHeight above the bottom, and the arc fills the strip below it.
        canvas.drawRect(Rect(0, 0, width, height - arcHeight), paint)
        val path = Path().apply {
            moveTo(0f, (height - arcHeight).toFloat())
            // A quadratic curve only reaches halfway to its control point, so with arcHeight 40
            // the lowest point sits 20 px below the rectangle. Filling closes the path along the
            // rectangle's bottom edge.
            quadTo((width / 2).toFloat(), height.toFloat(), width.toFloat(), (height - arcHeight).toFloat())
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
