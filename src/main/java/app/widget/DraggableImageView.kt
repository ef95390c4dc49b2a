/*
 * Lets the user drag the image inside its parent and, when released away from a side, animates it
 * to the left or right edge. On down it records the raw touch point and parent size. On move it
 * shifts the view by each raw delta, clamped inside the parent. On up it calls snapToEdge with the
 * release position. isAtEdge decides whether a touch goes to normal click handling or is consumed.
 */
package app.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import app.util2.StringDecoder
import kotlin.math.sqrt

// Image view that can be dragged inside its parent and snaps to the nearest side edge on release.
class DraggableImageView : AppCompatImageView{
    var lastRawX = 0
    var lastRawY = 0

    var isDragging = false

    /**
     * Captured on each ACTION_DOWN; until then both stay 0, which blocks dragging.
     */
    var parentHeight = 0
    var parentWidth = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * True only when not mid-drag and resting exactly at x 0 or at the right limit, parentWidth
     * minus width.
     */
    val isAtEdge get() = !isDragging && (x == 0f || x == (parentWidth - width).toFloat())

    fun snapToEdge(rawX: Int) {
        // A release in the right half goes right: with parent width 1000 and raw x 600, 600 >=
        // 500, so the view slides by the distance left to the right limit over 500 ms.
        if (rawX >= parentWidth / 2) {
            animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
                .xBy((parentWidth - width).toFloat() - x).start()
        } else {
            val animationX = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), x, 0f)
            animationX.interpolator = DecelerateInterpolator()
            animationX.duration = 500
            animationX.start()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    isDragging = false
                    // Stops ancestors from intercepting the rest of the gesture, so a scrolling
                    // container cannot take over the drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                    lastRawX = rawX
                    lastRawY = rawY

                    parent?.let {
                        val parent = it as ViewGroup
                        parentHeight = parent.height
                        parentWidth = parent.width
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // A parent size of 0 from before the first measured touch means moves are
                    // ignored.
                    isDragging = parentHeight > 0.2f && parentWidth > 0.2f
                    if (isDragging) {
                        val distanceX = rawX - lastRawX
                        val distanceY = rawY - lastRawY
                        var distance = sqrt((distanceX * distanceX + distanceY * distanceY).toDouble()).toInt()
                        // A move that rounds to 0 px, such as a delta of (0, 0), does not count as
                        // dragging, so the view can still report being at an edge.
                        if (distance == 0) isDragging = false
                        if (isDragging) {
                            var newX = x + distanceX
                            var newY = y + distanceY
                            // Keeps the view inside the parent: with parent width 1000 and view
                            // width 100, a newX of 950 becomes 900.
                            if (newX < 0) {
                                newX = 0f
                            } else if(newX > (parentWidth - width).toFloat()) {
                                newX = (parentWidth - width).toFloat()
                            }
                            if (newY < 0) {
                                newY = 0f
                            } else if (newY + height > parentHeight) {
                                newY = (parentHeight - height).toFloat()
                            }
                            x = newX
                            y = newY
                            lastRawX = rawX
                            lastRawY = rawY
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!isAtEdge) {
                        isPressed = false
                        snapToEdge(rawX)
                    }
                }
            }
        }
        // At an edge the superclass handles the event, so presses and clicks work; otherwise the
        // event is consumed here.
        return if (isAtEdge) super.onTouchEvent(event) else true
    }
}
