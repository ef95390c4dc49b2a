/*
 * Shows a full-screen dialog that tracks how many reward ads the user has watched toward a cap of
 * five, and loads and shows an ad when the watch button is pressed. onViewReady parses the reward
 * config from the arguments, seeds the view model's count flows and starts collectors that redraw
 * the counter, progress bar and state while resumed. At the cap, the watch button hands the config
 * to the dialog listener. Below the cap, it loads an ad whose report callback submits an AdEvent
 * task and posts a bus event. A TaskRewardInfo bus event refreshes the watched count from
 * WalletManager.retryCount.
 */
package NorsaLin

import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import adsdk.AdReportLog
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import databinding.RewardAdDialogBinding
import app.util.AppUtils
import app.errors.ApiError
import eventbus.EventBusProvider
import eventbus.EventBus
import logging.AppLogger
import media.ContentView
import FentaZa.AdEvent
import app.util2.StringDecoder
import app.task.TaskStore
import app.taskreward.TaskRewardInfo
import app.util.ToastUtils
import kotlinx.coroutines.Dispatchers

class RewardAdDialog : BaseBindingDialogFragment<RewardAdDialogBinding>() {
    /**
     * Being lazy, it is created on first use, even if that first use is the pause or recycle call.
     */
    private val sharedViewModel by lazy { ContentView() }
    private val viewModel: RewardAdViewModel by viewModels()
    /**
     * Stays null until onViewReady parses the arguments; if parsing yields null, the coin value
     * falls back to 0 and the listener receives null.
     */
    private var rewardConfig: RewardConfig? = null

    override fun getScreenName() = StringDecoder.decode("", "")

    /**
     * A zero dim amount together with MATCH_PARENT width and height makes the dialog cover the
     * screen without darkening what is behind it.
     */
    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardAdDialogBinding {
        return RewardAdDialogBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        sharedViewModel.recycle()
    }

    override fun onPause() {
        super.onPause()
        sharedViewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return after an ad has been shown.
        requestHostDismiss()
    }

    override fun onViewReady() {
        rewardConfig = JsonConverter.parsePage(arguments?.getString(StringDecoder.decode("", "")))

        viewModel.coinFlow.value = rewardConfig?.coin ?: 0
        viewModel.watchedCountFlow.value = WalletManager.retryCount
        // The cap is fixed at five, so progress is 100 * watched / 5: three watched gives 60.
        viewModel.maxCountFlow.value = 5

        val hintText = getString(ResourceIds.StringIds.rewardHint)
        val hintSpan = SpannableString(hintText)
        // Colour the last two characters of the hint
        hintSpan.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
            hintSpan.length - 2,
            hintSpan.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.hintText.text = hintSpan

        binding.closeButton.setOnClickListener(this::onCloseClick)
        binding.watchButton.setOnClickListener(this::onWatchClick)
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.watchedCountFlow.collect {
                    binding.currentText.text = "$it"
                    // The float multiply avoids integer division: 4 of 5 gives 80 rather than 0.
                    binding.progressBar.progress = (100f * it / viewModel.maxCountFlow.value).toInt()
                    // onWatchClick uses the same at-or-above test to decide between finishing and
                    // loading another ad.
                    if (it >= viewModel.maxCountFlow.value) {
                        sharedViewModel.show(ResourceIds.StateIds.completeState, 0)
                        binding.watchButton.text = StringDecoder.decode("", "")
                    } else {
                        // Pick one of the two hints at random
                        val randomNumber = (1..2).random()
                        if (randomNumber == 1) {
                            sharedViewModel.show(ResourceIds.StateIds.hintOne, 0)
                        } else if (randomNumber == 2) {
                            sharedViewModel.show(ResourceIds.StateIds.hintTwo, 0)
                        }
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This second collector recomputes progress when the cap changes, because the
                // first one only reacts to count changes.
                viewModel.maxCountFlow.collect {
                    binding.maxText.text = "/$it"
                    binding.progressBar.progress = (100f * viewModel.watchedCountFlow.value / it).toInt()
                }
            }
        }
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRewardInfo ->
            viewModel.watchedCountFlow.value = WalletManager.retryCount

            // After the refresh, reaching the cap shows a toast. Otherwise the remaining count is
            // logged: with a cap of 5 and 3 watched, it logs 2.
            if (viewModel.watchedCountFlow.value >= viewModel.maxCountFlow.value) {
                ToastUtils.showToast(StringDecoder.decode("", ""))
            } else AppLogger.log(StringDecoder.decode("", "") + (viewModel.maxCountFlow.value - viewModel.watchedCountFlow.value) + StringDecoder.decode("", ""))
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onWatchClick(view: View) {
        // The dialog is dismissed before the listener gets the config, so the listener runs after
        // this dialog has started closing.
        if (viewModel.watchedCountFlow.value >= viewModel.maxCountFlow.value) {
            dismissAllowingStateLoss()
            getDialogListener()?.onWalletItem(rewardConfig)
        } else {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // The host is cancelled before loading, and requestHostDismiss is then called on load,
            // on ad error or on load failure.
            requestHostCancel()
            AdSlotLoader.getInstance().loadAd(2000, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // A null activity means the fragment is detached, and the loaded ad is dropped
                    // without being shown.
                    activity?.let {
                        requestHostDismiss()
                        adFlyweight.show2(it, binding.adContainer, object : AdEventListener {
                            override fun onAdClicked() {
                            }

                            override fun onAdShown() {
                                // Once this ad is shown, another ad is requested with 1040, the
                                // screen width and the adHeight dimension converted to whole
                                // pixels.
                                AdSlotLoader.getInstance().requestAd(
                                    1040,
                                    AppUtils.getScreenWidth(it),
                                    resources.getDimension(ResourceIds.DimenIds.adHeight).toInt()
                                )
                            }

                            override fun onAdError(adError: ApiError) {
                                requestHostDismiss()
                                ToastUtils.showToast(StringDecoder.decode("", ""))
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
                                AdReportLog.log("", "", uuid, "", "", adId, "", "", requestId)
                                showHint(StringDecoder.decode("", ""))
                                // The reporting fields are forwarded unchanged into the AdEvent,
                                // including price and adActivityTime.
                                TaskStore.submitTask(
                                    StringDecoder.decode("", ""),
                                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                                )

                                val event = Placeholder()
                                // The event is posted under its class name, the same way this
                                // dialog keys its own TaskRewardInfo observer.
                                EventBusProvider.get(EventBus::class.java).post(Placeholder::class.java.name, event, 0L)
                            }
                        })
                    }
                }

                // On a failed load the watched count is left unchanged, so the user can press the
                // button again.
                override fun onAdFailed() {
                    requestHostDismiss()
                    ToastUtils.showToast(StringDecoder.decode("", ""))
                }

            }, scope = lifecycleScope)
        }
    }
}
