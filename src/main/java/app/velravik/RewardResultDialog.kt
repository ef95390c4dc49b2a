/*
 * Shows an undimmed, fixed-size dialog that reports a reward and a count, then dismisses itself
 * 2.5 seconds after it is resumed. newInstance packs both integers into the argument bundle.
 * onViewReady reads them back with 0 as the fallback and picks one of two format strings depending
 * on the count.
 */
package app.velravik

import app.R
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import databinding.DialogRewardResultBinding
import kotlinx.coroutines.delay
import app.util2.StringDecoder

class RewardResultDialog: BaseBindingDialogFragment<DialogRewardResultBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardResultBinding {
        return DialogRewardResultBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float = 0.0f

    override fun getHeight(): Int {
        // Width and height come from reward-specific dimension resources and are truncated to
        // whole pixels.
        return resources.getDimension(ResourceIds.DimenIds.rewardDialogHeight).toInt()
    }

    override fun getWidth(): Int {
        return resources.getDimension(ResourceIds.DimenIds.rewardDialogWidth).toInt()
    }

    override fun onViewReady() {

        val times = arguments?.getInt(StringDecoder.decode("", ""), 0)
        val reward = arguments?.getInt(StringDecoder.decode("", ""), 0)

        // A count of exactly 0 selects the reward-only format, so times 0 and reward 50 fill in
        // just the 50. With times 3 and reward 50, the remaining format gets 3 and then 50.
        if (times == 0) {
            binding.messageText.text = getString(R.string.reward_only_format, reward)
        } else {
            binding.messageText.text =  getString(R.string.reward_remaining_format, times, reward)
        }

        // Closes itself after a short delay once the dialog is resumed
        lifecycleScope.launchWhenResumed {
            delay(2500)
            // Dismissing with state loss allowed keeps the delayed close from throwing after the
            // activity has saved its state. The coroutine is tied to the fragment lifecycle and is
            // cancelled when the fragment is destroyed.
            this@RewardResultDialog.dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Both values travel in the arguments bundle so they are still there if the dialog is
         * recreated.
         */
        fun newInstance(times: Int, reward: Int): RewardResultDialog {
            val fragment = RewardResultDialog()
            val args = Bundle().apply {
                putInt(StringDecoder.decode("", ""), times)
                putInt(StringDecoder.decode("", ""), reward)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
