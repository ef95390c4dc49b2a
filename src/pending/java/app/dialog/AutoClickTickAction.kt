/*
 * On each timer tick, hides the countdown text and taps the clickable view only while it accepts
 * clicks.
 */
package app.dialog

import androidx.core.timer.Interval
import app.util.ViewUtils

class AutoClickTickAction(
    private val dialog: CoinRewardDialog2,
) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, ms: Long) {
        ViewUtils.makeInvisible(dialog.binding.countdownText)
        with(dialog.binding.clickableView) {
            if (isClickable) performClick()
        }
    }
}
