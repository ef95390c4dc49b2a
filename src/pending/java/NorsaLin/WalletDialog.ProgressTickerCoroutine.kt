/*
 * Refreshes the wallet dialog after a short delay. The progress bar and texts come from the retry
 * count out of five, and the action button's state and bounce animation come from the task zero
 * time.
 */
package NorsaLin

import app.adapters.ResourceIds
import app.json.TimeSync
import app.task.TaskStore
import app.util.TimeUtils
import kotlinx.coroutines.delay

suspend fun WalletDialog.progressTicker() {
        delay(100)
        val count = WalletManager.retryCount
        // Integer math: a count of 3 gives 100 * 3 / 5 = 60 percent, and a count of 5 fills the
        // bar.
        _binding.progressBar.progress = 100 * count / 5
        _binding.titleView.text = getString(
            ResourceIds.string.titleFormatId,
            count,
            5
        )
        _binding.hintView.text = getString(ResourceIds.string.hintFormatId, 5)
        // 86_400_000 ms is one day after the start of the server's current day
        if (TaskStore.zeroTime == TimeUtils.truncateToDay(TimeSync.getServerTime()) + 86_400_000) {
            // In this case the button is disabled and stops bouncing; any other zero time enables
            // it and restarts the bounce.
            _binding.actionButton.setImageResource(ResourceIds.drawable.disabledIconId)
            _binding.actionButton.isEnabled = false
            bounceAnimator.end()
        } else {
            _binding.actionButton.setImageResource(ResourceIds.drawable.enabledIconId)
            _binding.actionButton.isEnabled = true
            bounceAnimator.start()
        }
    }
