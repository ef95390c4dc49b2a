/*
 * Shows a full-screen, non-cancelable coin reward dialog for a coin amount and task position taken
 * from its arguments. The content fades in, and a secondary ad is then loaded into an ad frame. A
 * debounced tap on the ad button loads the slot 2000 ad and shows it in the reward layout. When
 * that ad reports, the task is submitted with the report data and collectors reveal more views. A
 * matching TaskRewardInfo event or the close button closes the dialog through a scale-down
 * animation. onDismiss then posts Coins, AdCallbackHandler and NoviceState events on the bus.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager
import app.R
import FentaZa.AdEvent
import app.databinding.DialogCoinRewardBinding
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import logging.AppLogger
import app.util2.StringDecoder
import app.task.Coins
import app.task.TaskStore
import app.taskreward.TaskRewardInfo
import app.util.AppContextHolder
import app.util.makeInvisible
import app.util.showView
import app.util.ViewUtils
import app.adapters.AppConfigManager
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.delay
import views.ActivityUtils
import stubs.AdCallbackHandler
import NorsaLin.WithdrawDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces, so it can pass itself to loadAd for slot 2000 and to show2
 * for the ad that loads there.
 */
class CoinRewardDialog : BaseRewardFragment<DialogCoinRewardBinding>(), AdLoadListener,
    AdEventListener {
    /**
     * Read from the arguments in onViewReady and posted as Coins in onDismiss.
     * DelayedUpdateCoroutine overwrites it with the task reward.
     */
    private var coinNum = 0

    /**
     * Used as the key when submitting the task and to filter TaskRewardInfo events, so only events
     * for this position close the dialog.
     */
    private var taskPosition: String = ""


    /**
     * Reached from the ad-button loadAd call. Passing this as the event listener routes the shown
     * ad's report back to onAdReported below.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        requestHostDismiss()
        binding.loadingView.makeInvisible()
        adFlyweight.show2(requireActivity(), binding.rewardLayout, this)
    }


    /**
     * getDimension returns pixels as a Float, and toInt truncates the fraction. For example, 320.7
     * becomes 320.
     */
    fun onAdRetry() {
        AdManager.getInstance().requestAd(
            1040, resources.getDimension(R.dimen.ad_width).toInt(), 0
        )
    }

    /**
     * This failure path and onAdError both only log and call requestHostDismiss. Neither closes
     * this dialog directly.
     */
    override fun onAdFailed() {
        AppLogger.log(StringDecoder.decode("", ""))
        requestHostDismiss()
    }

    override fun onAdError(adError: ApiError) {
        AppLogger.log(StringDecoder.decode("", ""))
        requestHostDismiss()
    }

    /**
     * Builds the AdEvent from every report field except requestId. It then starts two collectors
     * that show the content view and the close button on each emission.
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
        showHint(StringDecoder.decode("", ""))
        TaskStore.submitTask(
            taskPosition, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        observeAdEvents()
        observeRewardEvents()
    }

    companion object {
        /**
         * The keys used here must match those read in onViewReady. A null taskPosition is stored
         * as null and replaced there by the decoded default.
         */
        fun newInstance(
            coinNum: Int, taskPosition: String? = null
        ): CoinRewardDialog {
            val dialog = CoinRewardDialog()
            val args = Bundle()
            args.putInt(StringDecoder.decode("", ""), coinNum)
            args.putString(
                StringDecoder.decode("", ""), taskPosition
            )

            dialog.arguments = args
            return dialog
        }
    }


    override fun getScreenName(): String = StringDecoder.decode("", "")


    override fun getDimAmount(): Float = 0.9f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT


    /**
     * Reads the arguments, turns off back and outside-touch cancel, starts the fade-in, and wires
     * the buttons and the reward event.
     */
    override fun onViewReady() {

        // Bundle.getInt already yields 0 for a missing key. The elvis operator only covers a null
        // arguments bundle.
        coinNum = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(
            StringDecoder.decode("", "")
        ) ?: StringDecoder.decode("", "")
        setCanceledOnTouchOutside(false)
        setCancelable(false)


        // Fades the content from 0.1 to 1 over 300 ms. loadRewardAd starts only when the fade
        // ends, so the secondary ad never loads before the content is shown.
        lifecycleScope.launch {
            binding.contentView.showView()
            val valueAnimator = ValueAnimator.ofFloat(0.1f, 1f)
            valueAnimator.addUpdateListener {
                val value = valueAnimator.animatedValue as Float
                binding.contentView.alpha = value

            }
            valueAnimator.duration = 300
            valueAnimator.doOnEnd {
                loadRewardAd()
            }

            valueAnimator.start()
        }

        // Requests slot 2000 as soon as the dialog opens, before any tap on the ad button loads
        // that slot.
        AdManager.getInstance().requestAd(2000)

        // Captured by the click lambda, so it lives as long as the listener. Example: taps at 1000
        // ms and 1500 ms differ by 500, so the second is ignored. A tap at 1800 ms differs by 800
        // and is accepted.
        var lastClickTime = 0L

        // Ignore repeated taps within 700 ms
        binding.adButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime > 700L) {
                lastClickTime = SystemClock.elapsedRealtime()
                requestHostCancel()

                AdManager.getInstance().loadAd(
                    2000, listener = this@CoinRewardDialog, scope = lifecycleScope
                )
            }
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Delivered on Main.immediate while the dialog is at least STARTED. Events for any other
        // task position are ignored.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskRewardInfo: TaskRewardInfo ->
            if (taskRewardInfo.taskPosition == taskPosition) {
                requestHostBack()
                requestHostDismiss()
                lifecycleScope.launch {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Loads slot 1041 at ad width. On load, it shows the frame, issues another request for 1041
     * and displays the ad in adFrame. A later ad error hides the frame again, while a load failure
     * leaves the frame untouched.
     */
    fun loadRewardAd() {
        AdManager.getInstance().loadAd(
            1041, resources.getDimension(R.dimen.ad_width).toInt(), 0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    binding.adFrame.showView()
                    AdManager.getInstance().requestAd(
                        1041,
                        AppContextHolder.context!!.resources.getDimension(R.dimen.ad_width)
                            .toInt(),
                        0
                    )
                    adFlyweight.show2(
                        requireActivity(), binding.adFrame, object : AdEventListener {
                            override fun onAdClicked() {
                            }

                            fun onAdRetry() {
                            }

                            override fun onAdError(adError: ApiError) {
                                binding.adFrame.makeInvisible()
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
                            }
                        }
                    )
                }

                override fun onAdFailed() {

                }

            }, lifecycleScope
        )
    }

    override fun onAdClicked() {
    }

    /**
     * Each call starts a new collector of the DAO page flow, which runs until lifecycleScope is
     * cancelled. It is called from onAdReported and from ShowAnimationListener.
     */
    private fun observeAdEvents() {
        lifecycleScope.launch {
            WithdrawDatabaseHolder.dao.observeAllPages().collect {
                binding.contentView.showView()
            }
        }
    }

    /**
     * Same flow as observeAdEvents, but each emission reveals the close button. It is called from
     * onAdReported and after the fade-in in DismissAnimationListener.
     */
    private fun observeRewardEvents() {
        lifecycleScope.launch {
            WithdrawDatabaseHolder.dao.observeAllPages().collect {
                binding.closeButton.showView()
            }
        }
    }


    /**
     * Copies the animator's current value to both scale axes, so the reward layout shrinks
     * uniformly.
     */
    private fun applyScaleAnimation(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        binding.rewardLayout.scaleX = animatedValue
        binding.rewardLayout.scaleY = animatedValue
    }


    /**
     * Calls the superclass directly, because the override below would start another shrink
     * animation instead of dismissing.
     */
    private fun finishDismiss() {
        super.dismissAllowingStateLoss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCoinRewardBinding {
        return DialogCoinRewardBinding.inflate(inflater, container, false)
    }


    /**
     * Every close goes through this override: it hides the close button and scales the reward
     * layout from 1 to 0 over 300 ms. Only onAnimationEnd dismisses, via finishDismiss.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.makeInvisible()

        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { applyScaleAnimation(it) }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    finishDismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    /**
     * Runs the reward callback and posts three events before super.onDismiss. Coins carries the
     * raw coinNum, not the value divided by scale that coinText shows.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        val coins = Coins(coinNum)
        EventBusProvider.get(EventBus::class.java).post(Coins::class.java.name, coins, 0L)
        val adCallbackHandler = AdCallbackHandler()
        EventBusProvider.get(EventBus::class.java)
            .post(AdCallbackHandler::class.java.name, adCallbackHandler, 0L)
        val noviceTask = NoviceState(false)
        EventBusProvider.get(EventBus::class.java).post(NoviceState::class.java.name, noviceTask, 0L)
        super.onDismiss(dialog)
    }

    /**
     * Reapplies fullscreen on every resume, since returning from another screen can restore system
     * bars.
     */
    override fun onResume() {
        super.onResume()
        ActivityUtils.setFullscreen(requireActivity(), true)

    }

    /**
     * After a 250 ms delay, takes the reward from the task message and shows it divided by
     * rewardSystem.scale.
     */
    private class DelayedUpdateCoroutine(
        private val dialog: CoinRewardDialog,
        private val taskCompletedMessage: TaskRewardInfo
    ) {

        suspend fun run() {
            delay(250L)
            dialog.coinNum = taskCompletedMessage.taskReward
            dialog.binding.coinText.text = (dialog.coinNum / AppConfigManager.rewardSystem.scale).toString()
        }
    }

    /**
     * Runs a chained reveal. It sets the coin text and pops the layer in. When that ends, it fades
     * six views in and starts the ad-event collector. When the fade ends, it starts the
     * reward-event collector.
     */
    private class StartAnimationCoroutine(
        private val dialog: CoinRewardDialog
    ) {
        /**
         * When the animator it is attached to ends, launches run() in the dialog's lifecycleScope.
         */
        private class LaunchOnEndListener(
            private val dialog: CoinRewardDialog
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dialog.lifecycleScope.launch {
                    StartAnimationCoroutine(dialog).run()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        }

        suspend fun run() {
            dialog.binding.coinText.text = (dialog.coinNum / AppConfigManager.rewardSystem.scale).toString()
            ViewUtils.showView(dialog.binding.layer)
            // Pop-in scale of the coin layer; the fade-in of the other views follows when it ends
            val showAnimation = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
            showAnimation.duration = 600L
            showAnimation.interpolator = LinearInterpolator()
            showAnimation.addUpdateListener(ScaleUpdateListener(dialog, showAnimation))
            showAnimation.addListener(ShowAnimationListener(dialog))
            showAnimation.start()
        }

        /**
         * Reads from the stored animator rather than the callback argument. These are the same
         * object, because it is registered on that animator.
         */
        private class ScaleUpdateListener(
            private val dialog: CoinRewardDialog,
            private val animator: ValueAnimator
        ) :
            ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                dialog.binding.layer.scaleX = animator.animatedValue as Float
                dialog.binding.layer.scaleY = animator.animatedValue as Float
            }
        }

        private class AlphaUpdateListener(
            private val dialog: CoinRewardDialog,
            private val animator: ValueAnimator
        ) :
            ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                dialog.binding.backgroundView.alpha = animator.animatedValue as Float
                dialog.binding.glowView.alpha = animator.animatedValue as Float
                dialog.binding.starView.alpha = animator.animatedValue as Float
                dialog.binding.shineView.alpha = animator.animatedValue as Float
                dialog.binding.sparkleView.alpha = animator.animatedValue as Float
                dialog.binding.bonusView.alpha = animator.animatedValue as Float
            }
        }

        private class ShowAnimationListener(
            private val dialog: CoinRewardDialog
        ) : Animator.AnimatorListener {

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dialog.observeAdEvents()
                ViewUtils.showView(dialog.binding.closeView)
                // Fades the six decorative views from 0.3 to full opacity over 150 ms.
                // DismissAnimationListener runs when the fade ends.
                val dismissAnimation = ValueAnimator.ofFloat(0.3f, 1.0f)
                dismissAnimation.duration = 150L
                dismissAnimation.addUpdateListener(AlphaUpdateListener(dialog, dismissAnimation))
                dismissAnimation.addListener(DismissAnimationListener(dialog))
                dismissAnimation.start()
            }

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }

        /**
         * Starts the collector that reveals the close button only after the fade-in has finished.
         */
        private class DismissAnimationListener(
            private val dialog: CoinRewardDialog
        ) :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dialog.observeRewardEvents()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        }
    }
}
