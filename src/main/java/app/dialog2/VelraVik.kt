/*
 * A small dialog fixed to the top of the screen that fades its splash layout through two visible
 * phases over six seconds and then closes itself. It neither dims nor takes focus, so the activity
 * underneath still gets touches, but back presses and outside taps do not close it. onCreate sets
 * the window flags, the layout and the animator, and onStart later sets size and top offset from
 * dimension resources.
 */
package app.dialog2

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import app.adapters.ResourceIds
import app.databinding.SplashBinding

class VelraVik(
    private val activity: Activity
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL // 向上贴边显示
        window?.setDimAmount(0f)   // 不遮罩全屏
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) // 外部可点击
        // A window feature has to be requested before setContentView, which is why this comes
        // ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // 使用 ViewBinding 设置布局
        val binding = SplashBinding.inflate(LayoutInflater.from(context))
        // 设置内容视图
        setContentView(binding.root)
        // 设置背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 创建渐变动画，从完全可见到透明，再到完全可见，最后透明
        val animator = ValueAnimator.ofFloat(1f, 1f, 0f, 1f, 1f, 0f)
        // The six values are evenly spaced keyframes that make five equal parts of the animation
        // fraction: hold visible, fade out, fade in, hold, fade out. The default
        // accelerate-decelerate interpolator changes how long each part really takes.
        animator.duration = 1500L * 4 // 6秒动画
        animator.addUpdateListener { valueAnimator ->
            val alpha = valueAnimator.animatedValue as Float
            binding.root.alpha = alpha
            binding.imageView.alpha = alpha
            binding.textView.alpha = alpha
        }
        // 设置动画结束监听器
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后关闭Dialog
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The check keeps dismiss from running on a window whose activity is already
                    // finishing or destroyed.
                    dismiss()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    override fun onStart() {
        super.onStart()
        val params = window?.attributes
        params?.apply {
            // getDimension returns pixels and toInt truncates them, and because gravity is TOP, y
            // is the gap from the top edge.
            width = context.resources.getDimension(ResourceIds.DimenIds.dialogWidth).toInt()
            height = context.resources.getDimension(ResourceIds.DimenIds.dialogHeight).toInt()
            y = context.resources.getDimension(ResourceIds.DimenIds.dialogMarginTop).toInt() // 距离顶部间距
        }
    }
}
