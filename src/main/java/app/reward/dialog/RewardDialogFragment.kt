/*
 * Shows a full-screen reward dialog that the user can't cancel; it counts a coin amount up, plays
 * a sound and clicks its own close button after three seconds. In normal mode a close tap cancels
 * the host and loads ad slot 2001. Once that ad loads and at least two seconds have passed since
 * the tap, the host is dismissed and the ad is shown; the ad's callbacks then record the report
 * and close. In reward mode, set from arguments or switched on by a matching TaskRewardInfo event,
 * a close tap simply dismisses. isRewardMode is shared state read by onCloseClicked, so the event
 * handler sets it before any later countdown clicks.
 */
package app.reward.dialog

import app.style.ToastStyle
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import analytics.events.EventTracker
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.animation.createButtonPulse
import app.ui.animation.createHandWave
import app.R
import content.ContentView
import databinding.RewardDialogBinding
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import FentaZa.AdEvent
import app.util2.StringTable
import app.task.RewardCallback
import app.task.TaskStore
import app.taskreward.TaskRewardInfo
import app.util.ToastUtils
import app.util.CountdownTimer
import app.util.ViewUtils as UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class RewardDialogFragment : BaseBindingFragment<RewardDialogBinding>(),
    AdLoadListener,
    AdEventListener,
    RewardCallback {
    /**
     * Decides which branch onCloseClicked takes: true dismisses directly, false goes through the
     * ad path.
     */
    private var isRewardMode = false
    /**
     * Holds elapsedRealtime of the last normal-mode close tap, not of an ad display; onAdLoaded
     * measures its two-second minimum from it.
     */
    private var lastAdShownTime = 0L
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // A missing bundle or key yields false, and rewardCash below falls back to 0 the same way.
        isRewardMode = arguments?.getBoolean(StringTable.decode("", ""), false) ?: false
        val rewardCash = arguments?.getInt(StringTable.decode("", ""), 0) ?: 0

        // The dialog can only leave through onCloseClicked or the ad callbacks, never by an
        // outside touch or back press.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val animator = createButtonPulse(binding.closeButton)
        val handAnimator =
            createHandWave(binding.handWaveLeft, binding.handWaveRight)
        animator.start()
        handAnimator.start()
        if (isRewardMode) {
            // The reward sounds play 1600 ms apart and only while the fragment is resumed.
            lifecycleScope.launchWhenResumed {
                UiUtils.hideView(binding.hand)
                binding.closeButton.setImageResource(R.drawable.btn_reward_claimed)
                ContentView().show(R.raw.sound_reward, 0)
                delay(1600)
                ContentView().show(R.raw.sound_reward_end, 0)
            }
        } else if (rewardCash == 8888) {
            ContentView().show(R.raw.sound_special, 0)

            binding.closeButton.setImageResource(R.drawable.btn_reward_special)
        } else {
            ContentView().show(R.raw.sound_normal, 0)
            binding.closeButton.setImageResource(R.drawable.btn_reward_normal)
        }
        val coinText = binding.coinText
        // Amounts are stored in hundredths, so 8888 animates from 0 to 88.88 over 1.5 s, speeding
        // up toward the end.
        val coinAnimator = ValueAnimator.ofFloat(0f, rewardCash / 100f).setDuration(1500L)
        val coinFormat = StringTable.decode("", "") + StringTable.decode("", "") + ""
        coinAnimator.interpolator = AccelerateInterpolator()
        coinAnimator.addUpdateListener { animation ->
            coinText.text = String.format(coinFormat, animation.animatedValue)
        }
        coinAnimator.start()
        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }
        // Closes the dialog by itself after a three-second countdown.
        CountdownTimer.startCountdown(
            durationSeconds = 3,
            scope = lifecycleScope,
            onTick = {},
            onFinish = { binding.closeButton.performClick() }
        )
        // Asks the loader for slots 2001 and 1020 up front; slot 2001 is the one loaded later when
        // close is tapped.
        AdSlotLoader.getInstance().requestAd(2001)
        AdSlotLoader.getInstance().requestAd(1020)
        // Receives only non-sticky TaskRewardInfo events, on the main thread, while the fragment
        // is at least STARTED; only the matching taskPosition is acted on.
        EventBusProvider.get(EventBus::class.java)
            .observeEvent(
                lifecycleOwner = this@RewardDialogFragment,
                eventName = TaskRewardInfo::class.java.name,
                dispatcher = Dispatchers.Main.immediate,
                minState = Lifecycle.State.STARTED,
                isSticky = false
            ) { taskCompletedMessage: TaskRewardInfo ->
                if (taskCompletedMessage.taskPosition == StringTable.decode("", "")) {
                    lifecycleScope.launchWhenResumed {
                        delay(700)
                        // Set before the new countdown below, so its automatic click dismisses
                        // instead of starting the ad path again.
                        isRewardMode = true
                        requestHostBack()
                        val rewardText = binding.coinText
                        // Continues from the first animation's end value, for example rewardCash
                        // 500 plus taskReward 300 animates 5.00 to 8.00 over 1.2 s.
                        val rewardAnimator = ValueAnimator.ofFloat(
                            rewardCash / 100f,
                            (rewardCash + taskCompletedMessage.taskReward) / 100f
                        ).setDuration(1200L)
                        val rewardFormat = StringTable.decode("", "") + StringTable.decode("", "") + ""
                        rewardAnimator.interpolator = AccelerateInterpolator()
                        rewardAnimator.addUpdateListener { animation ->
                            rewardText.text = String.format(rewardFormat, animation.animatedValue)
                        }
                        rewardAnimator.start()
                        UiUtils.hideView(binding.hand)
                        binding.closeButton.setImageResource(R.drawable.btn_reward_claimed)
                        // onCloseClicked turned clicks off on the earlier tap, so they are turned
                        // back on here for the new countdown's performClick and for the user.
                        binding.closeButton.isClickable = true
                        ContentView().show(R.raw.sound_reward, 0)
                        delay(1600)
                        ContentView().show(R.raw.sound_reward_end, 0)
                        CountdownTimer.startCountdown(
                            durationSeconds = 3,
                            scope = lifecycleScope,
                            onTick = {},
                            onFinish = { binding.closeButton.performClick() }
                        )
                    }
                }
        }
        // Loads slot 1041 at the ad_width dimension with height 0 and shows it in adContainer; a
        // failure leaves the container empty.
        AdSlotLoader.getInstance().loadAd(
            1041,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    adFlyweight.show2(requireActivity(), binding.adContainer, null)
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    /**
     * No dimming and a match-parent size make the dialog cover the whole screen without darkening
     * what is behind it.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Waits for the resumed state, then shows a hint and submits the task to the server
        // manager; it runs again from onAdReported.
        lifecycleScope.launchWhenResumed {
            showHint(
                StringTable.decode("", "")
            )
            TaskStore.serverManager.submitTask(StringTable.decode("", ""))
        }
    }

    override fun onError(code: Int, message: String) {
    }

    private fun onCloseClicked(view: View) {
        // Blocks a second tap, such as the user's tap racing the countdown's performClick, from
        // logging or loading twice.
        view.isClickable = false
        if (isRewardMode) {
            EventTracker.logClose(StringTable.decode("", ""))
            dismissAllowingStateLoss()
        } else {
            EventTracker.logClose(StringTable.decode("", ""))
            ContentView().show(R.raw.sound_close, 0)
            requestHostCancel()
            lastAdShownTime = SystemClock.elapsedRealtime()
            // This fragment is the listener, so the result arrives in onAdLoaded or onAdFailed.
            AdSlotLoader.getInstance()
                .loadAd(2001, listener = this, scope = lifecycleScope)
        }
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        lifecycleScope.launchWhenResumed {
            // Keeps the dialog up for at least two seconds after the close tap before the ad shows.
            val currentTime = SystemClock.elapsedRealtime()
            val elapsedTime = currentTime - lastAdShownTime
            if (elapsedTime < 2000L) {
                // For example, if the ad loads 600 ms after the tap, the dialog waits another 1400
                // ms.
                val remainingTime = 2000L - elapsedTime
                delay(remainingTime)
            }
            requestHostDismiss()

            // Passing this fragment routes the ad's report, close and click events to the
            // overrides below.
            adFlyweight.show2(requireActivity(), binding.contentLayout, this@RewardDialogFragment)
        }
    }

    override fun onReward(rewardCoinNumber: Long) {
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
        // Only uuid, adId and requestId are passed to the checker; the other positions are empty
        // strings.
        AdParamChecker.checkAdParams(
            "", "", uuid, "", "", adId,
            "", "", requestId
        )
        EventTracker.logAdReported(StringTable.decode("", ""))
        // Records the ad event locally, then initViews submits the server task once the fragment
        // is resumed.
        TaskStore.localManager
            .submitTask(
                StringTable.decode("", ""),
                AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            )
        initViews()

    }

    override fun onAdFailed() {
        // With no ad to show, the host is dismissed and a toast is reported instead.
        requestHostDismiss()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    override fun onAdError(adError: ApiError) {
    }

    override fun onAdClosed() {
        // Marks the fragment initialized before logging the close and dismissing the host.
        markInitialized()
        EventTracker.logAdClose(StringTable.decode("", ""))
        requestHostDismiss()
    }

    override fun onAdClicked() {
        EventTracker.logAdClick(StringTable.decode("", ""))
    }

    override fun getScreenName(): String {
        return StringTable.decode("", "")
    }

    companion object {
        /**
         * Only the mode flag is stored in the arguments.
         */
        fun newInstance(isRewardMode: Boolean): RewardDialogFragment {
            val fragment = RewardDialogFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(StringTable.decode("", ""), isRewardMode)
            }
            return fragment
        }
    }
}
