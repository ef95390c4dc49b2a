/*
 * A non-cancelable dimmed dialog that shows a four-second countdown in its text label and then
 * closes itself through the same click handler a user tap would trigger, unless a tap already
 * closed it.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseBindingDialogFragment
import app.databinding.LinearImageBinding
import app.util.CountdownTimer
import app.util2.StringDecoder

class CountdownFragment : BaseBindingDialogFragment<LinearImageBinding>() {
    override fun getScreenName() = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LinearImageBinding {
        return LinearImageBinding.inflate(inflater, container, false)
    }

    override fun getDimAmount(): Float = 0.8f

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.linearLayout.setOnClickListener {
            // Clearing isClickable also acts as a closed flag, so onFinish sees it and does not
            // click a second time after a user tap.
            it.isClickable = false
            dismissAllowingStateLoss()
        }

        CountdownTimer.startCountdown(
            durationSeconds = 4,
            scope = lifecycleScope,
            onTick = { second ->
                binding.textView.text = StringDecoder.decode("", "") + "$second" + ")"
            },
            onFinish = {
                if (binding.linearLayout.isClickable) {
                    // Sending the timeout through performClick reuses the tap path, so both ways
                    // of closing clear the flag and call dismissAllowingStateLoss the same way.
                    binding.linearLayout.performClick()
                }
            }
        )
    }
}
