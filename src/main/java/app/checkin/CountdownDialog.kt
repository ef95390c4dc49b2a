/*
 * Shows a dialog that cannot be cancelled and counts down from 3 to 0 over three seconds before
 * the user can close it. onViewReady dims and disables the cancel button, then calls
 * startCountdown. The countdown's animator writes each integer step into the countdown text
 * through onCountdownUpdate. When the animation ends, the button returns to full opacity and
 * becomes clickable, and the text is replaced with a decoded string. Only after that can a tap
 * reach onCancelClick and dismiss the dialog.
 */
package app.checkin

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder
import app.databinding.DialogCountdownBinding

class CountdownDialog : BaseBindingDialogFragment<DialogCountdownBinding>() {

    companion object {

        fun newInstance(): CountdownDialog = CountdownDialog()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCountdownBinding = DialogCountdownBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onViewReady() {
        // Back presses and outside taps do not close the dialog, so the cancel button is the
        // user's exit once it is enabled.
        setCancelable(false)

        // The cancel button stays disabled until the countdown has finished
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.cancelButton.alpha = 0.5f
        binding.cancelButton.isClickable = false

        startCountdown()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun startCountdown() {
        // ofInt interpolates from 3 down to 0 across 3000 ms, so the update listener receives the
        // whole numbers 3, 2, 1 and 0 as the animation advances.
        val animator = ValueAnimator.ofInt(3, 0).apply {
            duration = 3_000L

            addUpdateListener { onCountdownUpdate(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The button is enabled only in this callback, so the dialog stays open until the
                // animation has run to its end.
                override fun onAnimationEnd(animation: Animator) {

                    binding.cancelButton.alpha = 1f
                    binding.cancelButton.isClickable = true
                    binding.countdownText.text = StringDecoder.decode("", "")
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        animator.start()
    }

    private fun onCountdownUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The decoded pattern is filled with the number as text, so an animated value of 2 formats
        // as "2" in its placeholder.
        binding.countdownText.text = StringDecoder.decode("", "").format(value.toString())
    }
}
