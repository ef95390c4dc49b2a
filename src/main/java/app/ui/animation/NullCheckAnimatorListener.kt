/*
 * Provides an open AnimatorListener whose four callbacks all do nothing, so subclasses override
 * only the events they need.
 */
package app.ui.animation

import android.animation.Animator

open class NullCheckAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
