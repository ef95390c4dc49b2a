/*
 * Runs a full-screen, non-cancelable coin reward dialog that links ad slots, task submission and
 * the reward display. On first resume it requests slot 1041, then after five seconds, unless
 * AppState.isBlocked, loads slot 1020. The confirm button or the countdown's finish loads slot
 * 2000 with the dialog itself as listener, and that ad's report submits the task for taskPosition.
 * A later TaskRewardInfo event with the same taskPosition leads to showCoinReward, sometimes after
 * one more ad, while a 200 ms loop pauses or resumes the countdown by window focus.
 */
package app.dialog

import app.style.ToastStyle
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adapters.ResourceIds
import app.ads.AdEventListener
import app.ads.AdInstance
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.callback.AppState
import app.util2.StringDecoder
import NorsaLin.WalletManager
import app.databinding.RewardDialogBinding2
import app.errors.ApiError
import FentaZa.AdEvent
import eventbus.EventBus
import eventbus.EventBusProvider
import logging.AppLogger
import app.manager.AdPreloader
import app.task.TaskStore
import app.taskreward.RewardAmount2
import app.taskreward.TaskRewardInfo
import app.util.AppContextHolder
import app.util.ToastUtils
import app.util.hideView
import app.util.showView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CoinRewardDialog2 : BaseRewardFragment<RewardDialogBinding2>(), AdLoadListener, AdEventListener {

    /**
     * Read lazily from the arguments set by newInstance, falling back to a decoded default when
     * the arguments or key are missing; it is compared with TaskRewardInfo.taskPosition so only
     * this dialog's reward is handled.
     */
    private val taskPosition by lazy { arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "") }
    private val isNovice by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }
    /**
     * The chosen name, picked by isNovice, prefixes every analytics event name logged in this
     * class.
     */
    override fun getScreenName(): String = StringDecoder.decode(if (isNovice) "" else "", "")
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding2 = RewardDialogBinding2.inflate(inflater, container, false)
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.9f
    /**
     * Makes onResume call onDialogShown once per instance rather than on every return to the
     * foreground.
     */
    private var firstResume = true
    /**
     * When non-null it is used as a slot id: if AdSlotLoader has an ad for it, that ad is shown
     * before the reward.
     */
    private var pendingCoins: Int? = null
    /**
     * Reset in onViewReady; the countdown's finish does nothing while it is true, and the focus
     * poll overwrites it with the window's focus state.
     */
    private var adShowing = false

    private fun onDialogShown() {
        EventTracker.logPageView("${getScreenName()}${StringDecoder.decode("", "")}")
        AdSlotLoader.getInstance().requestAd(
            slotId = 1041,
            adWidth = AppContextHolder.context!!.resources.getDimension(ResourceIds.DimenIds.adBannerWidth).toInt(),
            adHeight = 0
        )
        // 业务层：延迟5s + 判断blocked + 加载广告
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if the dialog is destroyed within these five seconds the
            // rest of the block never runs.
            delay(5_000)
            AdPreloader.getInstance().preload()
            // When AppState reports blocked, slot 1020 is skipped and only the preload has
            // happened.
            if (!AppState.isBlocked()) {
                EventTracker.logExposure("${getScreenName()}${StringDecoder.decode("", "")}")
                // AdLoadCallback shows the ad over rootLayout with this dialog as event listener,
                // so its report also reaches onAdReported and submits the task.
                AdSlotLoader.getInstance().loadAd(
                    slotId = 1020,
                    listener = AdLoadCallback(this@CoinRewardDialog2),
                    scope = lifecycleScope
                )
            }
        }
    }

    /**
     * Reached for slot 2000 loads started by the confirm button or the countdown; the host is
     * dismissed before show2, and the ad's events return to this dialog.
     */
    override fun onAdLoaded(adFlyweight: AdInstance) {
        requestHostDismiss()
        EventTracker.logAdLoaded("${getScreenName()}${StringDecoder.decode("", "")}")
        activity?.let { activity ->
            adFlyweight.show2(activity, binding.rootLayout, this)
        }
    }

    /**
     * Still dismisses the host after the toast, so a failed slot 2000 load ends the flow without
     * submitting the task.
     */
    override fun onAdFailed() {
        val errorMsg = StringDecoder.decode("", "")
        ToastUtils.showToast(errorMsg)
        requestHostDismiss()
    }

    /**
     * A separate listener so the delayed slot 1020 ad neither dismisses the host on load nor
     * toasts on failure, which this class's own callbacks would do.
     */
    private class AdLoadCallback(
        private val dialog: CoinRewardDialog2
    ) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdInstance) {
            dialog.activity?.let { activity ->
                adFlyweight.show2(activity, dialog.binding.rootLayout, dialog)
            }
        }

        override fun onAdFailed() {
        }
    }

    /**
     * Used for the pendingCoins ad; a failed load falls back straight to showCoinReward, so the
     * reward is still shown.
     */
    private class RewardAdLoadCallback(
        private val dialog: CoinRewardDialog2,
        private val taskReward: TaskRewardInfo
    ) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdInstance) {
            adFlyweight.show2(dialog.requireActivity(), dialog.binding.rootLayout, dialog)
        }

        override fun onAdFailed() {
            dialog.showCoinReward(taskReward.taskReward)
        }
    }


    override fun onAdClicked() {

    }

    /**
     * Handles the report of any ad shown with this dialog as event listener; the report's fields
     * become the AdEvent submitted under taskPosition, while requestId is only passed to the
     * parameter check.
     */
    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.logAdReported("${getScreenName()}${StringDecoder.decode("", "")}")
        showHint(StringDecoder.decode("", ""))
        TaskStore.submitTask(taskPosition, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    /**
     * Wires the animation, buttons, event subscriptions and focus loop once the binding exists;
     * the initial ad timing comes separately from onDialogShown.
     */
    override fun onViewReady() {
        adShowing = false
        dialog?.window?.setType(99)

        // 收集奖励
        collectRewardFlow()

        lifecycleScope.launch {
            // View淡入动画 (0.1-1.0, 0.3s) + 属性动画监听
            binding.coinIcon.showView()
            // Fades the coin icon from 0.1 to 1.0 alpha over 300 ms, and loadBannerAd runs from
            // onAnimationEnd, after the fade.
            val fadeAnimator = ValueAnimator.ofFloat(0.1f, 1.0f)
            fadeAnimator.duration = 300
            fadeAnimator.addUpdateListener {
                val value = fadeAnimator.animatedValue as Float
                binding.coinIcon.alpha = value
            }
            fadeAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    loadBannerAd()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            fadeAnimator.start()
        }
        // Asks for slots 2000 and 1020 ahead of the loadAd calls that later use them.
        AdSlotLoader.getInstance().requestAd(2000)
        AdSlotLoader.getInstance().requestAd(1020)
        // Back presses and outside touches no longer close the dialog; it closes through the
        // buttons or the host requests.
        setCanceledOnTouchOutside(false)
        isCancelable = false

        // The button disables itself first so a second tap cannot start another slot 2000 load;
        // nothing here re-enables it.
        binding.confirmButton.setOnClickListener { btn ->
            btn.isClickable = false
            requestHostCancel()
            EventTracker.logAction("${getScreenName()}${StringDecoder.decode("", "")}")
            EventTracker.logExposure("${getScreenName()}${StringDecoder.decode("", "")}")
            AdSlotLoader.getInstance().loadAd(slotId = 2000, listener = this, scope = lifecycleScope)
        }
        // Posts NoviceState with the current isNovice flag and no delay, then dismisses with state
        // loss allowed so it works even after state has been saved.
        binding.cancelButton.setOnClickListener {
            EventTracker.logAction("${getScreenName()}${StringDecoder.decode("", "")}")
            binding.cancelButton.hideView()
            val dialog = NoviceState(isNovice)
            EventBusProvider.get(EventBus::class.java).post(NoviceState::class.java.name, dialog, 0L)
            dismissAllowingStateLoss()
        }

        // 订阅事件流
        EventBusProvider.get(EventBus::class.java).observeEvent(this, RewardAmount2::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: RewardAmount2 ->
            lifecycleScope.launch {
                // A RewardAmount2 event hides the cancel button and resets the countdown 300 ms
                // later; the payload itself is not read.
                binding.cancelButton.hideView()
                delay(300)
                countdown.reset()
            }
        }
        EventBusProvider.get(EventBus::class.java).observeEvent(this, TaskRewardInfo::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { rewardData: TaskRewardInfo ->
            lifecycleScope.launch {
                binding.progressBar.visibility = View.GONE
            }
            // Events for other task positions only hide the progress bar.
            if (rewardData.taskPosition == taskPosition) {
                // Example: with pendingCoins = 2000 and an ad available for it, slot 2000 loads
                // with RewardAdLoadCallback and the return skips the direct showCoinReward; with
                // null or no ad, the reward shows at once.
                pendingCoins?.takeIf { AdSlotLoader.getInstance().hasAdWithSize(it, 0, 0) }?.let { coins ->
                    AdSlotLoader.getInstance().loadAd(slotId = coins, listener = RewardAdLoadCallback(this, rewardData), scope = lifecycleScope)
                    return@observeEvent
                }
                showCoinReward(rewardData.taskReward)
            }
        }
        // Checks focus every 200 ms while the lifecycle is at least CREATED, calling pause or
        // resume on each tick, so the countdown only advances while the dialog window has focus.
        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { while (isActive) { handleFocus(dialog?.window?.decorView?.hasWindowFocus() ?: false); delay(200) } } }
    }
    /**
     * Created on first use; each tick writes the value into tvCountdown through a decoded format
     * string, and on finish it stops if an ad is showing or the dialog is gone, otherwise logs,
     * asks the host to cancel and loads slot 2000 like the confirm button.
     */
    @get:JvmName("countdownInterval")
    private val countdown by lazy { Interval(4, 1, TimeUnit.SECONDS).also { interval -> interval.subscribe { binding.tvCountdown.text = StringDecoder.decode("j54PpNJ2SkOJ5eAkxcrxxw==", "xXmvV6xDLjE=").format(it.toInt()) }.finish { if (adShowing || dialog?.isShowing != true) return@finish; EventTracker.logAction("${getScreenName()}${StringDecoder.decode("3a9NUmOUCuUNoQC7nNGmsQ==", "+tX6hbYSM4w=")}"); requestHostCancel();AdSlotLoader.getInstance().loadAd(slotId = 2000, listener = this@CoinRewardDialog2, scope = lifecycleScope) } }
    }


    /**
     * Returns the same lazy instance, so calling it also creates the countdown.
     */
    fun getCountdown(): Interval = countdown

    companion object {
        /**
         * Gives callers outside the class the dialog's binding.
         */
        fun getBinding(dialog: CoinRewardDialog2): RewardDialogBinding2 = dialog.binding

        /**
         * Both values go into the Bundle under decoded keys, which must stay the same as the keys
         * read by taskPosition and isNovice.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false) = CoinRewardDialog2().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), taskPosition)
                putBoolean(StringDecoder.decode("", ""), novice)
            }
        }
    }

    /**
     * Returns an unstarted animator that scales every given view between 1.0 and 1.1 and back, 500
     * ms each way, with no end, so the caller must start and cancel it.
     */
    internal fun createPulseAnimator(vararg views: View): Animator = ValueAnimator.ofFloat(1.0f, 1.1f).apply {
        addUpdateListener { valueAnimator ->
            val scale = valueAnimator.animatedValue as Float
            views.forEach { view ->
                   view.scaleX = scale
                   view.scaleY = scale
            }
        }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 500
    }

    /**
     * Defers showCoinTask until the lifecycle is RESUMED, so a reward arriving while the fragment
     * is paused waits for it to come back.
     */
    private fun showCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            showCoinTask(coinNum)
        }
    }

    /**
     * Called from the 200 ms loop and the focus poll; pause and resume act on the shared
     * countdown.
     */
    private fun handleFocus(hasFocus: Boolean) {
        if (hasFocus) {
            AppLogger.log(StringDecoder.decode("", ""))
            countdown.resume()
        } else {
            AppLogger.log(StringDecoder.decode("", ""))
            countdown.pause()
        }
    }

    /**
     * Shows slot 1041 in adContainer with no event listener, so its reports trigger nothing here,
     * and a failed load is ignored.
     */
    private fun loadBannerAd() {
        AdSlotLoader.getInstance().loadAd(
            slotId = 1041,
            adWidth = resources.getDimension(ResourceIds.DimenIds.adBannerWidth).toInt(),
            adHeight = 0,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdInstance) {

                    activity?.let {
                        adFlyweight.show2(it, binding.adContainer, null)
                    }
                }

                override fun onAdFailed() {

                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Each call starts another collector that writes every wallet balance into tvCoinCount until
     * lifecycleScope ends.
     */
    private fun collectRewardFlow() {
        lifecycleScope.launch {
            WalletManager.balanceFlow.collect { balance ->
                binding.tvCoinCount.text = balance.toString()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            onDialogShown()
        }
    }


    /**
     * Both helpers wait 100 ms and then start another balance collector.
     */
    private suspend fun delayedHideCoroutine() {
        kotlinx.coroutines.delay(100)
        collectRewardFlow()
    }

    private suspend fun delayedRefreshCoroutine() {
        kotlinx.coroutines.delay(100)
        collectRewardFlow()
    }

    // Shows the loaded ad in the dialog layout; the reward is shown once the ad reports back.
    private val adShowCoroutine = { adFlyweight: AdFlyweight, taskCompletedMessage: TaskRewardInfo ->
        activity?.let {
            // Only onAdReported acts, showing the coin reward after the parameter check; the other
            // events are ignored.
            adFlyweight.show2(it, binding.layout, object : AdEventListener {
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdError(adError: ApiError) {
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
                    AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                    showCoinReward(taskCompletedMessage.taskReward)
                }
            })
        }
    }

    /**
     * Launches ScaleAnimationTask in the dialog's lifecycleScope, so it is cancelled along with
     * the dialog.
     */
    class AnimationEndListener(private val dialog: CoinRewardDialog2) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            dialog.lifecycleScope.launch { ScaleAnimationTask(dialog).run() }
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Waits until the given dialog is resumed before showing the ad through adShowCoroutine; load
     * failures are ignored.
     */
    inner class TaskRewardAdLoadCallback(
        private val listener: CoinRewardDialog2,
        private val taskCompletedMessage: TaskRewardInfo
    ) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            listener.lifecycleScope.launchWhenResumed {
                listener.adShowCoroutine.invoke(adFlyweight, taskCompletedMessage)
            }
        }

        override fun onAdFailed() {}
    }

    // Polls the layout's window focus every 333 ms and reports each change.
    private suspend fun windowFocusPollCoroutine() {
        delay(333)
        // The loop ends only when the coroutine is cancelled, which the delay calls observe.
        while (true) {
            val focused = binding.layout.hasWindowFocus()
            AppLogger.log(
                StringDecoder.decode("", "") + focused + StringDecoder.decode("", "") + adShowing
            )
            // Only a change from the stored value calls handleFocus, and the new focus state is
            // then stored in adShowing, which the countdown's finish also reads.
            if (adShowing != focused) {
                if (focused) {
                    handleFocus(true)
                } else {
                    handleFocus(false)
                }
                adShowing = focused
            }
            delay(333)
        }
    }
}
