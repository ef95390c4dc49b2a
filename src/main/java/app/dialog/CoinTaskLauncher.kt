package app.dialog

import app.adapters.AdHelper
import app.util2.StringTable.StringDecoder

/**
 * Shows the coin task dialog for [coinNum] coins and then dismisses this dialog.
 */
suspend fun CoinRewardDialog2.showCoinTask(coinNum: Int) {
    val taskDialog = AdHelper.createTaskFragment(coinNum)
    taskDialog.setOnRewardListener(rewardListener)
    taskDialog.setOnDismissListener(dismissListener)
    dismissListener = null
    // Show the new task dialog
    activity?.supportFragmentManager?.let { fm ->
        taskDialog.show(fm, StringDecoder.decode("", ""))
    }
    requestHostDismiss()
    requestHostBack()
    dismissAllowingStateLoss()
}
