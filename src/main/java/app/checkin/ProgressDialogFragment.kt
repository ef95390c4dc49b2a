/*
 * Shows a confirm/cancel dialog whose progress bar and countdown text animate together to a level
 * read from preferences when the fragment is created. onViewReady measures the width, wires the
 * buttons and fills the text, then starts the animation. Confirming logs an event, runs the
 * caller's onConfirmAction and dismisses.
 */
package app.checkin

import analytics.events.EventTracker
import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder
import app.util.AppUtils
import app.databinding.ProgressDialogBinding
import app.checkin.RewardTable as SignInRewards
import app.prefs.PreferenceStore
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ProgressDialogFragment : BaseBindingDialogFragment<ProgressDialogBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = ProgressDialogFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding {
        return ProgressDialogBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Read once when the fragment is constructed and falls back to 7990 when the key is absent, so
     * every later value in this class comes from it.
     */
    private val delayMillis =
        PreferenceStore.getInstance().getLong(StringDecoder.decode("", ""), 7990)
    /**
     * With the default 7990 this is 2010; a stored value above 10000 makes it negative.
     */
    private val remainingMillis = 10000L - delayMillis
    /**
     * Kept at 50 when no context is attached at view setup.
     */
    private var progressWidth = 50f
    /**
     * No-op until a caller assigns it, typically right after newInstance.
     */
    var onConfirmAction: () -> Unit = {}

    override fun onViewReady() {
        context?.let {
            progressWidth = AppUtils.getScreenWidth(it) * 0.7f
        }

        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        // The remaining time goes through SignInRewards.formatMoney and is put into a decoded
        // format string.
        binding.countdownText.text = String.format(
            StringDecoder.decode("", ""),
            SignInRewards.formatMoney(remainingMillis)
        )

        startProgressAnimation()
    }

    fun startProgressAnimation() {
        // A stored zero leaves both the bar and the text at their starting state.
        if (delayMillis == 0L) return
        // Integer division truncates, e.g. 7990 gives 79 and anything under 100 gives 0.
        val targetProgress = (delayMillis / 100).toInt()
        val progressAnimator = ValueAnimator.ofInt(0, targetProgress).apply {
            duration = 800
            addUpdateListener { updateProgress(it) }
        }

        // The end value scales the measured width by the same percentage, e.g. a width of 700 with
        // target 79 ends at 553.
        val textAnimator = ObjectAnimator.ofFloat(
            binding.countdownText, StringDecoder.decode("", ""),
            0f,
            progressWidth * targetProgress * 0.01f
        ).apply {
            duration = 800
            addUpdateListener { onNoopUpdate(it) }
        }

        // Both animators last 800 ms and start together, so the text stays in step with the bar.
        AnimatorSet().apply {
            playTogether(progressAnimator, textAnimator)
            start()
        }
    }

    private fun updateProgress(animator: ValueAnimator) {
        val progress = animator.animatedValue as Int
        binding.progressBar.setProgress(progress)
    }

    private fun onNoopUpdate(animator: ValueAnimator) {
        // Intentionally does nothing
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The event is logged and the callback runs before dismiss, so the callback still sees an
        // attached dialog.
        EventTracker.logView(StringDecoder.decode("", ""))
        onConfirmAction()
        dismiss()
    }
}
