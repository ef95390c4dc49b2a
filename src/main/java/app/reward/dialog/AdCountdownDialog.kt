/*
 * Runs a full-screen countdown that cannot be cancelled by the user, then shows an ad inside its
 * own container and records a reward task when the ad reports. onViewReady plays the intro, scale
 * and fade animations and starts a seven-step countdown. When the countdown ends or the skip
 * button is tapped, showAdDialog shows a loading dialog and loads slot 2001. Once that ad is
 * shown, more slots are requested and a second ad from slot 1022 may follow. The skip button's
 * clickable flag is shared state: it blocks repeat starts and is restored on failure so the flow
 * can be retried.
 */
package app.reward.dialog

import app.style.ToastStyle
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.adapters.AdHelper
import app.adapters.AppConfigManager
import app.adapters.ForegroundActivityTracker
import app.R
import databinding.AdCountdownBinding
import app.errors.ApiError
import FentaZa.AdEvent
import app.callback.AppState
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.manager.AdPreloader
import app.util.ToastUtils
import app.task.TaskStore
import app.util.CountdownTimer
import app.util.ViewUtils
import app.util2.StringDecoder
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdCountdownDialog : BaseBindingFragment<AdCountdownBinding>() {

    /**
     * Width and height both match the parent, so with top gravity the dialog covers the whole
     * window.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The loading dialog is built only on first access to dialog, which happens in showAdDialog
     * before any callback can dismiss it.
     */
    private val dialogLazy = lazy { AdHelper.createDialogForState() }
    val dialog by dialogLazy

    // Pulse animation currently running on the pulse layer
    private var pulseAnimator: Animator? = null
    override fun getGravity(): Int = Gravity.TOP
    /**
     * A dim amount of 0.9 nearly hides the screen behind this dialog.
     */
    override fun getDimAmount(): Float = 0.9f

    override fun getScreenName(): String = StringDecoder.decrypt("", "")

    /**
     * Called from the first ad's report callback to leave this screen. It marks the task store
     * active in a coroutine on lifecycleScope, opens the ad screen through the current activity if
     * one is attached, and dismisses this fragment with state loss allowed.
     */
    override fun initViews() {
        lifecycleScope.launch {
            TaskStore.setActive(true)
        }

        val activity = this.activity
        activity?.let {
            AdHelper.openAdScreen(it)
        }

        dismissAllowingStateLoss()
    }

    /**
     * Sets up the whole visible sequence; nothing here waits for the ad, which is started later by
     * the skip button or by the countdown's end.
     */
    override fun onViewReady() {

        // Back presses and outside touches must not close the dialog while the countdown or ad
        // flow is running; the same two calls are repeated at the end of this method.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        lifecycleScope.launch {
            ViewUtils.showView(binding.introView)
            binding.adPlayer.setAnimation(StringDecoder.decrypt("", ""))
            binding.adPlayer.imageAssetsFolder = StringDecoder.decrypt("", "")

            binding.adPlayer.playAnimation()
            // The 90 ms pause lets the intro animation start before the scale layer appears.
            delay(90)

            ViewUtils.showView(binding.scaleLayer)
            // These keyframes give a pop with overshoot: 0.35 grows to 1.1, falls back to 0.9 and
            // settles at 1.0. Over 750 ms that is about 250 ms per segment.
            val scaleAnimator = ValueAnimator.ofFloat(0.35f, 1.1f, 0.9f, 1.0f)
            scaleAnimator.duration = 750L
            scaleAnimator.addUpdateListener {
                binding.scaleLayer.scaleX = scaleAnimator.animatedValue as Float
                binding.scaleLayer.scaleY = scaleAnimator.animatedValue as Float
            }
            scaleAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // The timer and pulse start only after the pop finishes. The pulse is stored in
                // pulseAnimator so the skip handler can cancel it.
                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.showView(binding.timerView)
                    binding.timerView.playAnimation()
                    pulseAnimator = createPulseAnimator(binding.pulseLayer).also { it.start() }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            scaleAnimator.start()

            // This 150 ms fade of the top, bottom and progress text runs in parallel with the
            // scale pop, not after it.
            val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
            alphaAnimator.duration = 150L
            alphaAnimator.addUpdateListener {
                binding.fadeTop.alpha = alphaAnimator.animatedValue as Float
                binding.progressText.alpha = alphaAnimator.animatedValue as Float
                binding.fadeBottom.alpha = alphaAnimator.animatedValue as Float
            }
            alphaAnimator.start()
        }
        // Float division, so a count of 250 with a scale of 100 shows "2.5". A scale of zero gives
        // Infinity or NaN rather than an exception. This runs at once, outside the animation
        // coroutine.
        binding.progressText.text = (AppConfigManager.rewardSystem.count.toFloat() / AppConfigManager.rewardSystem.scale).toString()

        binding.skipButton.setOnClickListener {

            // Clearing clickable first stops the countdown's onFinish from clicking again, and
            // stops repeated taps from starting several ad loads.
            it.isClickable = false
            pulseAnimator?.cancel()

            ViewUtils.hideView(binding.timerView)
            showAdDialog()
        }

        // Counts down from 7 on lifecycleScope. At zero the timer text is hidden. onFinish clicks
        // skip only if the user has not already done so.
        CountdownTimer.startCountdown(7, lifecycleScope, { remainingTime ->
            if (remainingTime == 0) {
                ViewUtils.hideView(binding.timerText)
            } else {
                binding.timerText.text =
                    "$remainingTime${StringDecoder.decrypt("", "")}"
            }
        },
            onFinish = {
                if (binding.skipButton.isClickable) {
                    binding.skipButton.performClick()
                }
            });

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Shows the loading dialog and chains the ad loads. Every callback either dismisses that
     * dialog or restores the skip button.
     */
    fun showAdDialog() {
        dialog.show(requireActivity().supportFragmentManager, StringDecoder.decrypt("", ""))
        // Made invisible, so it keeps its layout space, until an ad is placed in it.
        ViewUtils.makeInvisible(binding.adContainer)
        EventTracker.logEvent(StringDecoder.decrypt("", ""))

        AdSlotLoader.getInstance().loadAd(2001, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventTracker.logAdEvent(StringDecoder.decrypt("", ""))

                // Slot 1022 is requested ahead of time; the same slot is loaded again later for
                // the optional second ad.
                AdSlotLoader.getInstance().requestAd(1022)

                lifecycleScope.launch{
                    // After a one-second wait the foreground activity is looked up again; if none
                    // is in front, no ad is shown.
                    delay(1000)

                    val activity = ForegroundActivityTracker.getInstance().currentActivity

                    if (activity != null) {
                        adFlyweight.show2(activity, binding.adContainer, object : AdEventListener {
                            override fun onAdShown() {
                                markInitialized()

                                EventTracker.logAdDismissed(StringDecoder.decrypt("", ""))
                                dialog.dismissAllowingStateLoss()

                                // The offset for slot 1040 is a dimension resource converted to
                                // whole pixels. The five-second wait spaces out the preload and
                                // the second ad.
                                lifecycleScope.launch {
                                    AdSlotLoader.getInstance().requestAd(1040, activity.resources.getDimension(R.dimen.ad_slot_offset).toInt())
                                    AdSlotLoader.getInstance().requestAd(1020)

                                    delay(5000)

                                    AdPreloader.getInstance().preload()

                                    // The second ad from slot 1022 is loaded only when AppState
                                    // reports not enabled. It is shown in the same container as
                                    // the first ad.
                                    if (!AppState.isEnabled()) {
                                        EventTracker.logEvent(
                                            StringDecoder.decrypt("", ""))
                                        AdSlotLoader.getInstance().loadAd(1022, listener = object : AdLoadListener {
                                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                                EventTracker.logAdEvent(
                                                    StringDecoder.decrypt("", ""))

                                                val shownActivity = ForegroundActivityTracker.getInstance().currentActivity
                                                if (shownActivity != null) {
                                                    adFlyweight.show2(
                                                        shownActivity,
                                                        binding.adContainer,
                                                        object : AdEventListener {
                                                            override fun onAdShown() {
                                                                EventTracker.logAdDismissed(
                                                                    StringDecoder.decrypt("", "")
                                                                )
                                                            }

                                                            override fun onAdReported(
                                                                uuid: String,
                                                                slotId: Int,
                                                                platformId: Int,
                                                                adId: String,
                                                                price: Long,
                                                                adActivityTime: Long,
                                                                requestId: String,
                                                            ) {
                                                                // Only uuid, adId and requestId are passed through;
                                                                // every other argument is an empty string.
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

                                                                EventTracker.logAdReported(
                                                                    StringDecoder.decrypt("", "")
                                                                )
                                                            }


                                                            // Errors and clicks on the second ad are ignored, so
                                                            // they do not touch the skip button or the dialog.
                                                            override fun onAdError(adError: ApiError) {
                                                            }

                                                            override fun onAdClicked() {
                                                            }
                                                        })
                                                }
                                            }

                                            // A failed second load is ignored.
                                            override fun onAdFailed() {

                                            }
                                        }, scope = lifecycleScope)
                                    }
                                }
                            }

                            // The loading dialog closes and the skip button becomes clickable
                            // again, so the user can retry the whole flow.
                            override fun onAdError(adError: ApiError) {
                                dialog.dismissAllowingStateLoss()
                                ToastUtils.report("", "", ToastStyle.DEFAULT)
                                binding.skipButton.isClickable = true
                            }

                            override fun onAdClicked() {
                                EventTracker.logAdClick(StringDecoder.decrypt("", ""))
                            }

                            override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)

                                EventTracker.logAdReported(StringDecoder.decrypt("", ""))
                                // loadCachedData may return null, which counts as a price of 0.
                                // Example: an ad price of 2,500,000 plus a cached price of 600,000
                                // gives 3,100,000, which picks the first key. A price of exactly
                                // 3,000,000 with no cache is not above the limit, so it picks the
                                // second.
                                val TaskStore_state = FirstTaskManager.instance.loadCachedData()
                                // Pick the task key by the combined price of this ad and the cached task
                                val TaskStore_flags =
                                    if (price + (TaskStore_state?.price ?: 0) > 3000000L) StringDecoder.decrypt(
                                        "", ""
                                    ) else StringDecoder.decrypt("", "")



                                // The AdEvent carries the reported fields except requestId, which
                                // only goes to the parameter check.
                                TaskStore.localManager.submitTask(
                                    TaskStore_flags, AdEvent(
                                    uuid, slotId, platformId, adId, price, adActivityTime
                                )
                                )

                                // Leaving through initViews happens only after the task has been
                                // submitted, so the reward is recorded before this fragment is
                                // dismissed.
                                initViews()
                            }
                        })
                    }
                }
            }

            // Same recovery as a show error: the dialog closes, a toast is shown and skip becomes
            // clickable again.
            override fun onAdFailed() {
                dialog.dismissAllowingStateLoss()
                ToastUtils.report("", "", ToastStyle.DEFAULT)
                binding.skipButton.isClickable = true
            }

        }, scope = lifecycleScope)
    }

    /**
     * Inflated without attaching; the base class places the view.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdCountdownBinding =
        AdCountdownBinding.inflate(inflater, container, false)

    /**
     * The animator is returned unstarted, so the caller must start it and keep the reference to
     * cancel it. All given views shrink from 1 to 0.9 and back together, 500 ms each way,
     * repeating forever.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        return ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animator ->
                buttonViews.forEach { view ->
                    view.scaleX = animator.animatedValue as Float
                    view.scaleY = animator.animatedValue as Float
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500L
        }
    }
}
