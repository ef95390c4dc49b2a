/*
 * Shows a full-screen loading overlay that the user cannot cancel. It plays a short scale-in, then
 * loops a rotation and an alpha pulse, and fills a progress bar on a fixed tick. When the ticks
 * finish, it dismisses itself. onViewReady builds and starts everything, and onDestroyView cancels
 * the animators it stored.
 */
package NorsaLin

import databinding.LoadingDialogBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder as StringCodec
import app.util.CountdownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import views.ActivityUtils

class LoadingDialogFragment : BaseBindingDialogFragment<LoadingDialogBinding>() {

    companion object {
        fun newInstance(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }
    }

    override fun getScreenName(): String = StringCodec.decode("", "")

    /**
     * Empty until onViewReady runs, so a view destroyed before then has nothing to cancel here.
     */
    private var animators = listOf<ValueAnimator>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(inflater, container, false)
    }

    /**
     * With no dim and MATCH_PARENT in both directions, the dialog covers the whole window without
     * darkening what lies behind it.
     */
    override fun getDimAmount(): Float = 0f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewReady() {
        // Neither a touch outside nor back closes the dialog, so the ticker's onCompletion is the
        // only place this code dismisses it.
        this.setCanceledOnTouchOutside(false)
        this.isCancelable = false

        // A single value animates from 0 to 360, so one linear turn takes 3 s, or 120 degrees per
        // second, and the turn restarts without end.
        val rotateAnim = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener(::applyRotation)
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        // REVERSE runs 0.2 to 1 in 800 ms and back again, so one full pulse takes 1.6 s.
        val fadeAnim = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener(::applyAlpha)
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        // The overshoot carries the scale briefly past 1 before it settles at 1.
        val entryAnim = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener(::applyScale)
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    rotateAnim.start()
                    fadeAnim.start()
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }
        // The entrance first: cancelling it starts the loops
        animators = listOf(entryAnim, rotateAnim, fadeAnim)
        entryAnim.start()

        // Worked through: the first tick sets the bar to 100 - 100 = 0, and progress drops to 99.
        // The hundredth tick, if there is one, sets 99. repeatCount reads progress once, so the
        // decrements never change the tick count.
        var progress = 100;
        // launchIn collects in lifecycleScope, so onEach runs there rather than in this IO
        // coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            // Fills the progress bar one step per tick, then closes the dialog.
            CountdownTimer.tickerFlow(30.toDuration(DurationUnit.MILLISECONDS), repeatCount = progress)
                .onEach {
                    binding.progressBar.progress = 100 - progress
                    progress--
                }
                .onCompletion { dismissAllowingStateLoss() }
                .launchIn(lifecycleScope)
        }
    }

    private fun applyRotation(animation: ValueAnimator) {
        // The cast holds because every animator here is built with ofFloat.
        val value = animation.animatedValue as Float
        binding.rotateView.rotation = value
    }

    private fun applyAlpha(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.fadeViewA.alpha = value
        binding.fadeViewB.alpha = value
        binding.fadeViewC.alpha = value
    }

    private fun applyScale(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.scaleView.scaleX = value
        binding.scaleView.scaleY = value
        binding.scaleView.alpha = value
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.setFullscreen(requireActivity(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list order matters because cancelling the entrance starts the loops, and the loops
        // are then cancelled later in this same pass.
        animators.forEach { it.cancel() }
    }
}
