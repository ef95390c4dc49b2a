/*
 * Base dialog fragment holding one optional reward callback, replaced by each setOnRewardListener
 * call or direct assignment.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import app.adapters.BaseBindingDialogFragment

abstract class BaseRewardFragment<VB: ViewBinding> : BaseBindingDialogFragment<VB>() {
    fun setOnRewardListener(onRewardListener: RewardCallback?) {
        rewardListener = onRewardListener
    }

    var rewardListener: RewardCallback? = null
}
