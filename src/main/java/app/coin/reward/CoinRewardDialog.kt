/*
 * A full-screen, non-cancelable reward dialog that pops in its reward view, pulses the watch-ad
 * button and shows the close button after a delay. Tapping the watch button loads an ad with this
 * dialog as listener. The ad's shown callback may pick an extra slot in adSlotId, and its report
 * callback submits an AdEvent to TaskStore. A matching TaskRewardInfo event from the EventBus
 * shows that extra slot's ad, when one is available, before showCoinDialog opens the reward
 * fragment. Every dismissAllowingStateLoss call plays a shrink animation and only then reaches the
 * base dismissal through dismissAfterAnimation.
 */
package app.coin.reward

import FentaZa.AdEvent
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.util.AppContextHolder
import logging.AppLogger
import app.util.hideView
import app.util.showView
import databinding.CoinDialogBinding
import app.adapters.AdHelper
import app.adapters.BaseBindingDialogFragment
import app.util.AppUtils
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.ActivityUtils
import app.util2.StringTable
import app.task.TaskStore
import app.taskreward.TaskRewardInfo

class CoinRewardDialog : BaseBindingDialogFragment<CoinDialogBinding>(),
    AdLoadListener, AdEventListener {

    /**
     * Runs when the ad from the watch-button load is ready. It renders into binding.layout with
     * this dialog as event listener, so onAdShown, onAdReported and onAdError below receive that
     * ad's callbacks.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        requestHostBack()
        adFlyweight.show2(
            this@CoinRewardDialog.requireActivity(),
            binding.layout,
            this@CoinRewardDialog
        )
    }

    /**
     * A failed load logs and calls requestHostBack but does not dismiss, so the watch button can
     * be tapped again.
     */
    override fun onAdFailed() {
        AppLogger.log(StringTable.decode("", ""))
        requestHostBack()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoinDialogBinding {
        return CoinDialogBinding.inflate(inflater, container, false)
    }


    override fun getScreenName(): String {
        return StringTable.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onViewReady() {
        // 预加载广告
        AdSlotLoader.getInstance().requestAd(2000)

        // With both disabled, outside taps and back presses do not close the dialog; only the
        // close button, the home button or the reward flow can close it.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)

        // 弹出动画
        val popupAnimator = ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f)
        // The keyframes 0.8 → 1.1 → 1.0 over 500 ms overshoot and then settle. Alpha is given the
        // same value as the scale.
        popupAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.rewardView.scaleX = value
            binding.rewardView.scaleY = value
            binding.rewardView.alpha = value
        }
        popupAnimator.duration = 500
        popupAnimator.start()

        // 延迟500毫秒后开始闪动动画
        lifecycleScope.launch {
            // Waits for the 500 ms pop-in to finish before the button pulse starts.
            delay(500)

            // 闪动动画（动画参数在每次更新时设置）
            val animator = ValueAnimator.ofFloat(1f, 1.2f, 1f)
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.watchAdButton.scaleX = value
                binding.watchAdButton.scaleY = value
                animator.duration = 800
                animator.interpolator = LinearInterpolator()
                animator.repeatMode = ValueAnimator.RESTART
                animator.repeatCount = ValueAnimator.INFINITE
                animator.startDelay = 300
            }
            // Kept so onDestroyView can cancel the infinitely repeating pulse, which would
            // otherwise keep writing to binding views.
            pulseAnimator = animator
            animator.start()

            // The close button appears 3000 ms after the pulse starts, about 3.5 s after the view
            // is ready.
            delay(3000)
            binding.closeButton.showView()
        }

        // 监听观看视频按钮
        binding.watchAdButton.setOnClickListener {
            // Loads slot 2000 and ties the loading work to this fragment's lifecycleScope.
            AdSlotLoader.getInstance().loadAd(2000, listener = this@CoinRewardDialog, scope = lifecycleScope)
        }

        binding.homeButton.setOnClickListener {
            // Calls the base dismissal directly, skipping the shrink animation.
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
            // non-Activity context.
            dismissAfterAnimation()  // 直接关闭当前弹窗，不播放动画
            val intent = Intent(StringTable.decode("", "")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(StringTable.decode("", ""))
            }
            // The !! throws if AppContextHolder holds no context.
            AppContextHolder.context!!.startActivity(intent)
        }

        binding.closeButton.setOnClickListener {
            // Hidden at once so it cannot be tapped again during the 300 ms shrink.
            binding.closeButton.hideView()
            dismissAllowingStateLoss()
        }

        // 订阅任务奖励事件
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskInfo: TaskRewardInfo ->
            if (taskInfo.taskPosition == StringTable.decode("", "")) {
                // 请求广告
                if (adSlotId != null && AdSlotLoader.getInstance().hasAdWithSize(adSlotId!!, 0, 0)) {
                    // This ad is shown only when onAdShown chose a slot and hasAdWithSize finds an
                    // ad for it. For example, a roll of 3 with nothing chosen earlier leaves
                    // adSlotId null, so the else branch grants the reward directly. A load failure
                    // also grants it.
                    AdSlotLoader.getInstance().loadAd(adSlotId!!, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.show2(
                                this@CoinRewardDialog.requireActivity(), binding.layout, object : AdEventListener {
                                    override fun onAdShown() {}

                                    override fun onAdReported(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        AdParamChecker.checkAdParams(
                                            "",
                                            "",
                                            uuid,
                                            "",
                                            "",
                                            adId,
                                            "",
                                            "",
                                            requestId
                                        )

                                        // The reward follows the ad's report callback. The shown,
                                        // click and error callbacks are empty, so an error after
                                        // loading does not reach showCoinDialog.
                                        showCoinDialog(taskInfo.taskReward)
                                    }

                                    override fun onAdClicked() {}

                                    override fun onAdError(error: ApiError) {}
                                }
                            )
                        }

                        override fun onAdFailed() {
                            showCoinDialog(taskInfo.taskReward)
                        }
                    }, scope = lifecycleScope)
                } else {
                    showCoinDialog(taskInfo.taskReward)
                }
            }
        }
    }


    /**
     * launchWhenResumed defers the work until the fragment is resumed, so an event that arrives in
     * the background waits. dismissListener is cleared before this dialog opens the AdHelper
     * fragment with coinNum and then dismisses itself with animation.
     */
    fun showCoinDialog(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            dismissListener = null
            val coinDialog = AdHelper.createTaskFragment(coinNum)
            coinDialog.show(
                this@CoinRewardDialog.requireActivity().supportFragmentManager,
                StringTable.decode("", "")
            )

            requestHostBack()
            dismissAllowingStateLoss()
        }
    }

    // 领取奖励前要展示的广告位，为空则直接发放奖励
    var adSlotId: Int? = null

    private var pulseAnimator: ValueAnimator? = null

    /**
     * Preloads slot 1040 with the screen width and a dimension resource as size. The roll of 1..5
     * sets 1030 on 1 and 1020 on 5. Rolls 2 to 4 keep the previous value, so a fresh dialog gets a
     * slot with a chance of 2 in 5.
     */
    override fun onAdShown() {
        val activity = activity
        if (activity != null) {
            AdSlotLoader.getInstance().requestAd(
                1040,
                AppUtils.getScreenWidth(activity),
                resources.getDimension(2131165561).toInt()
            )

            // 随机选择领取奖励前的广告位
            when ((1..5).random()) {
                1 -> adSlotId = 1030
                5 -> adSlotId = 1020
            }
            if (adSlotId != null)
                // The chosen slot is preloaded so the hasAdWithSize check in the event handler can
                // find it.
                AdSlotLoader.getInstance().requestAd(adSlotId ?: return)
        }
    }

    override fun onAdClicked() {
    }

    /**
     * Like onAdFailed, an error only logs and calls requestHostBack, and the dialog stays open.
     */
    override fun onAdError(error: ApiError) {
        AppLogger.log(StringTable.decode("", ""))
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
        // Builds the AdEvent from the reported fields; requestId is not part of it.
        showHint(StringTable.decode("", ""))
        TaskStore.submitTask(
            StringTable.decode("", ""),
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    /**
     * Every caller, the close button and showCoinDialog included, gets a 1 → 0 shrink of the
     * reward view over 300 ms. The actual dismissal runs in onAnimationEnd.
     */
    override fun dismissAllowingStateLoss() {
        // 缩小消失
        val popupAnimator = ValueAnimator.ofFloat(1f, 0f)
        popupAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.rewardView.scaleX = value
            binding.rewardView.scaleY = value
            binding.rewardView.alpha = value
        }
        popupAnimator.duration = 300
        popupAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dismissAfterAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        popupAnimator.start()
    }

    private fun dismissAfterAnimation() {
        // Reaches the base dismissal without the animation, for use by the home button and the
        // animation end.
        super.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume.
        ActivityUtils.setStatusBarStyle(requireActivity(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the infinite pulse once the view is gone.
        pulseAnimator?.cancel()
    }
}
