/*
 * Paints a rounded rectangle across the canvas, filled with a flat colour or a vertical gradient,
 * and while running paints a circle at the centre that grows each frame. Every draw in the running
 * state queues a message about 16 ms later; the handler calls invalidateSelf, which triggers the
 * next draw, so the frames keep coming until stop clears running. Setters change the paints and
 * sizes that the next draw reads.
 */
package ui.ripple

import app.adapters.ResourceIds
import app.util2.StringTable
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message

class RippleBackgroundDrawable(context: Context) : Drawable(), Animatable {
    private val frameHandler: Handler
    private var fillPaint = Paint()
    private var gradientColors: IntArray? = null
    private var gradientShader: Shader? = null
    /**
     * Used only as the corner radius of the filled rectangle, not as a limit on the ripple.
     */
    private var maxRadius = 54f
    /**
     * Replaced in init by a dimension resource, so the 15f here is overwritten.
     */
    private var rippleSpeed = 15f
    private val ripplePaint = Paint()
    /**
     * Grows by rippleSpeed each running frame, and is not reset by start or stop.
     */
    private var currentRadius = 15f
    private var running = false

    init {
        rippleSpeed = context.getResources().getDimension(ResourceIds.DimenIds.ripple_speed)
        fillPaint.setAntiAlias(true)
        fillPaint.setStyle(Paint.Style.FILL)
        fillPaint.setColor(Color.parseColor(StringTable.decode("", "")))
        ripplePaint.setAntiAlias(true)
        ripplePaint.setStyle(Paint.Style.FILL)
        ripplePaint.setColor(Color.parseColor(StringTable.decode("", "")))
        frameHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                invalidateSelf()
            }
        }
    }

    public fun getGradientColors(): IntArray? {
        return gradientColors
    }

    public fun setFillColor(bgColor: Int) {
        fillPaint.setColor(bgColor)
    }

    /**
     * The colours are read only when the shader is first built, so this and assignGradientColors
     * have no effect once a draw has already cached the gradient.
     */
    public fun setGradientColors(bgColors: IntArray) {
        gradientColors = bgColors
    }

    public fun setMaxRadius(radius: Float) {
        maxRadius = radius
    }

    public fun assignGradientColors(colors: IntArray?) {
        gradientColors = colors
    }

    public fun setRippleColor(rippleColor: Int) {
        ripplePaint.setColor(rippleColor)
    }

    public fun setRippleSpeed(speed: Int) {
        rippleSpeed = speed.toFloat()
    }

    public override fun draw(canvas: Canvas) {
        val colors: IntArray? = gradientColors
        if (colors != null) {
            if (gradientShader == null) {
                // Built once from the colours and canvas height of the first draw that has
                // colours, then kept; the fill paint then uses it in place of its own colour.
                gradientShader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    canvas.getHeight().toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
                fillPaint.setShader(gradientShader)
            }
        }
        val f = canvas.getWidth().toFloat()
        canvas.drawRoundRect(
            RectF(
                0f,
                0f,
                f,
                canvas.getHeight().toFloat()
            ), maxRadius, maxRadius, fillPaint
        )
        if (running) {
            canvas.drawCircle(
                canvas.getWidth() / 2f,
                canvas.getHeight() / 2f,
                currentRadius,
                ripplePaint
            )
            // Restart the ripple once it has grown past half the width
            currentRadius = if (currentRadius > canvas.getWidth() / 2) rippleSpeed else currentRadius + rippleSpeed
            // After stop, a message that is still queued still causes one more draw, but that draw
            // adds no circle and queues nothing.
            frameHandler.sendEmptyMessageDelayed(0, 16)
        }
    }

    public override fun setAlpha(alpha: Int) {
    }

    public override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    public override fun getOpacity(): Int {
        return -3
    }

    /**
     * The invalidation starts the draw loop, because only a draw made while running queues the
     * next frame.
     */
    public override fun start() {
        this.running = true
        invalidateSelf()
    }

    public override fun stop() {
        this.running = false
        invalidateSelf()
    }

    public override fun isRunning(): Boolean {
        return this.running
    }
}
