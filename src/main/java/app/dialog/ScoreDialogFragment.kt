/*
 * Shows a full-height dialog that the user can't cancel, reporting points derived from the wallet
 * balance as a number, a progress value and formatted text. Each button closes it, but only
 * confirm runs the onDismiss callback. The create factory stores a task position string in the
 * fragment arguments.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.adapters.AppConfigManager
import app.util2.StringDecoder
import databinding.ScoreDialogBinding
import NorsaLin.WalletManager
import views.ActivityUtils

class ScoreDialogFragment : BaseBindingDialogFragment<ScoreDialogBinding>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    var onDismiss: () -> Unit = {}

    override fun onViewReady() {
        // With both turned off, neither a back press nor a tap outside closes the dialog, so only
        // the two buttons can.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // For example, a balance of 1000 with a scale of 10 gives 100 points, and the progress bar
        // below gets 100 / 5 = 20.
        val points = WalletManager.balance / AppConfigManager.rewardSystem.scale

        binding.amountText.text = points.toString()
        binding.progressBar.progress = (points / 5).toInt()
        binding.percentText.text = String.format(
            StringDecoder.decode("", ""),
            points
        )

        binding.cancelButton.setOnClickListener { onCancelClick() }
        binding.confirmButton.setOnClickListener { onConfirmClick() }
    }

    private fun onCancelClick() {
        dismissAllowingStateLoss()
    }

    /**
     * The dialog is dismissed before the callback runs. The state-loss variant avoids an exception
     * if the host state is already saved.
     */
    private fun onConfirmClick() {
        dismissAllowingStateLoss()
        onDismiss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScoreDialogBinding = ScoreDialogBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()

        val activity = requireActivity()

        // Full screen is applied again on every resume, not only when the dialog is first shown.
        ActivityUtils.setFullscreen(requireActivity(), true)
    }

    companion object {
        @JvmStatic
        fun create(
            taskPosition: String = StringDecoder.decode("", "")
        ): ScoreDialogFragment {
            val fragment = ScoreDialogFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), taskPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
