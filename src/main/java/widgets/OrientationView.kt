package widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2

/**
 * The orientation (protractor) screen's view: two arms from the bottom centre, each dragged by touch;
 * the first and second values are their angles in degrees, drawn with the angle between them.
 * A tap in the top-left corner asks the listener to close.
 */
class OrientationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnCloseListener {
        fun close()
    }

    private var listener: OnCloseListener? = null
    private var firstValue = 30f
    private var secondValue = 150f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = 4f
        textSize = 48f
    }

    fun setListener(listener: OnCloseListener) {
        this.listener = listener
    }

    fun getFirstValue(): Float = firstValue

    fun setFirstValue(value: Float) {
        firstValue = value
        invalidate()
    }

    fun getSecondValue(): Float = secondValue

    fun setSecondValue(value: Float) {
        secondValue = value
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val closeSize = 48 * resources.displayMetrics.density
        if (event.action == MotionEvent.ACTION_UP && event.x < closeSize && event.y < closeSize) {
            listener?.close()
            return true
        }
        val angle = Math.toDegrees(
            atan2((height - event.y).toDouble(), (event.x - width / 2f).toDouble())
        ).toFloat().coerceIn(0f, 180f)
        // The arm nearer to the touch follows it
        if (Math.abs(angle - firstValue) <= Math.abs(angle - secondValue)) firstValue = angle else secondValue = angle
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height.toFloat()
        val length = minOf(width / 2f, height.toFloat())
        for (value in floatArrayOf(firstValue, secondValue)) {
            val rad = Math.toRadians(value.toDouble())
            canvas.drawLine(cx, cy, cx + (length * Math.cos(rad)).toFloat(), cy - (length * Math.sin(rad)).toFloat(), paint)
        }
        canvas.drawText(String.format("%.1f°", Math.abs(secondValue - firstValue)), cx, cy / 2, paint)
        canvas.drawText("×", 16f, 56f, paint)
    }
}
