/*
 * Shows a full-screen, undimmed dialog with a progress bar of the wallet's retry count out of 5
 * and two buttons that each only dismiss it. onViewReady first plays a one-shot pop-in of
 * fadeView, and only when that ends do two endless reversing loops start: one bobs the pointer
 * vertically and the other pulses the confirm button's scale. The count is read once from
 * WalletManager each time onViewReady runs.
 */
package RalraVel

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import app.adapters.BaseBindingDialogFragment
import app.util2.StringDecoder
import databinding.DialogSelectBinding
import NorsaLin.WalletManager

// 진행도(최대 5)를 보여 주는 다이얼로그
class CashSelectDialog : BaseBindingDialogFragment<DialogSelectBinding>() {

    /**
     * Zero dim keeps whatever is behind the dialog fully visible, while the match-parent width and
     * height make the dialog cover the screen.
     */
    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = RelativeLayout.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = RelativeLayout.LayoutParams.MATCH_PARENT
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSelectBinding {
        return DialogSelectBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Moves the pointer between -10 and 10 px on Y and reverses each cycle, so it oscillates
        // around its layout position.
        val pointerMoveAnim = ValueAnimator.ofFloat(
            -10f,
            10f
        ).apply {
            addUpdateListener { animatorObj ->
                binding.pointer.translationY = animatorObj.animatedValue as Float
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            duration = 700L
        }

        // Scales the confirm button, not the pointer, down to 90% and back forever, using the
        // default duration and interpolator.
        val pointerScaleAnim = ValueAnimator.ofFloat(
            1.0f,
            0.9f
        ).apply {
            addUpdateListener { animatorObj ->
                val scaleVal = animatorObj.animatedValue as Float
                binding.confirmButton.scaleX = scaleVal
                binding.confirmButton.scaleY = scaleVal
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Grows fadeView from 30% to full size and opacity in 300 ms, and the overshoot
        // interpolator briefly passes 1.0 before settling.
        ValueAnimator.ofFloat(
            0.3f,
            1.0f
        ).apply {
            addUpdateListener { animatorObj ->
                val scaleVal = animatorObj.animatedValue as Float
                binding.fadeView.scaleX = scaleVal
                binding.fadeView.scaleY = scaleVal
                binding.fadeView.alpha = scaleVal
            }
            interpolator = OvershootInterpolator()
            duration = 300L

            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // The looping animations start only after the entrance finishes, so the pop-in
                // plays on its own first.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    pointerScaleAnim.start()
                    pointerMoveAnim.start()
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }

        binding.confirmButton.setOnClickListener {
            // dismissAllowingStateLoss lets the dismissal go through even after the host's state
            // has been saved, and in that case the change is not recorded in the saved state.
            dismissAllowingStateLoss()
        }

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val currentCount = WalletManager.retryCount
        // Integer arithmetic turns the count into a percentage, so a count of 3 gives 300 / 5 =
        // 60.
        binding.progressBar.progress = currentCount * 100 / 5
        binding.maxText.text = "/5"
        binding.countText.text = currentCount.toString()
    }
}
