/*
 * Shows a full-screen, non-cancelable cash-out dialog with an amount passed in through its
 * arguments. onViewReady reads the amount back from the Bundle and runs an entrance animation
 * whose end starts three looping animations. It also reveals the close button after two seconds.
 * Confirm opens another dialog and dismisses this one, while close only dismisses. onDestroyView
 * cancels the stored animators.
 */
package NorsaLin

import databinding.CashOutBinding
import ad.timeout.AdSlotLoader as AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.adapters.AdHelper
import app.adapters.BaseBindingDialogFragment
import app.util.showView
import app.util2.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.ActivityUtils

class CashOutDialog():BaseBindingDialogFragment<CashOutBinding>() {


    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }
    companion object {
        // 工厂方法，方便创建 Dialog 实例并传递数据
        fun newInstance(cashNum: String?): CashOutDialog {
            // The amount goes into arguments so it survives the system recreating the fragment,
            // which runs only the no-argument constructor.
            val dialog = CashOutDialog()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), cashNum)
            dialog.arguments = bundle
            return dialog
        }
    }

    @JvmField
    var cashNum: String = StringDecoder.decode("", "")

    private var animators = listOf<ValueAnimator>()

    override fun onViewReady() {
        AdManager.getInstance().loadAd(2000)
        // 从 Bundle 中获取传递的钱数
        cashNum = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        // 禁止点外部关闭弹窗
        setCanceledOnTouchOutside(false)
        setCancelable(false)



        // Pulses the confirm button between full and 90% size, 350 ms each way, until cancelled.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.btnConfirm.scaleX = scale
                binding.btnConfirm.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // Shrinks ivFade to nothing and back on the same cycle; only scale changes.
        val translucencyAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.ivFade.scaleX = scale
                binding.ivFade.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        // With one value this ends at 50, moving ivTranslate diagonally and back.
        val slipAnimator = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.ivTranslate.translationX = scale
                binding.ivTranslate.translationY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }


        // 入场动画，结束后启动其余循环动画
        val animatorSet = ValueAnimator.ofFloat(0.3f, 1f).apply {
            // Scale and alpha share one value, so the image grows from 30% while fading in; the
            // overshoot briefly pushes it past full size.
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.ivScaleAlpha.scaleX = scale
                binding.ivScaleAlpha.scaleY = scale
                binding.ivScaleAlpha.alpha = scale
            }
            interpolator = OvershootInterpolator() // 回弹效果
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator.start()
                    translucencyAnimator.start()
                    slipAnimator.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // 入场动画放最前：取消它会启动循环动画
        animators = listOf(animatorSet, scaleAnimator, translucencyAnimator, slipAnimator)
        animatorSet.start()
        // 延迟2秒显示关闭按钮
        lifecycleScope.launch {
            delay(2000L)
            // Until now the dialog cannot be closed, since back presses and outside taps are
            // disabled.
            binding.btnCancel.showView()
        }

        // 显示传递进来的钱数
        binding.tvCashNum.text = cashNum

        // 提现按钮点击事件
        binding.btnConfirm.setOnClickListener {
            val dialog = AdHelper.createNoviceTaskFragment(StringDecoder.decode("", ""))
            // Uses the activity's fragment manager, not this dialog's child manager, so the new
            // dialog stays up after the next line dismisses this one.
            dialog.show(this.requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            dismissAllowingStateLoss()
        }

        // 提现关闭点击事件
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CashOutBinding {
        return CashOutBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // 全屏沉浸式
        ActivityUtils.setFullscreen(requireActivity(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the entrance animator first fires its end listener, which starts the loops,
        // and the later entries stop them again.
        animators.forEach { it.cancel() }
    }

    /**
     * No dimming behind the window; with match-parent size the dialog's layout covers the screen.
     */
    override fun getDimAmount(): Float = 0f

    // 宽高全屏
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT


}
