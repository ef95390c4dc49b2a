/*
 * Runs a three-stage entrance animation for a reward dialog, and each stage starts from the
 * previous stage's end callback, so they run strictly in order. A 600 ms scale of the layer comes
 * first. When it ends, the claim button appears and a 150 ms fade raises the alpha of several
 * views. After that, a coroutine waits 150 ms before showing the ad button and starting the gift
 * pulse and countdown.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps no state besides the dialog, and every call to run builds new animators.
 */
class ScaleAnimationTask(private val dialog: CoinRewardDialog2) {

    /**
     * Scales the layer in, then fades in the reward views, then after a short delay
     * shows the ad button and starts the gift pulse and the countdown.
     */
    fun run() {
        ViewUtils.showView(CoinRewardDialog2.getBinding(dialog).layer)

        // Three evenly spaced keyframes with linear timing give an overshoot: the value climbs
        // from 0.75 to 1.1 over the first 300 ms, then settles to 1.0 over the last 300 ms.
        val scaleAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
            duration = 600
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                CoinRewardDialog2.getBinding(dialog).layer.scaleX = animator.animatedValue as Float
                CoinRewardDialog2.getBinding(dialog).layer.scaleY = animator.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.showView(CoinRewardDialog2.getBinding(dialog).claimButton)
                    // Starting at 0.3 rather than 0 makes the views jump to 30% opacity on the
                    // first frame; no interpolator is set, so the ValueAnimator default applies.
                    val fadeAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
                        duration = 150
                        addUpdateListener { animator ->
                            CoinRewardDialog2.getBinding(dialog).coinIcon.alpha = animator.animatedValue as Float
                            CoinRewardDialog2.getBinding(dialog).coinCount.alpha = animator.animatedValue as Float
                            CoinRewardDialog2.getBinding(dialog).coinLabel.alpha = animator.animatedValue as Float
                            CoinRewardDialog2.getBinding(dialog).coinBadge.alpha = animator.animatedValue as Float
                            CoinRewardDialog2.getBinding(dialog).rewardText.alpha = animator.animatedValue as Float
                            CoinRewardDialog2.getBinding(dialog).closeButton.alpha = animator.animatedValue as Float
                            CoinRewardDialog2.getBinding(dialog).footer.alpha = animator.animatedValue as Float
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                // Running in the dialog's lifecycleScope ties the 150 ms wait to
                                // the dialog, so the final stage is dropped if that scope ends
                                // first.
                                dialog.lifecycleScope.launch {
                                    delay(150)
                                    ViewUtils.showView(CoinRewardDialog2.getBinding(dialog).adButton)
                                    dialog.createPulseAnimator(CoinRewardDialog2.getBinding(dialog).giftImage).start()
                                    dialog.getCountdown().start()
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                    }
                    fadeAnimator.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // Only this start is needed to trigger the whole chain; run returns at once while the
        // stages proceed on later frames.
        scaleAnimator.start()
    }
}
