/*
 * Shows a full-screen, non-cancelable reward dialog that counts down three seconds and then
 * requests and shows an ad from slot 2001. Slots 2001 and 1020 are preloaded once the entry
 * animation ends. The dialog is its own load and ad-event listener: requestAd starts the load,
 * onAdLoaded holds the display until two seconds after the request, and onAdReported records the
 * reward, submits a task and dismisses. adRequested blocks duplicate loads and is cleared on
 * failure or error so a later trigger can retry, while pendingAutoShow carries the finished
 * countdown across pauses so onResume can make the automatic request.
 */
package app.reward.dialog

import app.style.ToastStyle
import app.databinding.DialogRewardBinding
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.adapters.AppConfigManager
import app.adapters.BaseBindingDialogFragment
import app.adapters.ForegroundActivityTracker
import app.adapters.ResourceIds
import app.ui.animation.createButtonPulse
import app.ui.animation.createDialogBounce
import app.ui.animation.createHandWave as handWave
import eventbus.EventBus
import eventbus.EventBusProvider
import events.AppEvent
import content.ContentView
import app.util.CountdownTimer
import app.util.hideView as hide
import app.errors.ApiError
import app.task.TaskStore
import app.util2.StringDecoder
import analytics.events.EventTracker
import app.util.ToastUtils
import FentaZa.AdEvent as EventsPayload

import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog : BaseBindingDialogFragment<DialogRewardBinding>(), AdLoadListener, AdEventListener {

    /**
     * True from the start of a load until a failure or error callback, so the countdown, the skip
     * button and onResume cannot start a second load meanwhile.
     */
    private var adRequested = false
    /**
     * Monotonic elapsedRealtime taken at the request, so changes to the wall clock cannot shorten
     * or stretch the minimum wait in onAdLoaded.
     */
    private var shownAtMillis: Long = 0
    /**
     * Set when the countdown ends and never cleared, so every later resume calls requestAd again;
     * adRequested turns those calls into no-ops while a load is active.
     */
    private var pendingAutoShow = false

    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        isCancelable = false

        playEntryAnimation()

        // When the countdown finishes, the request is made at once only if the dialog is resumed;
        // otherwise the pendingAutoShow flag lets onResume make it later.
        CountdownTimer.startCountdown(
            durationSeconds = 3,
            scope = lifecycleScope,
            onTick = { remaining ->
                binding.countdownText.text = getString(ResourceIds.string.countdown_format, remaining)
            },
            onFinish = {
                pendingAutoShow = true
                binding.countdownText.hide()
                binding.skipButton.isClickable = false
                if (isResumed) {
                    requestAd(auto = true)
                }
            }
        )

        // The skip button makes the same ad request as the countdown, differing only in the auto
        // flag passed to the analytics call.
        binding.skipButton.setOnClickListener { onSkipClicked(it) }

        // Shows count divided by scale; if both are integers, a count of 250 with a scale of 100
        // shows 2.
        binding.rewardText.text = (AppConfigManager.rewardSystem.count / AppConfigManager.rewardSystem.scale).toString()

        binding.animationView.setAnimation(StringDecoder.decode("", ""))
        binding.animationView.imageAssetsFolder = StringDecoder.decode("", "")

        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}

            // Restarts the animation 600 ms after each run ends, giving a pause between loops.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(600)
                    binding.animationView.playAnimation()
                }
            }
        })

        ContentView().show(ResourceIds.raw.dialog_open, 0)

        initData()
    }

    private fun onSkipClicked(view: View?) {
        requestAd(auto = false)
    }

    private fun playEntryAnimation() {
        val waveA = createButtonPulse(binding.iconA)
        val waveBC = handWave(binding.iconB, binding.iconC)
        val dialogIn = createDialogBounce(binding.waveLayer)

        dialogIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}

            // The icon animations, the preloads of slots 2001 and 1020 and the first run of the
            // main animation all wait for the bounce-in to end.
            override fun onAnimationEnd(animation: Animator) {
                waveA.start()
                waveBC.start()

                AdSlotLoader.getInstance().requestAd(2001)

                AdSlotLoader.getInstance().requestAd(1020)

                binding.animationView.playAnimation()
            }
        })

        dialogIn.start()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.inflate(inflater, container, false)
    }

    /**
     * Runs only when no load is active, recording the request time just before loading slot 2001
     * with this dialog as listener.
     */
    private fun requestAd(auto: Boolean) {
        if (!adRequested) {
            adRequested = true
            EventTracker.logAdRequest(StringDecoder.decode(if (auto) "" else "", ""))
            ContentView().show(ResourceIds.raw.ad_request, 0)
            requestHostCancel()
            shownAtMillis = SystemClock.elapsedRealtime()
            AdSlotLoader.getInstance().loadAd(2001, listener = this, scope = lifecycleScope)
        }
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // The wait and the display run only while resumed; a load finishing 500 ms after the
        // request waits another 1500 ms, one finishing after 2500 ms shows at once.
        lifecycleScope.launchWhenResumed {
            val now = SystemClock.elapsedRealtime()
            // Wait until at least 2 s have passed since the ad was requested
            if (now - shownAtMillis < 2000) {
                val delayTime = 2000 - (now - shownAtMillis)
                delay(delayTime)
            }
            requestHostDismiss()
            adFlyweight.show2(requireActivity(), binding.adContainer, this@RewardAdDialog)
        }
    }

    /**
     * Clearing adRequested lets the skip button or a later resume try again.
     */
    override fun onAdFailed() {
        requestHostDismiss()
        adRequested = false
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    override fun onAdClicked() {
        EventTracker.logAdClick(StringDecoder.decode("", ""))
    }

    /**
     * Only resets the flag, with no dismissal or toast, unlike onAdFailed.
     */
    override fun onAdError(adError: ApiError) {
        adRequested = false
    }

    /**
     * The weekly count goes up immediately, while the hint, the task submission and the dismissal
     * wait until the dialog is resumed.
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
        EventTracker.logAdReported(StringDecoder.decode("", ""))

        TaskStore.incrementWeeklyCount()
        lifecycleScope.launchWhenResumed {
            showHint(StringDecoder.decode("", ""))
            // Adds the cached price, or 0 when nothing is cached; 2,500,000 plus 600,000 exceeds
            // 3,000,000 and picks the first event name.
            val totalPrice = price + (FirstTaskManager.loadCachedData()?.price ?: 0)
            val eventName = if (totalPrice > 3000000) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            TaskStore.setActive(true)
            TaskStore.submitTask(
                eventName,
                EventsPayload(
                    uuid,
                    slotId,
                    platformId,
                    adId,
                    price,
                    adActivityTime
                )
            )
            dismissAllowingStateLoss()
        }
    }

    private fun initData() {
        EventTracker.logDialogOpen(StringDecoder.decode("", ""))
        // Observes AppEvent on the main dispatcher until the DESTROYED state, logging an ad
        // request for each event received.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            AppEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { _: AppEvent ->
            EventTracker.logAdRequest(StringDecoder.decode("", ""))
        }

        requestHostDismiss()
        // Ten seconds after opening, if slot 1020 has an ad, it is loaded and shown in the current
        // foreground activity with a null event listener, so its clicks and reports never reach
        // this dialog's callbacks; a failed load is ignored.
        lifecycleScope.launch {
            delay(10000)
            if (AdSlotLoader.getInstance().hasAdWithSize(1020, 0, 0)) {
                AdSlotLoader.getInstance().loadAd(1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        ForegroundActivityTracker.getInstance().currentActivity?.let {
                            adFlyweight.show2(it, binding.adContainer, null)
                        }
                    }

                    override fun onAdFailed() {
                        // Do nothing
                    }
                }, scope = lifecycleScope)
            }
        }
    }

    /**
     * Each resume waits 400 ms before checking pendingAutoShow, making the automatic request if
     * the countdown ended while the dialog was not resumed.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(400)
            if (pendingAutoShow) requestAd(auto = true)
        }
    }
}
