/*
 * Shows the AdHelper task fragment for coinNum when an activity exists and clears this dialog's
 * dismissListener. It then asks the host to dismiss and go back, and closes itself only for
 * non-novice users.
 */
package app.dialog

import app.adapters.AdHelper
import app.util2.StringDecoder

internal suspend fun RewardTaskDialog.showResultDialogJob(coinNum: Int) {
    val fragment = AdHelper.createTaskFragment(coinNum)
    fragment.setOnRewardListener(rewardListener)
    fragment.setOnDismissListener(adSlotOf)
    this.dismissListener = null
    activity?.let {
        fragment.show(
            it.supportFragmentManager,
            StringDecoder.decode(enc = "", key = "")
        )
    }
    requestHostDismiss()
    requestHostBack()
    if (!isNovice) {
        dismissAllowingStateLoss()
    }
}
