/*
 * Draws a ring-shaped progress indicator: a track arc spanning sweepAngle degrees from startAngle,
 * then a progress arc covering the fraction progress / maxProgress of that span. Both constructors
 * set defaults and call loadAttributes, which reads the layout attributes, configures the one
 * shared Paint and calls startAnimation to compute the target sweep. In animated mode an
 * ObjectAnimator is started and onDraw draws currentSweep, which setCurrentSweep updates and then
 * redraws; otherwise the full targetSweep is drawn at once. Every draw also reports a progress
 * value to the optional listener. Most setters only store a value, so it is applied on the next
 * draw or the next startAnimation.
 */
package widget.progress

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import app.measure.AppResources
import app.util2.StringDecoder

class CircularProgressView : View {

    @JvmField var strokeWidth: Float = 0f
    @JvmField var capStyle: Int = 0
    @JvmField var radius: Float = 0f
    @JvmField var startAngle: Float = 0f
    @JvmField var rotationOffset: Float = 0f
    @JvmField var trackColor: Int = 0
    @JvmField var useGradient: Boolean = false
    @JvmField var progressColor: Int = 0
    @JvmField var gradientStartColor: Int = 0
    @JvmField var gradientEndColor: Int = 0
    @JvmField var animated: Boolean = false
    @JvmField var animationDuration: Long = 0
    @JvmField var maxProgress: Float = 0f
    @JvmField var progress: Float = 0f
    @JvmField var sweepAngle: Float = 0f
    /**
     * Degrees of the progress arc once complete, e.g. progress 0.25, maxProgress 1 and sweepAngle
     * 360 give 90.
     */
    @JvmField var targetSweep: Float = 0f
    /**
     * Degrees actually drawn in animated mode; set to 0 by startAnimation and changed through
     * setCurrentSweep.
     */
    @JvmField var currentSweep: Float = 0f
    @JvmField var listener: OnProgressChangeListener? = null
    @JvmField var animator: ObjectAnimator? = null
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; this single paint draws both arcs, so each draw step resets
     * the colour and shader it needs.
     */
    @JvmField var paint: Paint = Paint(1)

    interface OnProgressChangeListener {
        fun onProgressChanged(f: Float)
    }

    /**
     * The defaults are assigned before loadAttributes because that method passes maxProgress and
     * sweepAngle back in as the fallbacks for missing attributes.
     */
    constructor(context: Context) : super(context) {
        this.animationDuration = 500L
        this.maxProgress = 1.0f
        this.sweepAngle = 360.0f
        loadAttributes(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.animationDuration = 500L
        this.maxProgress = 1.0f
        this.sweepAngle = 360.0f
        loadAttributes(attributeSet)
    }

    /**
     * A null attribute set makes every read fall back to its default value; getDimension returns
     * pixels.
     */
    fun loadAttributes(attributeSet: AttributeSet?) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppResources.Styleable.attrIds)
        this.strokeWidth = obtainStyledAttributes.getDimension(AppResources.Styleable.strokeWidth, 0.0f)
        // 1 selects a round cap, 2 a square cap, and any other value a butt cap, as mapped in
        // setupPaint.
        this.capStyle = obtainStyledAttributes.getInt(AppResources.Styleable.capStyle, 0)
        this.radius = obtainStyledAttributes.getDimension(AppResources.Styleable.radius, 0.0f)
        this.startAngle = obtainStyledAttributes.getFloat(AppResources.Styleable.startAngle, 0.0f)
        this.rotationOffset = obtainStyledAttributes.getFloat(AppResources.Styleable.rotationOffset, 0.0f)
        this.sweepAngle = obtainStyledAttributes.getFloat(AppResources.Styleable.sweepAngle, this.sweepAngle)
        this.trackColor = obtainStyledAttributes.getColor(AppResources.Styleable.trackColor, Color.parseColor(StringDecoder.decode("", "")))
        this.useGradient = obtainStyledAttributes.getBoolean(AppResources.Styleable.useGradient, false)
        this.progressColor = obtainStyledAttributes.getColor(AppResources.Styleable.colorAttr, Color.parseColor(StringDecoder.decode("", "")))
        this.gradientStartColor = obtainStyledAttributes.getColor(AppResources.Styleable.gradientStartColor, Color.parseColor(StringDecoder.decode("", "")))
        this.gradientEndColor = obtainStyledAttributes.getColor(AppResources.Styleable.gradientEndColor, Color.parseColor(StringDecoder.decode("", "")))
        this.animated = obtainStyledAttributes.getBoolean(AppResources.Styleable.animated, false)
        this.animationDuration = obtainStyledAttributes.getInt(AppResources.Styleable.animationDuration, 500).toLong()
        this.maxProgress = obtainStyledAttributes.getFloat(AppResources.Styleable.maxProgress, this.maxProgress)
        this.progress = obtainStyledAttributes.getFloat(AppResources.Styleable.progress, 0.0f)
        setupPaint()
        startAnimation()
    }

    fun setupPaint() {
        this.paint.setStrokeWidth(this.strokeWidth)
        val i = this.capStyle
        if (i != 1) {
            if (i != 2) {
                this.paint.setStrokeCap(Paint.Cap.BUTT)
            } else {
                this.paint.setStrokeCap(Paint.Cap.SQUARE)
            }
        } else {
            this.paint.setStrokeCap(Paint.Cap.ROUND)
        }
        this.paint.setStyle(Paint.Style.STROKE)
    }

    fun measureDimension(i: Int): Int {
        val mode = View.MeasureSpec.getMode(i)
        val size = View.MeasureSpec.getSize(i)
        // AT_MOST: wrap the circle plus its stroke and padding, limited to the available size
        return if (mode == Int.MIN_VALUE) {
            // Example: radius 40, stroke 8 and padding 4 on each side give ceil(96) + 8 = 104,
            // reduced to size if the parent offers less; other modes take the offered size
            // unchanged.
            min((ceil((this.radius.toDouble() + this.strokeWidth) * 2) + this.paddingLeft + this.paddingRight).toInt(), size)
        } else {
            size
        }
    }

    /**
     * Caps progress at maxProgress, then recomputes targetSweep from the current progress,
     * maxProgress and sweepAngle.
     */
    fun startAnimation() {
        this.progress = min(this.progress, this.maxProgress)
        this.targetSweep = (this.progress / this.maxProgress) * this.sweepAngle
        // Resetting to zero means an animated view is redrawn with no progress arc until the
        // animator advances.
        this.currentSweep = 0.0f
        if (this.animated) {
            // Any running animation is cancelled before being replaced, so only one animator is
            // active at a time.
            this.animator?.cancel()
            val ofFloat = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), *floatArrayOf(this.targetSweep))
            this.animator = ofFloat
            ofFloat.setDuration(this.animationDuration)
            this.animator!!.start()
        }
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        canvas?.let {
            // The centre comes from the full width and height, while the radius limit below uses
            // the padded size.
            val i = width / 2
            val i2 = height / 2
            val f = (width - paddingLeft - paddingRight).toFloat()
            val f2 = this.strokeWidth
            // Shrink the radius so the arc and its stroke fit inside the padded bounds
            this.radius = min(floor(min(f - f2 * 2.0f, ((height - paddingTop) - paddingBottom).toFloat() - (this.strokeWidth * 2.0f)) / 2.0f), this.radius)
            // The rotation is undone by restore, so rotationOffset only affects the arcs drawn
            // here.
            canvas.save()
            val f3 = this.rotationOffset
            if (f3 != 0.0f) {
                canvas.rotate(f3, i.toFloat(), i2.toFloat())
            }
            val rectF = RectF(i - radius, i2 - radius, i + radius, i2 + radius)
            drawBackground(canvas, rectF)
            drawProgress(canvas, i, i2, rectF)
            canvas.restore()
        }
    }

    /**
     * Drawn before the progress arc so the progress paints over the track; the shader is cleared
     * because a gradient left by drawProgress would otherwise colour the track.
     */
    fun drawBackground(canvas: Canvas, rectF: RectF) {
        this.paint.setShader(null)
        this.paint.setColor(this.trackColor)
        canvas.drawArc(rectF, this.startAngle, this.sweepAngle, false, this.paint)
    }

    fun drawProgress(canvas: Canvas, i: Int, i2: Int, rectF: RectF) {
        this.paint.setColor(this.progressColor)
        // The gradient is centred on the view, and while set it replaces the plain progress
        // colour.
        if (this.useGradient) {
            this.paint.setShader(SweepGradient(i.toFloat(), i2.toFloat(), this.gradientStartColor, this.gradientEndColor))
        }
        if (this.animated) {
            canvas.drawArc(rectF, this.startAngle, this.currentSweep, false, this.paint)
            val onProgressChangeListener = this.listener
            if (onProgressChangeListener != null) {
                // Example: currentSweep 180 with maxProgress 1 and sweepAngle 360 reports 0.5.
                val f = this.currentSweep
                // Report the exact target once the animation has finished, else the progress matching the current sweep
                onProgressChangeListener.onProgressChanged(if (f == this.targetSweep) this.progress else (f * this.maxProgress) / this.sweepAngle)
            }
        } else {
            // Without animation the full target arc is drawn, and the listener receives the stored
            // progress on every redraw.
            canvas.drawArc(rectF, this.startAngle, this.targetSweep, false, this.paint)
            val onProgressChangeListener2 = this.listener
            if (onProgressChangeListener2 != null) {
                onProgressChangeListener2.onProgressChanged(this.progress)
            }
        }
    }

    public override fun onMeasure(i: Int, i2: Int) {
        // Width and height follow the same rule, so in AT_MOST mode the view asks for a square
        // fitting the ring.
        setMeasuredDimension(measureDimension(i), measureDimension(i2))
    }

    fun setAnimated(z: Boolean) {
        this.animated = z
    }

    fun setTrackColor(i: Int) {
        this.trackColor = i
    }

    /**
     * Invalidating here makes each change of currentSweep produce a new frame.
     */
    fun setCurrentSweep(f: Float) {
        this.currentSweep = f
        invalidate()
    }

    fun setAnimationDuration(j: Long) {
        this.animationDuration = j
    }

    fun setGradientEndColor(i: Int) {
        this.gradientEndColor = i
    }

    /**
     * targetSweep is not recomputed until setProgress runs again.
     */
    fun setMaxProgress(f: Float) {
        this.maxProgress = f
    }

    fun setOnProgressChangeListener(onProgressChangeListener: OnProgressChangeListener) {
        this.listener = onProgressChangeListener
    }

    /**
     * Each call recomputes the target and restarts the animation from an empty arc when animated
     * is set.
     */
    fun setProgress(f: Float) {
        this.progress = f
        startAnimation()
    }

    fun setRadius(f: Float) {
        this.radius = f
    }

    fun setRotationOffset(f: Float) {
        this.rotationOffset = f
    }

    fun setGradientStartColor(i: Int) {
        this.gradientStartColor = i
    }

    fun setStartAngle(f: Float) {
        this.startAngle = f
    }

    /**
     * The width is pushed to the paint at once, but the view is not invalidated or remeasured
     * here.
     */
    fun setStrokeWidth(f: Float) {
        this.strokeWidth = f
        setupPaint()
    }

    fun setSweepAngle(f: Float) {
        this.sweepAngle = f
    }

    fun setUseGradient(z: Boolean) {
        this.useGradient = z
    }
}
