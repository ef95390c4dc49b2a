/*
 * Shows a full-screen coin reward dialog. It bounces in and counts the coin total up with a text
 * animation. A tap on the coin loads and shows a slot 2000 ad, with this dialog as the listener.
 * When that ad reports, the task is submitted to TaskStore with the ad's details. A matching
 * TaskRewardInfo event from the event bus then marks the reward claimed, swaps the images and
 * animates the count up by the reward. Closing shrinks the wave layer before dismissing, and
 * onDismiss posts the final coinCount, while a separate slot 1041 banner fills adContainer on its
 * own.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.R
import FentaZa.AdEvent
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.databinding.DialogCoinRewardBinding
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import NorsaLin.Placeholder
import app.task.Coins
import app.task.RewardCallback
import app.task.TaskStore
import app.adapters.AppConfigManager
import app.taskreward.TaskRewardInfo
import app.ui.animation.createButtonPulse
import app.ui.animation.createDialogBounce
import app.ui.animation.createHandWave
import logging.AppLogger
import app.util.ViewUtils
import app.util2.StringDecoder
import app.widget.UpdateListener
import views.ActivityUtils
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The dialog is its own listener for the tap-triggered ad load, that ad's events and the reward
 * callback, so all of them land in the overrides further down.
 */
class CoinRewardDialog3 : BaseRewardFragment<DialogCoinRewardBinding>(), AdLoadListener, AdEventListener, RewardCallback {

    // ========================================================================
    // State
    // ========================================================================
    private var coinCount = 0
    /**
     * Task key compared against incoming TaskRewardInfo events and passed to TaskStore.submitTask;
     * it is filled from the arguments in onViewReady.
     */
    private var taskPosition = ""
    /**
     * Set to true only when a matching reward event arrives; from then on a coin tap dismisses
     * instead of loading an ad.
     */
    private var rewardClaimed = false

    // ========================================================================
    // Dialog Config
    // ========================================================================
    override fun getScreenName() = StringDecoder.decode("", "")
    /**
     * With no dimming and match-parent width and height, the dialog's own layout covers the whole
     * screen.
     */
    override fun getDimAmount() = 0f
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    // ========================================================================
    // Init
    // ========================================================================
    override fun onViewReady() {
        // Missing arguments give zero coins; a null or absent task string falls back to a decoded
        // default.
        coinCount = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        // Outside taps and back presses cannot dismiss, so the dialog closes only through the
        // animated dismissAllowingStateLoss below.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        // 点击动画集合
        val clickAnim = createButtonPulse(binding.coinImage)
        val handWaveAnim = createHandWave(binding.iconLeft, binding.iconRight)

        // 弹窗弹入动画
        createDialogBounce(binding.waveLayer).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                // The pulse, the hand wave and a request for slot 2000 all wait for the bounce-in
                // to finish, so this request comes before any coin tap loads the same slot.
                override fun onAnimationEnd(animation: Animator) {
                    clickAnim.start()
                    handWaveAnim.start()
                    AdSlotLoader.getInstance().requestAd(2000)
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }.start()

        // 设置金币按钮初始图片
        binding.coinImage.setImageResource(R.drawable.coin_button_default)

        // 延迟显示内容
        lifecycleScope.launch {
            // After 250 ms the close button appears and the text animates from 0 to coinCount
            // divided by the configured scale over 1200 ms; for example, 5000 coins with a scale
            // of 100 ends at 50.
            delay(250)
            ViewUtils.showView(binding.closeButton)
            val progressView = binding.coinText
            val animator = ValueAnimator.ofFloat(0f, coinCount / AppConfigManager.rewardSystem.scale.toFloat())
                .setDuration(1200)
            val text = StringDecoder.decode("", "") + StringDecoder.decode("", "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(UpdateListener(progressView, text))
            animator.start()
        }

        // 点击金币
        var lastClickTime = 0L
        binding.coinImage.setOnClickListener {
            // Taps within 700 ms of the last ad-loading tap are ignored: one accepted at 1000 ms
            // blocks a tap at 1500 ms and allows one at 1800 ms. lastClickTime is set only in the
            // loading branch, so after claiming, a tap dismisses once 700 ms have passed since
            // that last load.
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                if (rewardClaimed) {
                    dismissAllowingStateLoss()
                } else {
                    lastClickTime = SystemClock.elapsedRealtime()
                    showHint(StringDecoder.decode("", ""))
                    // Load results arrive in this class's onAdLoaded or onAdFailed overrides.
                    AdSlotLoader.getInstance().loadAd(2000, listener = this@CoinRewardDialog3, scope = lifecycleScope)
                }
            }
        }

        // 关闭按钮
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        // 加载广告到广告容器
        AdSlotLoader.getInstance().loadAd(
            1041,
            resources.getDimension(R.dimen.ad_banner_width).toInt(),
            0,
            object : AdLoadListener {
                // The banner container is shown only once an ad arrives, and it is hidden again on
                // an error or after the ad reports.
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    ViewUtils.showView(binding.adContainer)
                    adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                        override fun onAdShown() {}
                        override fun onAdClicked() {}
                        override fun onAdError(adError: ApiError) { ViewUtils.hideView(binding.adContainer) }
                        override fun onAdReported(
                            uuid: String, slotId: Int, platformId: Int, adId: String,
                            price: Long, adActivityTime: Long, requestId: String,
                        ) {
                            AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                            ViewUtils.hideView(binding.adContainer)
                        }
                    })
                }
                override fun onAdFailed() {}
            },
            lifecycleScope
        )

        // 监听领取奖励事件
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: TaskRewardInfo ->
            if (event.taskPosition == taskPosition) {
                // Only events for this dialog's task position count; a claim switches both images
                // to their claimed look and calls requestHostBack.
                rewardClaimed = true
                binding.coinImage.setImageResource(R.drawable.coin_button_claimed)
                binding.rewardIcon.setImageResource(R.drawable.reward_icon_claimed)
                requestHostBack()

                lifecycleScope.launch {
                    delay(250)
                    val progressView = binding.coinText
                    // The text animates from the old to the new total over 1000 ms; for example,
                    // 300 coins plus a reward of 200 at scale 100 runs from 3 to 5.
                    val animator = ValueAnimator.ofFloat(
                        coinCount.toFloat() / AppConfigManager.rewardSystem.scale,
                        (coinCount + event.taskReward).toFloat() / AppConfigManager.rewardSystem.scale
                    ).setDuration(1000)
                    val text = StringDecoder.decode("", "") + StringDecoder.decode("", "")
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener(UpdateListener(progressView, text))
                    animator.start()
                    // coinCount is raised after the delay and after the animation starts, and this
                    // running total is what onDismiss posts.
                    coinCount += event.taskReward
                }
            }
        }
    }

    // ========================================================================
    // ViewBinding
    // ========================================================================
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogCoinRewardBinding.inflate(inflater, container, false)

    // ========================================================================
    // 关闭动画：缩小后消失
    // ========================================================================
    override fun dismissAllowingStateLoss() {
        // The close button is hidden first, then the wave layer scales from 1 to 0 over 300 ms.
        // The parent class's dismissal runs only when that animation ends.
        ViewUtils.hideView(binding.closeButton)
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { applyScaleAnimation(it) }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // super@ calls the base implementation directly instead of re-entering this
                    // animated override.
                    super@CoinRewardDialog3.dismissAllowingStateLoss()
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }

    // ========================================================================
    // 缩放动画（波纹层）
    // ========================================================================
    private fun applyScaleAnimation(animator: ValueAnimator) {
        // The same animated fraction goes to both axes, so the layer shrinks evenly.
        val scale = animator.animatedValue as Float
        binding.waveLayer.scaleX = scale
        binding.waveLayer.scaleY = scale
    }

    // ========================================================================
    // 关闭回调
    // ========================================================================
    override fun onDismiss(dialog: DialogInterface) {
        // Notifies the inherited rewardListener, then posts a Coins event with the final coinCount
        // and a Placeholder event, each with zero delay, before the base dismiss handling runs.
        rewardListener?.onReward()
        EventBusProvider.get(EventBus::class.java).post(Coins::class.java.name, Coins(coinCount), 0L)
        EventBusProvider.get(EventBus::class.java).post(Placeholder::class.java.name, Placeholder(), 0L)
        super.onDismiss(dialog)
    }

    // ========================================================================
    // 广告回调
    // ========================================================================
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // The tap-triggered ad is shown over rootLayout, with this dialog receiving its events.
        requestHostBack()
        adFlyweight.show2(requireActivity(), binding.rootLayout, this)
    }

    /**
     * A failed load is logged and still calls requestHostBack, just as a successful load does.
     */
    override fun onAdFailed() {
        AppLogger.log(StringDecoder.decode("", ""))
        requestHostBack()
    }

    /**
     * Once the tap-triggered ad is shown, a request for slot 1040 at the banner width is issued
     * with no listener attached.
     */
    override fun onAdShown() {
        AdSlotLoader.getInstance().requestAd(
            1040,
            resources.getDimension(R.dimen.ad_banner_width).toInt(),
            0,
        )
    }

    override fun onAdClicked() {}

    override fun onReward(rewardCoinNumber: Long) {
    }

    /**
     * Reward errors are logged and call requestHostBack, like the other failure paths.
     */
    override fun onError(code: Int, message: String) {
        AppLogger.log(StringDecoder.decode("", ""))
        requestHostBack()
    }

    /**
     * Ad display errors follow the same log-then-requestHostBack path.
     */
    override fun onAdError(adError: ApiError) {
        AppLogger.log(StringDecoder.decode("", ""))
        requestHostBack()
    }

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // The report's identifiers, price and activity time are wrapped in an AdEvent and
        // submitted under taskPosition. Within this class, the claim itself is handled only by the
        // TaskRewardInfo observer in onViewReady.
        showHint(StringDecoder.decode("", ""))
        TaskStore.submitTask(taskPosition, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }


    // ========================================================================
    // 生命周期
    // ========================================================================
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar style is applied again whenever the dialog
        // returns to the foreground.
        ActivityUtils.setStatusBarStyle(requireActivity(), true)
    }

    companion object {
        /**
         * Stores the coin count and optional task position in the arguments Bundle that
         * onViewReady reads back; a null position uses the default there.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null) = CoinRewardDialog3().apply {
            arguments = Bundle().apply {
                putInt(StringDecoder.decode("", ""), coinNum)
                putString(StringDecoder.decode("", ""), taskPosition)
            }
        }
    }

}
