/*
 * Draws a single dashed line centred in the view, styled from XML attributes read in each
 * constructor. readAttributes fills the size, color and orientation fields, the paint is built
 * lazily from them, and onDraw draws across the vertical centre or down the horizontal centre
 * depending on orientation.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.adapters.ResourceIds

// Draws a dashed line through the middle of the view, horizontally or vertically.
class DashedLineView : View{
    constructor(context: Context):super(context){
        readAttributes(context,null)
    }
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        readAttributes(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,
        attrs,defStyleAttr){
        readAttributes(context,attrs)
    }

    var horizontalValue = 0
    var dashOnLength = 0
    var dashOff = 0
    var strokeWidth = 0
    var color = 0
    var orientation = 0
    var verticalValue = 1
    /**
     * Built on first access, normally the first onDraw, so it keeps the field values of that
     * moment; later field changes do not reach this Paint.
     */
    val paint by lazy {
         Paint().apply {
            isAntiAlias = true
            color = this@DashedLineView.color
            style = Paint.Style.STROKE
            strokeWidth = this@DashedLineView.strokeWidth.toFloat()
            // Intervals alternate drawn and skipped pixels: the defaults 5 and 5 give a 5 px dash
            // then a 5 px gap, starting at phase 0.
            pathEffect = DashPathEffect(
                floatArrayOf(dashOnLength.toFloat(), dashOff.toFloat()),
                0f
            )
        }
    }
    /**
     * With no attributes the fields keep their initial values: zero lengths, width and color, and
     * horizontal orientation.
     */
    fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context?.obtainStyledAttributes(attrs, ResourceIds.DashedLineView)
            if (ta != null) {
                dashOnLength = ta.getDimensionPixelSize(ResourceIds.DashedLineView_dashOnLength, 5)
                dashOff = ta.getDimensionPixelSize(ResourceIds.DashedLineView_dashOffLength, 5)
                strokeWidth = ta.getDimensionPixelSize(ResourceIds.DashedLineView_strokeWidth, 3)
                color = ta.getColor(ResourceIds.DashedLineView_lineColor, Color.BLACK)
                orientation = ta.getInt(ResourceIds.DashedLineView_orientation,horizontalValue)
                ta.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (orientation == horizontalValue) {
            // For example, a 200 by 10 px view draws from (0, 5) to (200, 5).
            val centerY = height * 0.5f
            canvas.drawLine(
                0f, centerY, width.toFloat(), centerY,
                paint
            )
        } else {
            val centerX = width * 0.5f
            canvas.drawLine(
                centerX, 0f, centerX, height.toFloat(),
                paint
            )
        }
    }
}
