package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Page dots under a pager: one dot per page, the current page's dot filled.
 */
class CustomProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var dotRadius = 8f
    var indicatorSpacing = 8f
    var dotCount = 0
        private set
    var current = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun attachTo(pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                current = position
                refresh()
            }
        })
        current = pager.currentItem
    }

    fun setDotCount(count: Int) {
        dotCount = count
    }

    fun refresh() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (dotCount * dotRadius * 2 + (dotCount - 1).coerceAtLeast(0) * indicatorSpacing).toInt()
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((dotRadius * 2).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until dotCount) {
            paint.color = if (i == current) Color.WHITE else Color.GRAY
            val cx = dotRadius + i * (dotRadius * 2 + indicatorSpacing)
            canvas.drawCircle(cx, dotRadius, dotRadius, paint)
        }
    }
}
