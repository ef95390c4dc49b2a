/*
 * Shows the same top-anchored, self-dismissing fade dialog as FadeOutDialog, but builds its
 * content from FadeDialogAltBinding. The window setup, the six-second keyframe animation and the
 * sizing in onStart are identical. Back presses and outside taps cannot cancel it, and key focus
 * stays with the activity.
 */
package app.dialog2

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import app.adapters.ResourceIds
import app.databinding.FadeDialogAltBinding

class FadeOutDialogAlt(
    private val activity: Activity
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        window?.setDimAmount(0f)
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not dismiss it, so only the animation's end closes it.
        setCanceledOnTouchOutside(false)
        // setCancelable(false) 是点击 返回键 等系统按钮消失的 cancel 行为
        setCancelable(false)
        val binding = FadeDialogAltBinding.inflate(LayoutInflater.from(context)).also { b ->
            setContentView(b.root)
        }

        // The transparent background removes the default dialog frame, leaving only the inflated
        // layout visible.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))

        // The values 1,1,0,1,1,0 give five segments, each a fifth of the interpolated fraction
        // (6000 / 5 = 1200 ms if the timing were linear): hold, fade out, fade in, hold, fade out.
        ValueAnimator.ofFloat(1f, 1f, 0f, 1f, 1f, 0f).apply {
            duration = 6000
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                binding.root.alpha = progress
                binding.iconView.alpha = progress
                binding.titleView.alpha = progress
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(p0: Animator) = Unit
                override fun onAnimationEnd(p0: Animator) {
                    // Dismisses only while the activity is neither finishing nor destroyed.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        dismiss()
                    }
                }
                override fun onAnimationRepeat(p0: Animator) = Unit
                override fun onAnimationStart(p0: Animator) = Unit
            })
        }.start()
    }

    /**
     * Runs on every show, after onCreate, so the size and offset from dimension resources are
     * applied whenever the dialog appears.
     */
    override fun onStart() {
        super.onStart()
        window?.attributes?.apply {
            width = context.resources.getDimension(ResourceIds.DimenIds.fadeDialogWidth).toInt()
            val h = context.resources.getDimension(ResourceIds.DimenIds.fadeDialogHeight).toInt()
            height = h
            y = context.resources.getDimension(ResourceIds.DimenIds.fadeDialogOffsetY).toInt()
        }
    }
}
