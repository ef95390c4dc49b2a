package app.checkin

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The check-in result's reward badge: a label above and one below. */
class RewardLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val topView = TextView(context)
    private val bottomView = TextView(context)

    var topLabel: String = ""
        set(value) {
            field = value
            topView.text = value
        }

    var bottomLabel: String = ""
        set(value) {
            field = value
            bottomView.text = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(topView)
        addView(bottomView)
    }

    /** Stops what is running on the badge and puts it back to its resting size. */
    fun reset() {
        animate().cancel()
        scaleX = 1f
        scaleY = 1f
    }
}
