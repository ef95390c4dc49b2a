/*
 * On each tick, writes interval end minus count into the dialog's countdown string, e.g. end 5,
 * count 2 shows 3.
 */
package app.dialog

import androidx.core.timer.Interval
import app.adapters.ResourceIds

class CountdownTextUpdater(
    private val dialog: CoinRewardDialog2,
) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, ms: Long) {
        dialog.binding.countdownText.text = dialog.getString(
            ResourceIds.StringIds.countdown_seconds,
            "${interval.end - interval.count}"
        )
    }
}
