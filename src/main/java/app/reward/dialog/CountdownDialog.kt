/*
 * Shows a full-screen reward dialog that cannot be cancelled. It displays an amount taken from
 * AppConfigManager.rewardSystem, reveals an icon and then a scaled layer in timed steps, and
 * closes itself after a four-second countdown. onViewReady sets the text, starts two
 * lifecycleScope coroutines (one for the animation chain, one for the countdown) and wires the
 * close button. A tap and the end of the countdown both go through onDismissClick, which disables
 * the button, dismisses the dialog and posts two events in a fixed order.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import analytics.events.EventTracker
import app.util2.StringDecoder
import app.adapters.AppConfigManager
import app.adapters.BaseBindingDialogFragment
import common.TrackConstants
import databinding.CountdownBinding
import NorsaLin.Placeholder
import eventbus.EventBus
import eventbus.EventBusProvider
import app.util.CountdownTimer
import app.util.hideView
import app.util.showView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownDialog : BaseBindingDialogFragment<CountdownBinding>() {

    /**
     * The dialog fills the screen in both directions, sits at the top and dims what is behind it
     * by 0.9.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int = Gravity.TOP
    override fun getDimAmount(): Float = 0.9f
    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CountdownBinding {
        // attachToRoot is false, so the base class is left to attach the returned view.
        return CountdownBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Outside taps and the back key cannot close the dialog, so only the close button or the
        // countdown can end it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 1. 埋点
        EventTracker.logEvent(TrackConstants.Events.COUNTDOWN_DIALOG_SHOW)

        // 初始化界面
        val rewardKeepAmount = AppConfigManager.rewardSystem.count
        // keepTime is the remainder after dividing by 100, so zero means the count is an exact
        // multiple of 100. For example, 300 gives 0 and 250 gives 50.
        val keepTime = rewardKeepAmount % 100
        if (keepTime == 0) {
            // This uses integer division. For example, 300 / 100 is 3, whose string has length 1,
            // and that length is passed to zeroPad.
            val validLength: Int = (rewardKeepAmount / 100).toString().length
            val formatTime = FirstTaskManager.instance.zeroPad(validLength)
            binding.timeView.text = formatTime
        } else {
            val splits = (rewardKeepAmount / 100.0f).toString().split(StringDecoder.decode("", ""))
            val firstPart = splits[0]
            val valueTime = FirstTaskManager.instance.zeroPad(firstPart.length) + "." + FirstTaskManager.instance.zeroPad(splits[1].length)
            binding.timeView.text = valueTime
        }

        // 显示赚取时长
        if (keepTime == 0) {
            // Whole multiples of 100 use integer division by scale. For example, with scale 100, a
            // count of 300 shows "3".
            val validLength2 = (rewardKeepAmount / AppConfigManager.rewardSystem.scale).toString()
            binding.timeView.text = validLength2
        } else {
            // Other counts use float division so the fraction is kept. For example, 250 / 100f
            // shows "2.5".
            val splits2 = rewardKeepAmount / AppConfigManager.rewardSystem.scale.toFloat()
            binding.timeView.text = splits2.toString()
        }

        // 0.5秒后出现提示内容
        lifecycleScope.launch {
            // The icon appears 500 ms after the view is ready, then fades from alpha 0.2 to 1 over
            // 150 ms.
            delay(500)
            binding.iconView.showView()

            val contentAnimator = ValueAnimator.ofFloat(0.2f, 1f)
            contentAnimator.duration = 150

            contentAnimator.addUpdateListener { animation ->
                binding.iconView.alpha = animation.animatedValue as Float
            }

            contentAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The layer step starts only when the icon fade ends. It waits 180 ms and then
                    // scales the layer from 0.7 to 1 over 250 ms, so it is fully shown about 1080
                    // ms after start.
                    lifecycleScope.launch {
                        delay(180)
                        binding.layer.showView()

                        val layerAnimator = ValueAnimator.ofFloat(0.7f, 1f)
                        layerAnimator.duration = 250
                        layerAnimator.interpolator = LinearInterpolator()

                        layerAnimator.addUpdateListener { animation ->
                            binding.layer.scaleX = animation.animatedValue as Float
                            binding.layer.scaleY = animation.animatedValue as Float
                        }

                        layerAnimator.start()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            contentAnimator.start()
        }

        // 倒计时，结束后自动点击关闭按钮
        lifecycleScope.launch {
            binding.countdownText.showView()
            // onTick gets the seconds left. At zero it hides the text instead of showing a number.
            CountdownTimer.startCountdown(
                durationSeconds = 4,
                scope = lifecycleScope,
                onTick = { timeLeft ->
                    if (timeLeft == 0) {
                        binding.countdownText.hideView()
                    } else {
                        binding.countdownText.text = timeLeft.toString() + StringDecoder.decode("", "")
                    }
                },
                onFinish = {
                    val closeButton = binding.closeButton
                    if (closeButton.isClickable) {
                        // The isClickable check makes the automatic close a no-op if the user
                        // already tapped, because onDismissClick clears that flag. This keeps the
                        // events from being posted twice.
                        closeButton.performClick()
                    }
                }
            )
        }

        binding.closeButton.setOnClickListener {
            onDismissClick(it)
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun onDismissClick(view: View) {
        // This is cleared before anything else so that a second tap or the countdown's finish
        // cannot run this method again.
        view.isClickable = false
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host's
        // state has been saved.
        dismissAllowingStateLoss()

        // The FirstTaskPlaceholder event is posted before the Placeholder event. Each one is keyed
        // by its class name.
        val taskPlaceholder = FirstTaskPlaceholder()
        EventBusProvider.get(EventBus::class.java).post(
            FirstTaskPlaceholder::class.java.name, taskPlaceholder, 0L
        )

        val placeholder = Placeholder()
        EventBusProvider.get(EventBus::class.java).post(
            Placeholder::class.java.name, placeholder, 0L
        )
    }
}
