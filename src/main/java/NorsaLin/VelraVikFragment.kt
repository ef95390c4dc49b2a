/*
 * Shows a full-screen, undimmed dialog that back presses and outside touches do not close. Once
 * the view is ready, it bounces one layer, then pulses the icon and asks the ad loader for a slot.
 * The cancel button logs an event before closing; the dismiss button just closes.
 */
package NorsaLin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.adapters.BaseBindingDialogFragment
import app.ui.animation.createButtonPulse
import app.ui.animation.createDialogBounce
import app.util2.StringDecoder
import databinding.FragmentDialogBinding

/**
 * Non-cancelable, full-screen dialog fragment that plays an entry animation.
 */
class VelraVikFragment : BaseBindingDialogFragment<FragmentDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Zero leaves the content behind the dialog undimmed.
     */
    override fun getDimAmount(): Float = 0f

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogBinding {
        return FragmentDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        // Both flags are needed: the first stops outside touches, and this one also blocks the
        // back button.
        isCancelable = false

        playEntryAnimation()

        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.dismissButton.setOnClickListener { onDismissClicked(it) }
    }

    /**
     * Starts the layer bounce, then the icon pulse once the bounce has ended.
     */
    fun playEntryAnimation() {
        val pulse = createButtonPulse(binding.icon)
        val bounce = createDialogBounce(binding.bounceLayer)
        // On Android, cancelling the bounce still calls onAnimationEnd, so the pulse and ad load
        // also run after a cancel.
        bounce.addListener(AnimationEndListener(pulse))
        bounce.start()
    }

    /**
     * Only the end callback acts; start, cancel and repeat are left empty.
     */
    class AnimationEndListener(
        private val pulse: android.animation.Animator
    ) : android.animation.Animator.AnimatorListener {
        override fun onAnimationStart(animation: android.animation.Animator) {}
        override fun onAnimationEnd(animation: android.animation.Animator) {
            pulse.start()

            AdSlotLoader.getInstance().loadAd(1020)
        }
        override fun onAnimationCancel(animation: android.animation.Animator) {}
        override fun onAnimationRepeat(animation: android.animation.Animator) {}
    }


    /**
     * Cancel path — logs an event, then dismisses.
     */
    private fun onCancelClicked(view: View) {
        EventTracker.logCancel(StringDecoder.decode("", ""))
        // This closes even after the state is saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    /**
     * Dismiss path — dismisses without logging.
     */
    private fun onDismissClicked(view: View) {
        dismissAllowingStateLoss()
    }
}
