/*
 * On each countdown tick, writes interval.end minus interval.count into the countdown text; for
 * example, end 10 and count 3 shows 7.
 */
package app.dialog

import androidx.core.timer.Interval
import app.adapters.ResourceIds.StringIds

internal class CountdownTickListener(
    private val dialog: RewardTaskDialog
) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, tick: Long) {
        dialog.binding.countdownText.text =
            dialog.getString(
                StringIds.countdownFormat,
                interval.end - interval.count
            )
    }
}
