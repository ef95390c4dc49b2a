/*
 * Hosts a rewarded ad for one task position, passed in by newInstance and read back in
 * onViewReady, which starts the ad load with this fragment as both load and event listener. A
 * loaded ad is shown in adContainer; a failed load or ad error closes the dialog. When the ad is
 * reported, the ad details are submitted to TaskStore. A TaskRewardInfo event for the same
 * position, or onReward, then opens the coin dialog through showCoinDialog. showCoinDialog also
 * closes this dialog and asks the host to dismiss and go back.
 */
package app.dialog

import app.style.ToastStyle
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import FentaZa.AdEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.adapters.AdHelper as DialogHelper
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.util.ToastUtils
import app.errors.ApiError
import app.task.TaskStore
import app.task.RewardCallback
import app.taskreward.TaskRewardInfo
import app.util2.StringDecoder
import eventbus.EventBus
import eventbus.EventBusProvider
import databinding.RewardDialogBinding
import kotlinx.coroutines.Dispatchers
import logging.AppLogger

/**
 * Acts as its own ad load listener, ad event listener and reward callback, so each outcome of the
 * ad flow lands in a method of this class.
 */
class RewardAdDialog : BaseRewardFragment<RewardDialogBinding>(), AdLoadListener, AdEventListener, RewardCallback {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun shouldTrackEvents(): Boolean = false

    private var taskPosition : String = StringDecoder.decode("", "")

    /**
     * Width and height of 1, together with a dim amount of 0, keep the dialog itself out of sight;
     * only the ad container content matters.
     */
    override fun getWidth(): Int = 1


    override fun getHeight(): Int = 1



    companion object {
        /**
         * The position goes into the fragment arguments rather than a field, so it is still there
         * if the fragment is recreated from saved state.
         */
        fun newInstance(taskPosition: String): RewardAdDialog {
            val dialog = RewardAdDialog()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), taskPosition)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Blocks cancelling by back press and outside touch before loading, so the ad flow cannot be
     * cut short by the user.
     */
    override fun onViewReady() {
        taskPosition = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        // Slot 2000 is requested first and then loaded with lifecycleScope, tying the load to this
        // fragment's lifecycle.
        AdSlotLoader.getInstance().requestAd(2000)
        setCanceledOnTouchOutside(false)
        isCancelable = false
        requestHostCancel()
        AdSlotLoader.getInstance().loadAd(
            2000,
            listener = this,
            scope = lifecycleScope
        )

        // Once the task reward for this position arrives, show a follow-up ad if one is ready, else the coin dialog
        val dispatcher = Dispatchers.Main.immediate
        // Events are taken only while the fragment is at least STARTED and are delivered on
        // Main.immediate; events for any other task position are ignored.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRewardInfo::class.java.getName(),
            Lifecycle.State.STARTED,
            dispatcher,
            false
        ) { event: TaskRewardInfo ->
            if (event.taskPosition == taskPosition) {
                // rewardCoins serves as the ad slot id here; the follow-up path runs only when it
                // is non-null and the loader reports an ad for that slot with both size values 0.
                if (rewardCoins != null && AdSlotLoader.getInstance().hasAdWithSize(
                        rewardCoins!!,
                        0,
                        0
                    )
                ) {
                    AdSlotLoader.getInstance().loadAd(rewardCoins!!, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            // launchWhenResumed holds the show until the fragment is resumed, so
                            // requireActivity and binding are used only while the view is active.
                            lifecycleScope.launchWhenResumed {
                                adFlyweight.show2(
                                    requireActivity(),
                                    binding.adContainer,
                                    object : AdEventListener {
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
                                            // Only the uuid, adId and requestId are passed on for
                                            // checking. The coin dialog opens from this report
                                            // callback only, not from click, close or error.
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
                                            showCoinDialog(event.taskReward)
                                        }

                                    })
                            }

                        }

                        override fun onAdFailed() {
                        }

                    }, scope = lifecycleScope)
                } else {
                    showCoinDialog(event.taskReward)
                }
            }
        }
    }

    /**
     * Asks the host to dismiss before showing, then passes this as the event listener so click,
     * close, error and report come back here.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        requestHostDismiss()
        adFlyweight.show2(requireActivity(), binding.adContainer, this)
    }

    /**
     * A failed load ends the flow without any reward: the host is dismissed and this dialog
     * closes.
     */
    override fun onAdFailed() {
        requestHostDismiss()
        dismissAllowingStateLoss()

    }

    /**
     * requestId is not part of the submitted AdEvent; the other six values are passed to TaskStore
     * in the same order they arrive.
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
            taskPosition,
            AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }

    /**
     * Long.toInt keeps only the low 32 bits, so for example 4294967301 becomes 5.
     */
    override fun onReward(rewardCoinNumber: Long) {
        showCoinDialog(rewardCoinNumber.toInt())
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
        dismissAllowingStateLoss()
    }

    /**
     * Unlike onAdError, this path also asks the host to go back before closing.
     */
    override fun onError(code: Int, message: String) {
        AppLogger.log(StringDecoder.decode("", ""))
        requestHostBack()
        dismissAllowingStateLoss()
    }

    private var rewardCoins : Int? = null

    /**
     * Each call launches its own coroutine, so calls from both the event observer and onReward can
     * each open a coin dialog.
     */
    fun showCoinDialog(coinNum: Int) {
        this@RewardAdDialog.lifecycleScope.launchWhenResumed {
            val dialog = DialogHelper.createTaskFragment(coinNum)
            dialog.setOnRewardListener(rewardListener)
            dialog.setOnDismissListener(dismissListener)
            // The dismiss listener is handed to the new dialog and then cleared, so this fragment
            // no longer holds it when it is dismissed below.
            dismissListener = null
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            requestHostDismiss()
            requestHostBack()
            // dismissAllowingStateLoss is used so closing does not throw if the state has already
            // been saved.
            dismissAllowingStateLoss()
        }
    }

}
