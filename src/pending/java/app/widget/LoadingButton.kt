/*
 * Button whose background is a LoadingDrawable that it moves between states 1, 2 and 3 from
 * enabled changes, touches and visibility, while callers start and stop its animation. Each
 * constructor applies the same appearance once the superclass is built.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class LoadingButton : AppCompatButton {
    var drawable: LoadingDrawable = LoadingDrawable()

    constructor(context: Context) : super(context) {
        setupAppearance()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupAppearance()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupAppearance()
    }

    fun setupAppearance() {
        background = drawable
        // The initial state matches what setEnabled sets: 1 when enabled, 3 when disabled.
        drawable.setLoadingState(if (isEnabled) 1 else 3)
        setTextColor(-0x1)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }

    fun startAnimation() {
        drawable.start()
    }

    fun stopAnimation() {
        drawable.stop()
    }

    /**
     * Only while enabled: ACTION_UP sets state 1, and any other event, or a null one, sets state
     * 2; the event always reaches the superclass.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                drawable.setLoadingState(1)
            } else {
                drawable.setLoadingState(2)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // May be called by the superclass constructor before the drawable is assigned
        drawable ?: return
        if (enabled) {
            drawable.setLoadingState(1)
        } else {
            // Disabling sets state 3 and also stops the drawable's animation.
            drawable.setLoadingState(3)
            drawable.stop()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        drawable ?: return
        // A running animation is stopped when the button is hidden; becoming visible again does
        // not restart it.
        if (drawable.isRunning && (visibility == View.INVISIBLE || visibility == View.GONE)) {
            drawable.stop()
        }
    }
}
