package widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The spirit level's bubble: the `dot` child is laid out at (dotX, dotY) inside the board. */
class BubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var dotX = 0
    var dotY = 0

    val dot: View = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.GREEN)
        }
    }

    init {
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(dot, LayoutParams(size, size))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        dot.layout(dotX, dotY, dotX + dot.measuredWidth, dotY + dot.measuredHeight)
    }

    override fun invalidate() {
        requestLayout()
        super.invalidate()
    }
}
