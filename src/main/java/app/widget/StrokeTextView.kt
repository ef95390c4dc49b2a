/*
 * When a positive stroke width is set, draws the text twice on each pass: first filled in its
 * normal color, then outlined in the stroke color. readAttributes takes the stroke color, width
 * and fake-bold flag from XML at construction. onDraw switches the paint style and text color
 * around the second super.onDraw and then restores the color. The invalidate override ignores
 * redraw requests during that switch.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView
import app.adapters.ResourceIds

// Text view that draws an outline in a separate color over the filled text.
@SuppressLint("RestrictedApi")
class StrokeTextView : AppCompatTextView, AutoSizeableTextView{
    var defaultStrokeWidth = 0f
    var strokeColor = 0
    var strokeWidth = 0f
    /**
     * True only between the two drawing passes in onDraw, and read by invalidate.
     */
    var isDrawingStroke = false
    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }
    fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context!!.obtainStyledAttributes(attrs, ResourceIds.StrokeTextView)
            // Defaults to the current text color, so without the attribute the outline matches the
            // fill.
            strokeColor = ta.getColor(ResourceIds.StrokeTextView_strokeColor, currentTextColor)
            strokeWidth = ta.getDimension(ResourceIds.StrokeTextView_strokeWidth, defaultStrokeWidth)
            fakeBold = ta.getBoolean(ResourceIds.StrokeTextView_fakeBold, false)
            ta.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = defaultStrokeWidth
        }
        this.strokeWidth = strokeWidth
    }
    /**
     * Converts a value in the given TypedValue unit to pixels, for example 2 dp at density 3 gives
     * 6 px; it requests no redraw itself.
     */
    fun setStrokeWidthWithUnit(unit: Int, width: Float) {
        strokeWidth = TypedValue.applyDimension(
            unit,
            width,
            context.resources.displayMetrics
        )
    }
    // Text color changes while drawing the outline must not trigger another redraw.
    override fun invalidate() {
        if (isDrawingStroke) return
        super.invalidate()
    }
       var fakeBold = false
    override fun onDraw(canvas: Canvas) {
        // A width of zero or less skips the outline and draws once.
        if (strokeWidth > 0) {
            isDrawingStroke = true

           val textPaint = paint
            textPaint.style = Paint.Style.FILL
            textPaint.isFakeBoldText = fakeBold
            super.onDraw(canvas)
            // Saved before setTextColor replaces it, so the fill color can be restored after the
            // outline pass.
            val currentTextColor = currentTextColor
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)
            setTextColor(currentTextColor)

            isDrawingStroke = false
        } else super.onDraw(canvas)
    }
}
