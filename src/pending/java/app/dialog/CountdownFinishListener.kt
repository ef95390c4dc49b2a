/*
 * Runs when the RewardTaskDialog countdown ends. It hides the countdown text, disables the claim
 * button and asks the host to cancel. It then loads ad slot 2000 with the dialog as callback,
 * scoped to the dialog's lifecycle.
 */
package app.dialog

import ad.timeout.AdSlotLoader
import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope
import app.util.makeInvisible

internal class CountdownFinishListener(
    private val dialog: RewardTaskDialog
) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, tick: Long) {
        dialog.binding.countdownText.makeInvisible()
       dialog.binding.claimButton.isClickable = false
        dialog.requestHostCancel()
        AdSlotLoader.getInstance().loadAd(
            adSlot = 2000,
            adCallback = dialog,
            scope = dialog.lifecycleScope 
        )
    }
}
