/*
 * Chains animations: once the watched animator ends, both stored ObjectAnimators are started back
 * to back.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * Starts both animators once the observed animation ends.
 */
class DualAnimatorEndListener2(
	private val firstAnimator: ObjectAnimator,
	private val secondAnimator: ObjectAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * On Android, cancel() is followed by onAnimationEnd, so a cancelled animation also triggers
     * both starts.
     */
    override fun onAnimationEnd(animation: Animator) {
	firstAnimator.start()
	secondAnimator.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
