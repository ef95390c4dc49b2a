/*
 * Shows a full-screen, undimmed dialog that the user cannot dismiss by touching outside or
 * cancelling. The confirm button scales in with an overshoot, and only after that does the icon
 * start spinning without end. Pressing confirm logs an event, adds a NoviceAwardDialog in this
 * dialog's place and dismisses this one.
 */
package app.velravik

import analytics.events.EventTracker
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.adapters.BaseBindingDialogFragment
import app.velravik.databinding.NoviceAwardDialogBinding
import app.util2.StringDecoder
import views.ActivityUtils

class NoviceAwardDialogFragment : BaseBindingDialogFragment<NoviceAwardDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0.0f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): NoviceAwardDialogBinding = NoviceAwardDialogBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        ActivityUtils.setStatusBarStyle(requireActivity(), false)
        setCanceledOnTouchOutside(false)
        isCancelable = false
        // The button grows from 0.2 to 1.0 of its size in 400 ms, and tension 1.3 makes it swell
        // briefly past full size before settling.
        ValueAnimator.ofFloat(0.2f, 1.0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.confirmButton.scaleX = value
                binding.confirmButton.scaleY = value
            }
            interpolator = OvershootInterpolator(1.3f)
            duration = 400L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The animated property is named by a string, so a name with no matching
                    // setter on the icon view would leave it still. The rotation runs to 360
                    // degrees in 7 seconds per turn and restarts forever.
                    val rotateAnimator = ObjectAnimator.ofFloat(
                        binding.iconView,
                        StringDecoder.decode("", ""),
                        360f
                    )
                    rotateAnimator.duration = 7000L
                    rotateAnimator.interpolator = LinearInterpolator()
                    rotateAnimator.repeatMode = ValueAnimator.RESTART
                    rotateAnimator.repeatCount = ValueAnimator.INFINITE
                    rotateAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
        binding.confirmButton.setOnClickListener {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // The next dialog is added before this one is dismissed, and both calls allow state
            // loss, so they do not throw if the activity has already saved its state.
            requireActivity().getSupportFragmentManager().beginTransaction()
                .add(NoviceAwardDialog(), StringDecoder.decode("", "")).commitAllowingStateLoss()
            dismissAllowingStateLoss()
        }
    }
}
