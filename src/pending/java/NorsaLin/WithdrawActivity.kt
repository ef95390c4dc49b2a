/*
 * Runs a variant of the withdraw screen in which bonus list items lead to reward claims. A tap on
 * an item shows a hint and calls RewardClaimer.claim, whose stimulation completion activates an ad
 * through AdFlyweightLoader with WithdrawAdListener. onActivityViewCreated sets up the adapter,
 * reloads the task list on each value of an interval flow, and binds the coin and completed-task
 * flows to collectors. WithdrawAdListener checks the reported ad values, claims the reward and,
 * depending on guideDismissed, shows either a reward dialog or a task fragment. isAdActive gates
 * event logging.
 */
package NorsaLin

import app.style.ToastStyle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.adapters.ActivityAttachListener
import app.adapters.AdHelper
import app.R
import app.adapters.BaseHintActivity
import app.ads.AdEventListener
import app.ads.AdFlyweightLoader
import app.ads.AdParamChecker
import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import app.util.ToastUtils
import app.databinding.ActivityWithdrawBinding
import app.databinding.ItemTabConstraintBinding
import app.databinding.ItemTabLinearBinding
import app.dialog.CoinRewardDialog
import app.errors.ApiError
import app.tabs.TabFactory
import app.task.RewardCallback
import app.task.RewardClaimer
import app.util.formatFloat
import app.util2.StringDecoder.decode as v2
import kotlinx.coroutines.flow.FlowCollector

class WithdrawActivity :
    BaseHintActivity() {

    /**
     * lazy invokes ViewBindingFactory once, on first access, with default synchronized locking.
     */
    val binding: ActivityWithdrawBinding by lazy(ViewBindingFactory(this))

    /**
     * The factory builds WithdrawViewModel with the coin repository of this activity, and throws
     * IllegalArgumentException for any other class.
     */
    private val viewModel: WithdrawViewModel by viewModels {
        object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(WithdrawViewModel::class.java)) {
                    return WithdrawViewModel(CoinRepository.getInstance(this@WithdrawActivity)) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    class ViewBindingFactory(
        private val activity: AppCompatActivity
    ) : () -> ActivityWithdrawBinding {
        override fun invoke(): ActivityWithdrawBinding {
            return ActivityWithdrawBinding.inflate(activity.layoutInflater)
        }
    }

    /**
     * Exposed as a plain field; onReward reads it to choose the reward dialog and clears it after
     * every reward or error.
     */
    @JvmField
    var guideDismissed = false

    // Gates the ad click / load event logging; cleared when the ad fails
    private var isAdActive = false

    /**
     * On an item click the screen is briefly dismissed, a hint is shown, and the item id and
     * additional info are claimed.
     */
    private val adapter = CollectBonusInfoAdapter { item, position ->
        dismissForShortTime()
        showHint(v2("", ""))
        collectBonusInfo(item.id, item.additional)
    }

    /**
     * The adapter must be attached before the flows start delivering lists to it.
     */
    override fun onActivityViewCreated(bindingInterface: ViewBinding) {
        setupAdapters()
        setupUICallbacks()
        // Each tick reloads the task list; an error shows a toast, and success updates list
        // visibility.
        CoinReloadNotifier.getIntervalFlow(0, 1000).bindLifecycle(lifecycleScope) {
            viewModel.loadTaskList(null, {
                ToastUtils.report("", "", ToastStyle.DEFAULT)
            }, {
                updateListVisibility()
            })
        }
        viewModel.coinCount.bindLifecycle(lifecycleScope, CoinCountCollector())
        viewModel.completeTaskList.bindLifecycle(lifecycleScope, SortedListCollector())


        // Check if we should show stimulation
        if (!shouldShowStimulation()) {
            // When no stimulation is due the ad is activated right away; otherwise it waits for
            // the stimulationCompletion of a claim.
            onStimulationComplete()
        }

    }

    private fun updateListVisibility() {
        // Hides the list whenever the view model reports the task list as unavailable.
        binding.main.recyclerView.isVisible = viewModel.isTaskListAvailable
    }

    private inner class SortedListCollector : FlowCollector<List<CoinBalance?>?> {
        override suspend fun emit(value: List<CoinBalance?>?) {
            value?.let {
                // Ordered by the number after the last separator of the label
                adapter.submitList(
                    value.sortedBy { it?.additional?.label?.split(v2("", ""))?.last()?.toInt() },
                    true
                )
            }
        }
    }

    private inner class CoinCountCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Same display as the main screen: for example, 12345 coins becomes 1.2345 before the
            // two-decimal format.
            binding.coinCount.text = value.toString()
            binding.coinDesc.text = getString(
                R.string.coin_value_format,
                (value / 10000.0f).formatFloat(2).toString()
            )
        }
    }

    override fun onActivityViewReady() {
    }

    private fun setupUICallbacks() {}

    private fun setupAdapters() {
        // Attaches the adapter together with the linear label factory.
        binding.main.recyclerView.setAdapter(adapter, LinearTabFactory())
    }

    private fun collectBonusInfo(taskId: String, reference: CommonAdditionalInfo) {
        // Claims with 1040, 1 and the task id. The dismiss callback ignores whether the dialog was
        // shown, and the stimulation completion activates the ad through onStimulationComplete.
        RewardClaimer.claim(
            "",
            v2("", ""),
            1040,
            1,
            taskId,
            dismissListener = object : RewardClaimer.DialogDismissListener {
                override fun onDismiss(hasShown: Boolean) {
                }
            },
            stimulationCompletion = {
                onStimulationComplete()
            },
            scope = lifecycleScope,
            reference = reference,
            additionalParam = App.appMetaData.countryCode
        )
    }

    private fun shouldShowStimulation(): Boolean = remember("stimulation", 6000)

    private fun onStimulationComplete() {
        // Set before activation, so the ad's loaded and click events are logged.
        isAdActive = true
        AdFlyweightLoader.instance.activateWithReference(
            "",
            "",
            WithdrawAdListener(),
            lifecycleScope,
            binding.venus.root
        )
    }

    private inner class WithdrawAdListener : AdEventListener {

        /**
         * Checks the reported ids, then claims the reward with the reported slot, platform, price
         * and time. An error closes the hint and clears guideDismissed; a reward closes it and
         * shows one of two dialogs.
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
            showHint(v2("", ""))
            RewardClaimer.claim(
                uuid,
                v2("", ""),
                slotId,
                platformId,
                adId,
                price,
                adActivityTime,
                object : RewardCallback {

                    override fun onError(code: Int, message: String) {
                        dismissSecondaryDialog()
                        guideDismissed = false
                    }

                    override fun onReward(rewardCoinNumber: Long) {
                        dismissSecondaryDialog()
                        // After a guide dismissal the reward dialog leads on to triggerGuideList
                        // when dismissed; otherwise a task fragment shows the amount. Either way
                        // the view is counted and the flag is cleared.
                        if (guideDismissed) {
                            CoinRewardDialog.newInstance(rewardCoinNumber.toInt()).also {
                                it.dismissListener =
                                    object : ActivityAttachListener {
                                        override fun attach(activity: FragmentActivity) {
                                            triggerGuideList()
                                        }
                                    }
                            }.show(supportFragmentManager, v2("", ""))
                        } else {
                            AdHelper.createTaskFragment(
                                rewardCoinNumber.toInt(),
                                v2("", "")
                            ).show(supportFragmentManager, v2("", ""))
                        }
                        AdViewCounter.incrementAdViewCount()
                        guideDismissed = false
                    }
                },
                lifecycleScope
            )
        }

        /**
         * Logs the event only while the ad is active, then requests 1040 at the container width
         * and 0.
         */
        override fun onAdLoaded() {
            if (isAdActive) {
                EventTracker.logAdLoaded(v2("", ""))
            }
            AdSlotLoader.getInstance()
                .requestAd(
                    1040,
                    resources.getDimension(R.dimen.ad_container_width).toInt(),
                    0
                )
        }

        override fun onAdClicked() {
            if (isAdActive) {
                EventTracker.logAdClick(v2("", ""))
            }
        }

        override fun onAdError(error: ApiError) {
            // Clearing the flag stops loaded and click logging until onStimulationComplete sets it
            // again.
            isAdActive = false
            dismissSecondaryDialog()
            ToastUtils.report(
                "",
                "",
                ToastStyle.DEFAULT
            )
        }
    }

    /**
     * Acts only on a reported ad: it checks the ids, then loads 1030. Its other callbacks do
     * nothing.
     */
    class NoOpAdListener : AdEventListener {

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
            AdSlotLoader.getInstance()
                .loadAd(1030)
        }

        override fun onAdLoaded() {
        }

        override fun onAdClicked() {
        }

        override fun onAdError(error: ApiError) {
        }
    }

    /**
     * Used by setupAdapters: four spans, a 10 y offset and height 48, with the label text set on
     * the view.
     */
    private class LinearTabFactory : TabFactory {
        override fun spanCount(): Int = 4

        override val xOffset: Int
            get() = 0

        override val yOffset: Int
            get() = 10

        override fun itemHeight(): Int = 48

        override fun createView(layoutInflater: LayoutInflater): View {
            return ItemTabLinearBinding.inflate(layoutInflater).apply {
                title.text = v2("", "")
            }.root
        }

    }

    /**
     * Five spans, no offsets and height 32, with the plain constraint item view.
     */
    private class ConstraintTabFactory : TabFactory {
        override fun spanCount(): Int = 5

        override val xOffset: Int
            get() = 0

        override val yOffset: Int
            get() = 0

        override fun itemHeight(): Int = 32

        override fun createView(layoutInflater: LayoutInflater): View {
            return ItemTabConstraintBinding.inflate(layoutInflater).root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
