/*
 * Animates a TextView's text from one number to another with a float ValueAnimator, writing each
 * frame's value through a format string. The format is built once per call, with one part chosen
 * by whether endNumber is a Float, and handed to the listener.
 */
package app.widget

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import app.util2.StringTable

fun TextView.animateNumber(
    startNumber: Number = 0f, endNumber: Number, duration: Long
) {
    // Both ends become Float, so integer inputs are animated as floats; the default start is 0.
    ValueAnimator.ofFloat(startNumber.toFloat(), endNumber.toFloat()).setDuration(duration).apply {
        val format = StringTable.decode("", "") + (StringTable.decode(
            when (endNumber is Float) {
                true -> { "" }
                false -> { "" }
            }, ""
        )) + 'f'
        interpolator = AccelerateInterpolator()
        addUpdateListener(UpdateListener(this@animateNumber, format))
        start()
    }
}

class UpdateListener(private val view: TextView, private val format: String) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // animatedValue is a Float here because the animator was built with ofFloat.
        val text = String.format(format, animator.animatedValue)
        view.text = text
    }
}
