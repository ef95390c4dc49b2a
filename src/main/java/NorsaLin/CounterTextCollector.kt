/*
 * Collects an integer flow and shows each value divided by the reward scale in the coin text view.
 * The first value is set directly, and later values animate from the number already shown.
 */
package NorsaLin

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.adapters.AppConfigManager
import app.util2.StringDecoder
import app.widget.UpdateListener
import kotlinx.coroutines.flow.FlowCollector

class CounterTextCollector(private val activity: WithdrawActivity2) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        animateCounter(value)
    }

    // 更新计数文本，已有数值时以动画过渡到新数值
    suspend fun animateCounter(total: Int) {
        val current = activity.getViewBinding().coinText.getText().toString()

        if (current.isEmpty()) {
            activity.getViewBinding().coinText.setText(
                (total / AppConfigManager.rewardSystem.scale).toString()
            )
        } else {
            val textView = activity.getViewBinding().coinText
            // The current text must parse as a float, or toFloat throws NumberFormatException.
            val startValue = textView.getText().toString().toFloat()

            // Example: with text 12, total 1500 and scale 100, the animation runs from 12.0 to
            // 15.0 over 400 ms and speeds up as it goes.
            val animator = ValueAnimator.ofFloat(
                startValue, (total / AppConfigManager.rewardSystem.scale).toFloat()
            ).setDuration(400)

            val prefix= StringDecoder.decode("", "")
            val suffix = StringDecoder.decode("", "")
            val appendText = prefix + suffix+""


            animator.interpolator = AccelerateInterpolator()
            // The text view and the combined decoded text go to UpdateListener, which gets each
            // animation frame.
            animator.addUpdateListener(
                UpdateListener(
                    textView,
                    appendText
                )
            )

            animator.start()
        }
    }
}
