/*
 * Shows a full-screen reward dialog that reveals an amount from
 * AppConfigManager.rewardSystem.count in steps, then offers a claim that plays a reward ad.
 * onViewReady sets a placeholder amount and starts the overlay fade, which chains into
 * launchDelayedReveal; that shows the real amount, a pulsing image, a close icon and a six-step
 * countdown that presses claim by itself. A claim calls showAdDialog, which shows the lazily
 * created adManager dialog, loads and shows an ad and, once the ad reports, submits an AdRecord
 * and closes through initViews. The claim button's clickable flag is shared state: a claim clears
 * it, and only ad failures set it again.
 */
package app.reward.dialog

import app.style.ToastStyle
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager
import app.adapters.AdHelper
import app.adapters.BaseBindingDialogFragment
import app.adapters.ForegroundActivityTracker
import app.adapters.ResourceIds
import app.adapters.AppConfigManager
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.errors.ApiError
import app.callback.AppState
import FentaZa.AdEvent as AdRecord
import app.util.ToastUtils
import app.reward.dialog.databinding.RewardDialogBinding
import app.manager.AdPreloader
import app.task.TaskStore
import analytics.events.EventTracker
import app.util.CountdownTimer
import app.util.ViewUtils
import app.util2.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog : BaseBindingFragment<RewardDialogBinding>() {

    /**
     * One instance is created on first use and reused, so every dismissAllowingStateLoss in the ad
     * callbacks closes the same dialog that showAdDialog opened.
     */
    private val adManager: BaseBindingDialogFragment<*> by lazy {
        AdHelper.createDialogForState()
    }

    /**
     * Stays null until the reveal has run for a second; the claim handler cancels it with a safe
     * call, so a claim made before the pulse starts is still fine.
     */
    private var pulseAnimator: Animator? = null

    override fun onViewReady() {
        // Back and outside touches cannot close the dialog, so it ends only through the claim flow
        // in initViews.
        setCanceledOnTouchOutside(false)
        isCancelable = false
        // The amount is shown first as a placeholder shaped like the number and only replaced with
        // digits when launchDelayedReveal finishes.
        val count: Int = AppConfigManager.rewardSystem.count

        // Whole hundreds get one block: 12800 gives 128, which has 3 digits, so zeroPad(3) is
        // shown.
        if (count % 100 == 0) {
            val length: Int = (count / 100).toString().length
            binding.amountView.text = FirstTaskManager.zeroPad(length)
        } else {
            // For other counts the float quotient is split into two parts, and the length of each
            // part sizes its side of the placeholder, joined by a dot.
            val formatted = (count / 100f).toString()

            val parts = formatted.split(StringDecoder.decode("", ""))
            val first = parts[0]
            val second = parts[1]

            binding.amountView.text = "${FirstTaskManager.zeroPad(first.length)}.${FirstTaskManager.zeroPad(second.length)}"
        }

        // Exactly 12800 also shows the novice-limit toast; any other count shows none.
        if (count == 12800) {
            ToastUtils.showToast(ResourceIds.string.noviceRewardLimit)
        }
        // After 500 ms the overlay fades in from alpha 0.2 to 1 over 150 ms, and only its end
        // starts launchDelayedReveal, so the reveal always follows the fade.
        lifecycleScope.launch {
            delay(500)
            ViewUtils.showView(binding.overlay)
            val anim1 = ValueAnimator().apply {
                setFloatValues(0.2f, 1f);
                duration = 150;
                addUpdateListener {
                    binding.overlay.alpha = it.animatedValue as Float
                };
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        launchDelayedReveal(count)
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                });
            }
            anim1.start();
        }

        binding.claimButton.setOnClickListener {
            // Clearing clickable blocks double taps and also makes the countdown's onFinish skip
            // its automatic click.
            it.isClickable = false
            pulseAnimator?.cancel()
            ViewUtils.hideView(binding.closeIcon)
            showAdDialog()
        }

        setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    /**
     * Runs the ad request for a claim; success closes the dialog through initViews, while failure
     * dismisses the loading dialog and re-enables claim for another try.
     */
    fun showAdDialog() {

        adManager.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        lifecycleScope.launch {
            // The content is made invisible only 300 ms after the loading dialog is shown.
            delay(300)
            ViewUtils.makeInvisible(binding.rootLayout)
        }

        EventTracker.logAdRequest(StringDecoder.decode("", ""))
        // Loading is tied to this fragment's lifecycleScope, so it stops if the dialog goes away
        // first.
        AdSlotLoader.getInstance().loadAd(
            2001,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    EventTracker.logAdLoaded(StringDecoder.decode("", ""))
                    val rewardAdLoader = AdSlotLoader.getInstance()
                    // Requests 1022 as soon as 2001 loads, before the loaded ad is shown.
                    rewardAdLoader.requestAd(1022)
                    lifecycleScope.launch {
                        // Waits one second, then shows the ad in whatever activity is in front; if
                        // none is, nothing is shown.
                        delay(1000)
                        val act =
                            ForegroundActivityTracker.getInstance().currentActivity
                        if (act != null) {
                            ad.show2(act, binding.rootLayout, object : AdEventListener {
                                override fun onAdReported(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // Only uuid, adId and requestId are passed through; the other
                                    // arguments are empty strings.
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
                                    EventTracker.logAdReported(StringDecoder.decode("", ""))
                                    // The record type depends on whether the total price passes the threshold
                                    val revenueInfo = FirstTaskManager.loadCachedData()
                                    // The record type depends on this price plus the cached one,
                                    // with a null cache or price counting as 0: 2,500,000 plus
                                    // 600,000 makes 3,100,000, which is over 3,000,000 and takes
                                    // the first type.
                                    val recordType = if (price + (revenueInfo?.price?.toLong() ?: 0L) > 3000000L)
                                        StringDecoder.decode("", "")
                                    else
                                        StringDecoder.decode("", "")
                                    TaskStore.localManager.submitTask(
                                        recordType,
                                        AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                                    )
                                    // Closing starts only after the record has been submitted.
                                    initViews()
                                }

                                override fun onAdClicked() {
                                    EventTracker.logAdClick(StringDecoder.decode("", ""))
                                }

                                override fun onAdClosed() {
                                    adManager.dismissAllowingStateLoss()
                                    markInitialized()
                                    EventTracker.logAdEvent(StringDecoder.decode("", ""))
                                    // The follow-up runs in the process scope because initViews
                                    // dismisses this dialog 300 ms after the report, which would
                                    // cancel work in its own scope.
                                    ProcessLifecycleOwner.get().lifecycleScope.launch {
                                        AdSlotLoader.getInstance().requestAd(
                                            1040,
                                            act.resources.getDimension(ResourceIds.dimen.adSlotOffset).toInt()
                                        )
                                        AdSlotLoader.getInstance().requestAd(1020)
                                        // Waits 5 s after the two requests before preloading and
                                        // trying the next ad.
                                        delay(5000)
                                        AdPreloader.getInstance().preload()
                                        // The second ad is loaded only when AppState.isBlocked is
                                        // false; its callbacks only log and check parameters and
                                        // record nothing.
                                        if (!AppState.isBlocked()) {
                                            EventTracker.logAdRequest(StringDecoder.decode("", ""))
                                            AdSlotLoader.getInstance().loadAd(
                                                1022,
                                                listener = object : AdLoadListener {
                                                    override fun onAdLoaded(ad: AdFlyweight) {
                                                        EventTracker.logAdLoaded(StringDecoder.decode("", ""))
                                                        val current =
                                                            ForegroundActivityTracker.getInstance().currentActivity
                                                        if (current != null) {
                                                            ad.show2(current, binding.rootLayout, object : AdEventListener {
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
                                                                    EventTracker.logAdReported(StringDecoder.decode("", ""))
                                                                }

                                                                override fun onAdClicked() {
                                                                    EventTracker.logAdEvent(StringDecoder.decode("", ""))
                                                                }

                                                                override fun onAdClosed() {
                                                                    EventTracker.logAdEvent(StringDecoder.decode("", ""))
                                                                }

                                                                override fun onAdError(adError: ApiError) {}
                                                            })
                                                        }
                                                    }

                                                    override fun onAdFailed() {}
                                                },
                                                scope = ProcessLifecycleOwner.get().lifecycleScope
                                            )
                                        }
                                    }
                                }

                                // An error while showing undoes the claim state: the loading
                                // dialog is closed, a toast is reported and claim can be pressed
                                // again.
                                override fun onAdError(adError: ApiError) {
                                    adManager.dismissAllowingStateLoss()
                                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                                    binding.claimButton.isClickable = true
                                }

                            })
                        }
                    }

                }

                // A load failure has the same recovery as a show error.
                override fun onAdFailed() {
                    adManager.dismissAllowingStateLoss()
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                    binding.claimButton.isClickable = true
                }

            },
            scope = lifecycleScope
        )
    }

    /**
     * Runs after a reward is recorded: it clears the task store's active flag, refreshes user info
     * and opens the ad screen, then dismisses after 300 ms so the screen can open first.
     */
    override fun initViews() {
        lifecycleScope.launch {
            TaskStore.setActive(false)
            AccountManager.getInstance().fetchUserInfo(this)
        }

        AdHelper.openAdScreen(requireActivity())

        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Pops the layer in, fills in the real amount and starts the claim prompts; count is passed
     * from onViewReady so both use the same value.
     */
    private fun launchDelayedReveal(count: Int) {
        lifecycleScope.launch {
            delay(180)
            ViewUtils.showView(binding.layer)

            val anim2 = ValueAnimator().apply {
                // Scale goes 0.75, then 1.1, then 1 over 450 ms at linear speed, so the layer
                // overshoots and settles.
                setFloatValues(0.75f, 1.1f, 1f)
                duration = 450
                interpolator = LinearInterpolator()
                addUpdateListener { anim ->
                    binding.layer.scaleX = anim.animatedValue as Float
                    binding.layer.scaleY = anim.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        // Whole hundreds use integer division, others float division; with a scale
                        // of 100, 12800 shows 128 and 1250 shows 12.5.
                        if (count % 100 == 0) {
                            binding.amountView.text =
                                (count / AppConfigManager.rewardSystem.scale).toString()
                        } else {
                            binding.amountView.text =
                                (count.toFloat() / AppConfigManager.rewardSystem.scale).toString()
                        }
                        // One second after the amount appears, the pulse, the close icon animation
                        // and the countdown start together.
                        lifecycleScope.launch {
                            delay(1000)
                            pulseAnimator = createPulseAnimator(binding.pulseImage).apply { start() }
                            ViewUtils.showView(binding.closeIcon)
                            binding.closeIcon.playAnimation()

                            ViewUtils.showView(binding.counterText)
                            // Counts down from 6 on lifecycleScope, so it stops when the dialog is
                            // dismissed.
                            CountdownTimer.startCountdown(
                                6,
                                lifecycleScope,
                                {
                                    // The tick for 0 hides the counter; every other tick shows the
                                    // number followed by a decoded suffix.
                                    if (it == 0) {
                                        ViewUtils.hideView(binding.counterText)
                                    } else {
                                        binding.counterText.text = it.toString() + StringDecoder.decode("", "")
                                    }
                                },
                                onFinish = {
                                    if (binding.claimButton.isClickable) {
                                        // The automatic claim only fires if no claim is in
                                        // progress, since a claim clears clickable until a failure
                                        // restores it.
                                        binding.claimButton.performClick()
                                    }
                                })

                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}
                })
            }
            anim2.start()
        }
    }

    /**
     * Scales every passed view between 1.0 and 1.1, reversing each 500 ms pass without end, so the
     * caller must keep the result to cancel it.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator {

        val pulseAnimator = ValueAnimator().apply {
            setFloatValues(1.0f, 1.1f)
            addUpdateListener { animation ->
                val scaleFactor = animation.animatedValue as Float
                for (view in arrayOf(*buttonViews)) {
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }

        return pulseAnimator
    }

    /**
     * Width and height both match the parent, and with top gravity the dialog covers the whole
     * screen.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT;

    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT;

    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * 0.9 dims the screen behind the dialog heavily.
     */
    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getGravity(): Int {
        return Gravity.TOP


    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RewardDialogBinding {
        // Passing false inflates without attaching, leaving the attach to the caller.
        return RewardDialogBinding.inflate(inflater, container, false)
    }
}
