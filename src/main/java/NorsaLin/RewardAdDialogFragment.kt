/*
 * Shows a full-screen, undimmed dialog that counts watched reward ads against a target of five and
 * either loads another ad or, once the target is reached, closes and hands the slot to the dialog
 * listener. onViewReady seeds three view-model flows from the arguments and RewardProgress, wires
 * both buttons, and collects the progress and total flows into the text and bar while resumed. The
 * watch button loads an ad through AdSlotLoader; RewardAdLoadListener shows it with
 * AdShowCallback, whose report handler submits an AdEvent task and posts an event. An hourly
 * countdown keyed on RewardProgress.lastRefreshTime adjusts the count each time an hour ends.
 */
package NorsaLin

import app.style.ToastStyle
import app.ads.AdEventListener
import app.ads.AdInstance as AdItem
import app.ads.AdParamChecker as AdTracker
import app.errors.ApiError
import FentaZa.AdEvent
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adapters.BaseBindingDialogFragment
import app.R
import app.json.TimeSync
import databinding.RewardAdBinding
import eventbus.EventBus
import eventbus.EventBusProvider
import app.taskreward.TaskRewardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger
import app.util.ToastUtils
import app.util.AppUtils
import app.util2.StringDecoder
import app.task.TaskStore
import analytics.events.EventTracker
import app.util.CountdownTimer
import app.util.hideView as hide
import app.util.showView as show
import NorsaLin.Placeholder as RewardAdWatchedEvent
import NorsaLin.WalletManager as RewardProgress

/**
 * 广告弹窗片段。
 */
class RewardAdDialogFragment : BaseBindingDialogFragment<RewardAdBinding>() {
    /** ad广告对象。 */
    private var adSlot: CoinBalance? = null

    /** ViewModel。 */
    private val viewModel by viewModels<RewardAdViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    /** 关闭逻辑。 */
    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /** 观看逻辑。 */
    private fun onWatchClicked(view: View) {
        // 奖励计数是否达到阈值
        if (viewModel.processFlow.value >= viewModel.totalFlow.value) {
            dismissAllowingStateLoss()
            // adSlot can still be null here, since its field type allows it, and it is passed on
            // as is.
            getDialogListener()?.onWalletItem(adSlot)
        } else {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            requestHostCancel()
            // 广告逻辑
            AdSlotLoader.getInstance().loadAd(
                2000,
                listener = RewardAdLoadListener(),
                scope = lifecycleScope
            )
        }
    }

    override fun onViewReady() {
        // A missing argument hands null to parsePage.
        adSlot = parsePage(arguments?.getString(StringDecoder.decode("", "")))

        // 更新金币数据。
        viewModel.coinFlow.value = adSlot?.coin ?: 0
        viewModel.processFlow.value = RewardProgress.retryCount
        // The target is fixed at 5, the same figure as the literal "/5" and the < 5 check in
        // startHourRefresh.
        viewModel.totalFlow.value = 5

        // 关闭逻辑。
        binding.closeButton.setOnClickListener(::onCloseClicked)
        // 观看逻辑。
        binding.watchButton.setOnClickListener(::onWatchClicked)

        // 当前进度。
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.processFlow.collect(
                    collector = ProcessCollector()
                )
            }
        }

        // 总结进度。
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.totalFlow.collect(
                    collector = TotalCollector()
                )
            }
        }

        // 订阅事务。
        val bus = EventBusProvider.get(EventBus::class.java)
        // The handler ignores the event's payload and re-reads retryCount, so RewardProgress stays
        // the source of the count.
        bus.observeEvent(
            this,
            TaskRewardInfo::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRewardInfo ->
            viewModel.processFlow.value = RewardProgress.retryCount
            if (viewModel.processFlow.value >= viewModel.totalFlow.value) {
                ToastUtils.report("", "", ToastStyle.DEFAULT)
            } else {
                // Logs how many remain, for example 5 - 3 = 2.
                AppLogger.log(StringDecoder.decode("", "") + (viewModel.totalFlow.value - viewModel.processFlow.value) + StringDecoder.decode("", ""))
            }
        }

        // 记录定时刷新
        startHourRefresh()

        binding.loadingView.show()
        binding.loadingView.startAnimation()
    }

    /** 开始刷新逻辑。 */
    private fun startHourRefresh() {
        lifecycleScope.launch {
            val hour = 3600000L
            // If more than an hour has passed since the stored time, the window restarts now: a
            // stored 0 with server time 4,000,000 becomes 4,000,000, giving a 3600-second
            // countdown.
            if (RewardProgress.lastRefreshTime + hour < TimeSync.getServerTime()) {
                RewardProgress.lastRefreshTime = TimeSync.getServerTime()
            }

            CountdownTimer.startCountdown(
                durationSeconds = ((RewardProgress.lastRefreshTime + hour - TimeSync.getServerTime()) / 1000).toInt(),
                scope = lifecycleScope,
                onTick = { sec ->
                    // set text
                    binding.hourText.text = TimeSync.formatDuration(sec) + StringDecoder.decode("", "")
                },
                onFinish = {
                    lifecycleScope.launch {
                        // 等待一秒
                        delay(1000L)
                        // 1小时后刷新状态
                        if (RewardProgress.lastRefreshTime + hour <= TimeSync.getServerTime()) {
                            // The count is decremented only below 5, which also resets the bar to
                            // 0 and the texts; at 5 or more, only the window restarts.
                            if (RewardProgress.retryCount < 5) {
                                RewardProgress.decrementRetryCount()

                                // 刷新进度
                                binding.progressBar.progress = 0
                                binding.progressText.text = "${RewardProgress.retryCount}"
                                binding.totalText.text = "/5"
                            }

                            // Stamping the time before recursing gives the next countdown a full
                            // hour.
                            RewardProgress.lastRefreshTime = TimeSync.getServerTime()
                            startHourRefresh()
                        }
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return after an ad.
        requestHostDismiss()
    }

    /** 广告加载监听。 */
    private inner class RewardAdLoadListener : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdItem) {
            // If the fragment is no longer attached, the loaded ad is dropped without being shown.
            val activity = activity ?: return
            requestHostDismiss()
            // 显示广告
            adFlyweight.show2(
                activity,
                binding.adContainer,
                AdShowCallback(activity)
            )
        }

        override fun onAdFailed() {
            requestHostDismiss()
            ToastUtils.report("", "", ToastStyle.DEFAULT)
        }
    }

    /** 广告显示监听。 */
    private inner class AdShowCallback(private val activity: FragmentActivity) :
        AdEventListener {
        override fun onAdClicked() {
        }

        override fun onAdShown() {
            // Once an ad is shown, another request is made, sized to the screen width and the
            // ad_height dimension.
            AdSlotLoader.getInstance().requestAd(
                1040,
                AppUtils.getScreenWidth(activity),
                resources.getDimension(R.dimen.ad_height).toInt()
            )
        }

        override fun onAdError(adError: ApiError) {
            requestHostDismiss()
            ToastUtils.report("", "", ToastStyle.DEFAULT)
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
            // The report handler does the reward work: it checks the parameters, shows a hint,
            // submits the AdEvent task and posts RewardAdWatchedEvent. The count itself changes
            // only when a TaskRewardInfo event arrives.
            AdTracker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)

            showHint(StringDecoder.decode("", ""))

            // requestId goes only to checkAdParams; the AdEvent carries the other six report
            // fields.
            TaskStore.submitTask(
                StringDecoder.decode("", ""),
                AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            val event = RewardAdWatchedEvent()
            val bus = EventBusProvider.get(EventBus::class.java)
            bus.post(RewardAdWatchedEvent::class.java.name, event, 0L)
        }
    }

    /** 进度回调。 */
    private inner class ProcessCollector : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            updateProcess(value)
        }

        /** 更新进度文本。 */
        private fun updateProcess(process: Int): Unit = binding.run {
            progressText.text = "$process"
            // The percentage is computed in float, so 3 of 5 gives 60, and a total of 0 does not
            // throw.
            progressBar.progress = (process * 100F / viewModel.totalFlow.value).toInt()

            // 判断是否达到目标
            if (process >= viewModel.totalFlow.value) {
                statusText.text = StringDecoder.decode("", "")
                progressGroup.hide()
            }
        }

    }

    /** 总结回调。 */
    private inner class TotalCollector : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            updateTotal(value)
        }

        /** 更新总结文本。 */
        private fun updateTotal(total: Int): Unit = binding.run {
            totalText.text = "/$total"
            // The bar is recomputed from the current progress, so it stays correct whichever of
            // the two flows emits last.
            progressBar.progress =
                (viewModel.processFlow.value.toFloat() * 100F / total).toInt()
        }

    }
}
