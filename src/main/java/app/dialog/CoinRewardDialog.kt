package app.dialog

import app.util.ViewUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.task.TaskStore
import app.taskreward.WithdrawEvent.TaskRewardInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinRewardDialog {
    private class DelayedUpdateCoroutine(
        private val dialog: CoinRewardDialog,
        private val taskCompletedMessage: TaskRewardInfo
    ) {

        suspend fun run() {
            delay(250L)
            dialog.coinNum = taskCompletedMessage.taskReward
            dialog.getBinding().coinText.text = (dialog.coinNum / TaskStore.instance.priority).toString()
        }
    }

    private class StartAnimationCoroutine(
        private val dialog: CoinRewardDialog
    ) {
        private class LaunchOnEndListener(
            private val dialog: CoinRewardDialog
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dialog.lifecycleScope.launch {
                    StartAnimationCoroutine(dialog).run()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        }

        suspend fun run() {
            dialog.getBinding().coinText.text = (dialog.coinNum / TaskStore.instance.priority).toString()
            ViewUtils.showView(dialog.getBinding().layer)
            // Pop-in scale of the coin layer; the fade-in of the other views follows when it ends
            val showAnimation = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
            showAnimation.duration = 600L
            showAnimation.interpolator = LinearInterpolator()
            showAnimation.addUpdateListener(ScaleUpdateListener(dialog, showAnimation))
            showAnimation.addListener(ShowAnimationListener(dialog))
            showAnimation.start()
        }

        private class ScaleUpdateListener(
            private val dialog: CoinRewardDialog,
            private val animator: ValueAnimator
        ) :
            ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                dialog.getBinding().layer.scaleX = animator.animatedValue as Float
                dialog.getBinding().layer.scaleY = animator.animatedValue as Float
            }
        }

        private class AlphaUpdateListener(
            private val dialog: CoinRewardDialog,
            private val animator: ValueAnimator
        ) :
            ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                dialog.getBinding().backgroundView.alpha = animator.animatedValue as Float
                dialog.getBinding().glowView.alpha = animator.animatedValue as Float
                dialog.getBinding().starView.alpha = animator.animatedValue as Float
                dialog.getBinding().shineView.alpha = animator.animatedValue as Float
                dialog.getBinding().sparkleView.alpha = animator.animatedValue as Float
                dialog.getBinding().bonusView.alpha = animator.animatedValue as Float
            }
        }

        private class ShowAnimationListener(
            private val dialog: CoinRewardDialog
        ) : Animator.AnimatorListener {

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dialog.callObserveAdEvents()
                ViewUtils.showView(dialog.getBinding().closeView)
                val dismissAnimation = ValueAnimator.ofFloat(0.3f, 1.0f)
                dismissAnimation.duration = 150L
                dismissAnimation.addUpdateListener(AlphaUpdateListener(dialog, dismissAnimation))
                dismissAnimation.addListener(DismissAnimationListener(dialog))
                dismissAnimation.start()
            }

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }

        private class DismissAnimationListener(
            private val dialog: CoinRewardDialog
        ) :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dialog.callObserveRewardEvents()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        }
    }
}
