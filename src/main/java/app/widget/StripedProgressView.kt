/*
 * Progress bar clipped to a rounded rectangle and filled with skewed stripes in two alternating
 * colors. The stripes scroll as a ValueAnimator feeds setAngle. Attributes read in init set
 * geometry, colors, duration and auto-start, and the setters change state and then redraw. The
 * animator is created on its first read, which also switches the view to a hardware layer. The
 * attach and detach hooks resume or pause it only when it already exists.
 */
package app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.adapters.ResourceIds

class StripedProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The animator sets this from 0 to 360, and onDraw uses it as a horizontal pixel offset for
     * the stripes.
     */
    private var angle: Float = 0f
    private val paint1: Paint
    private val paint2: Paint

    /**
     * duration is read once, when the animator is created.
     */
    private val animatorLazy = lazy {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        val animator = ValueAnimator.ofFloat(0f, 360f).also {
            it.duration = duration
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            it.interpolator = LinearInterpolator()
            it.addUpdateListener { setAngle(it.animatedValue as Float) }
        }
        animator
    }

    /**
     * Reading this property creates the animator, so the lifecycle hooks check isInitialized
     * first.
     */
    val animator: ValueAnimator? get() = animatorLazy.value

    private val path = Path()

    private var maxProgress: Int = 100
    private var cornerRadius: Float = 20f
    private var skew: Float = 45f
    private var stripeWidth: Float = 20f
    private var inset: Float = 0f
    private var duration: Long = 3000
    private var progress: Int = 0
    private var autoStart: Boolean = false

    init {
        paint1 = Paint().apply { style = Paint.Style.FILL }
        paint2 = Paint().apply { style = Paint.Style.FILL }
        val a = context.theme.obtainStyledAttributes(attrs, ResourceIds.styleable.StripedProgressView, 0, 0)
        try {
            progress = a.getInt(ResourceIds.styleable.progress, 0)
            maxProgress = a.getInt(ResourceIds.styleable.maxProgress, 100)
            cornerRadius = a.getDimension(ResourceIds.styleable.cornerRadius, 20f)
            stripeWidth = a.getDimension(ResourceIds.styleable.stripeWidth, 20f)
            skew = a.getDimension(ResourceIds.styleable.skew, 45f)
            inset = a.getDimension(ResourceIds.styleable.inset, 0f)
            autoStart = a.getBoolean(ResourceIds.styleable.autoStart, false)
            duration = a.getInteger(ResourceIds.styleable.duration, 2000).toLong()
            paint1.color = a.getColor(ResourceIds.styleable.color1, Color.RED)
            paint2.color = a.getColor(ResourceIds.styleable.color2, Color.GREEN)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            a.recycle()
        }
        // The animation starts from the constructor, before the view is attached.
        if (autoStart) start()
    }

    fun setAngle(angle: Float) {
        this.angle = angle
        invalidate()
    }

    /**
     * There is no invalidate here, so the new color shows on the next draw, such as the animator's
     * next frame.
     */
    fun setColor1(color1: Int) {
        paint1.color = color1
    }

    fun setColor2(color2: Int) {
        paint2.color = color2
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /**
     * Only a ColorDrawable background is replaced, and the corner radius is copied at this moment.
     */
    fun applyRoundedStroke(bgColor: Int, sColor: Int) {
        if (background is ColorDrawable) {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bgColor)
                setStroke(resources.getDimension(ResourceIds.dimen.strokeWidth).toInt(), sColor)
                cornerRadius = this@StripedProgressView.cornerRadius
            }
            background = drawable
        }
    }

    fun start() {
        animator?.start()
    }

    fun stop() {
        animator?.cancel()
    }

    // A run paused when the bar left the window goes on when it is back.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animatorLazy.isInitialized()) animator?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animatorLazy.isInitialized()) animator?.pause()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, progress 30 of 100 in a 500 px view gives barWidth 150.
        val ratio = progress.toFloat() / maxProgress
        val barWidth = width * ratio
        val rect = RectF(inset, inset, barWidth - inset, height - inset)
        canvas.save()
        // clipPath has already taken the rounded shape, so the same Path can be reset and reused
        // for each stripe.
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(path)
        val offset = angle
        // With barWidth 150 and stripeWidth 20 this gives 7 + 2 = 9 stripes to the right of zero.
        val stripeCount = ((barWidth / stripeWidth).toInt()) + 2
        // Skewed stripes alternating between the two paints, shifted by the animated offset.
        for (i in -24 until stripeCount) {
            // The stripe is widened 1 px to the left, so neighbouring stripes overlap slightly.
            val start = i * stripeWidth + offset - 1f
            val end = stripeWidth + start + 1f
            // In Kotlin, -1 % 2 is -1, so the alternation holds for negative indices as well.
            val paint = if (i % 2 == 0) paint1 else paint2
            path.reset()
            path.moveTo(start, inset)
            path.lineTo(end, inset)
            // The bottom edge is shifted left by skew pixels, which turns each stripe into a
            // parallelogram.
            path.lineTo(end - skew, height - inset)
            path.lineTo(start - skew, height - inset)
            path.close()
            canvas.drawPath(path, paint)
        }
        // Restoring drops the rounded clip that save and clipPath set up for this frame.
        canvas.restore()
    }
}
