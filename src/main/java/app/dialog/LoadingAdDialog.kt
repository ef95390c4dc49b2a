/*
 * Shows a full-screen dialog that the user cannot cancel, which animates and counts down and then
 * requests or loads an ad. onViewReady reads two flags from the arguments. It starts a bounce
 * whose end starts the pulse and rotation loops and requests slot 2001, then runs a progress
 * animation, a countdown, the button handlers and an event-bus observer. A load click either opens
 * auto-start settings or loads slot 2000 with this dialog as listener. The ad callbacks then show
 * the ad, re-enable the button, or submit an AdEvent to TaskStore.
 */
package app.dialog

import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.adapters.AdHelper
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.databinding.LoadingAdDialogBinding
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import FentaZa.AdEvent
import app.launch.AutoStartHelper
import logging.AppLogger
import app.util.AppContextHolder
import app.util.CountdownTimer
import app.util.ViewUtils
import app.task.TaskStore
import app.taskreward.TaskRewardInfo
import app.ui.animation.createButtonPulse
import app.ui.animation.createDialogBounce
import app.util2.StringDecoder
import app.widget.UpdateListener
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LoadingAdDialog : BaseBindingDialogFragment<LoadingAdDialogBinding>(),
    AdLoadListener, AdEventListener {
    companion object {
        /**
         * Stores both flags in the arguments under decoded keys; onViewReady reads two booleans
         * back through decoded keys and defaults each to false.
         */
        fun newInstance(isO: Boolean, isOAttach: Boolean): LoadingAdDialog {
            return LoadingAdDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        StringDecoder.decode(
                            "",
                            ""
                        ), isO
                    )
                    putBoolean(
                        StringDecoder.decode(
                            "",
                            ""
                        ), isOAttach
                    )
                }
            }
        }
    }

    /**
     * Set in onViewReady; isRewarded picks the branch in onLoadClick and takes precedence in
     * getScreenName.
     */
    private var isRewarded: Boolean = false
    private var isInterstitial: Boolean = false
    /**
     * Kept so onDestroyView can cancel each animation started here; it stays empty until
     * onViewReady runs.
     */
    private var animators = listOf<Animator>()
    override fun getScreenName(): String {
        // The first true flag wins, so when both flags are set the rewarded name is returned.
        return when {
            isRewarded -> StringDecoder.decode(
                "",
                ""
            )

            isInterstitial -> StringDecoder.decode(
                "",
                ""
            )

            else -> StringDecoder.decode("", "")
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingAdDialogBinding = LoadingAdDialogBinding.inflate(inflater, container, false)

    override fun getDimAmount(): Float = 0f

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getWidth() = -1


    override fun getHeight() = -1

    override fun onViewReady() {
        isRewarded = requireArguments().getBoolean(
            StringDecoder.decode(
                "",
                ""
            ), false
        )
        isInterstitial = requireArguments().getBoolean(
            StringDecoder.decode(
                "",
                ""
            ), false
        )

        // Both settings are applied again when the countdown completes.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val pulseAnimator = createButtonPulse(binding.loadButton)
        // With a single value, ofFloat animates from 0 to 360, so the icon turns once every 3000
        // ms and restarts forever.
        val rotateAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener(::onRotateUpdate)
            interpolator = LinearInterpolator()
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        val bounceAnimator = createDialogBounce(binding.pulseLayer).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                // Runs after the bounce, so the loops and the slot 2001 request wait for the
                // entrance animation to finish.
                override fun onAnimationEnd(animation: Animator) {
                    pulseAnimator.start()
                    rotateAnimator.start()
                    AdSlotLoader.getInstance().requestAd(
                        2001
                    )
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

            })
            start()
        }
        // The bounce first: cancelling it starts the loops
        animators = listOf(bounceAnimator, pulseAnimator, rotateAnimator)
        // Delays the progress text by 250 ms; it runs in lifecycleScope, so it stops when that
        // lifecycle ends.
        lifecycleScope.launch {
            delay(250)
            val progressText = binding.progressText
            // Accelerates from 0 to 6.66 over 1200 ms, and each frame is passed to UpdateListener
            // together with the text view and the decoded suffix.
            val progressAnimator = ValueAnimator.ofFloat(0f, 6.66f).setDuration(1200L)
            val suffix = StringDecoder.decode(
                "",
                ""
            ) + StringDecoder.decode(
                "",
                ""
            ) + ""
            progressAnimator.interpolator = AccelerateInterpolator()
            progressAnimator.addUpdateListener(
                UpdateListener(progressText, suffix)
            )
            progressAnimator.start()
        }
        // count is shared with the ticker callback: each emission shows the current value and then
        // decrements it, so four emissions show 4, 3, 2 and 1.
        var count = 4
        CountdownTimer.tickerFlow(
            1.toDuration(DurationUnit.SECONDS),
            repeatCount = count
        )
            .onEach {
                binding.countdownText.text = getString(
                    ResourceIds.StringIds.countdownFormat,
                    count
                )
                count--
            }
            .onCompletion {
                // Countdown finished: reveal the close button and trigger loading if still possible
                if (it != null) return@onCompletion
                ViewUtils.showView(binding.closeButton)
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                // onLoadClick clears isClickable, so this auto-click only happens if load was not
                // tapped yet or onAdFailed made it clickable again.
                if (binding.loadButton.isClickable)
                    binding.loadButton.performClick()

            }.launchIn(lifecycleScope)

        binding.loadButton.setOnClickListener(::onLoadClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        val eventBus = EventBusProvider.get(EventBus::class.java)
        // Receives TaskRewardInfo events only while the dialog is at least STARTED, on the
        // immediate main dispatcher, and acts only when taskPosition equals the decoded value.
        eventBus.observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { info: TaskRewardInfo ->
            if (info.taskPosition == StringDecoder.decode(
                    "",
                    ""
                )
            ) {
                // Shows the task fragment on the activity's manager before asking the host to
                // dismiss and go back, and then closes this dialog.
                val fm = AdHelper.createTaskFragment(info.taskReward)
                fm.show(
                    requireActivity().supportFragmentManager,
                    StringDecoder.decode("", "")
                )
                requestHostDismiss()
                requestHostBack()
                dismissAllowingStateLoss()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bounce is cancelled first, and its end callback starts pulse and rotation and
        // requests slot 2001; the next two iterations then cancel those loops.
        animators.forEach { it.cancel() }
    }

    private fun onRotateUpdate(animator: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        val value = animator.animatedValue as Float
        binding.rotatingIcon.rotation = value
    }


    private fun onLoadClick(view: View) {
        // Clearing this first makes the countdown's auto-click skip and blocks repeat taps until
        // onAdFailed restores it.
        view.isClickable = false
        if (isRewarded) {
            EventTracker.logEvent(
                StringDecoder.decode(
                    "",
                    ""
                ),
            )
            dismissAllowingStateLoss()
            AutoStartHelper.openAutoStartSettings(
                AppContextHolder.context!!,
                StringDecoder.decode("", "")
            )
        } else {
            EventTracker.logEvent(
                StringDecoder.decode("", ""),
            )
            requestHostCancel()
            // Loads slot 2000 with this dialog as AdLoadListener; results return through
            // onAdLoaded, onAdFailed or onAdError.
            AdSlotLoader.getInstance()
                .loadAd(2000, listener = this, scope = lifecycleScope)
        }

    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        requestHostDismiss()
        // Passes this dialog as AdEventListener, so onAdReported and the click and close callbacks
        // come back here.
        adFlyweight.show2(requireActivity(), binding.layout, this)
    }

    override fun onAdClicked() = Unit;
    override fun onAdClosed() = Unit
    override fun onAdFailed() {
        AppLogger.logError(
            StringDecoder.decode(
                "",
                ""
            )
        )
        // Making the button clickable again allows a manual retry, and allows a countdown that has
        // not yet finished to auto-click it.
        binding.loadButton.isClickable = true
        requestHostDismiss()
    }

    override fun onAdError(error: ApiError) {
        AppLogger.logError(
            StringDecoder.decode(
                "",
                ""
            )
        )
        // Unlike onAdFailed, this leaves the load button disabled and also asks the host to go
        // back.
        requestHostBack()
        requestHostDismiss()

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
        requestHostDismiss()
        showHint(
            StringDecoder.decode(
                "",
                ""
            )
        )

        // Forwards every reported field except requestId into an AdEvent, submitted under a
        // decoded key.
        TaskStore.submitTask(
            StringDecoder.decode(
                "",
                ""
            ), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )

    }

}
