package NorsaLin

import app.style.ToastStyle
import eventbus.EventBusProvider
import ad.timeout.AdLoadListener
import analytics.events.EventTracker
import app.adapters.AdHelper
import app.errors.ApiError
import eventbus.EventBus
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker
import app.taskreward.TaskRewardInfo
import app.task.TaskStore
import app.util2.StringDecoder
import app.util.ToastUtils
import util.formatCash

class AdLoadCallback(private val dialog: WithdrawDialog) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventTracker.logAdLoaded(StringDecoder.decode("", ""))

        val context = dialog.requireActivity()
        val viewContainer = WithdrawDialog.getBinding(dialog).adContainer
        adFlyweight.show2(context, viewContainer, object : AdEventListener {
            override fun onAdError(adError: ApiError) {
                dialog.requestHostBack()
                ToastUtils.report("", "", ToastStyle.DEFAULT)
            }

            override fun onAdClicked() {
                // No operation required
            }

            override fun onAdClosed() {
                // No operation required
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
                AdParamChecker.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                EventTracker.logReport(StringDecoder.decode("", ""))

                // Withdraw the selected item only while the selection is still in range
                if (WithdrawDialog.getAdapterOf(dialog).position < dialog.viewModel.items.size) {
                    WalletManager.withdraw(
                        dialog.viewModel.items[dialog.viewModel.position],
                        object : WithdrawCallback {
                            override fun onWithdrawResult(
                                withdrawErrorCode: WithdrawErrorCode,
                                withdrawItemData: WithdrawItem
                            ) {
                                EventTracker.logStatus(StringDecoder.decode("", ""))
                                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                    dialog.requestHostBack()
                                    dialog.activity?.let { hostActivity ->
                                        val successDialogFragment = AdHelper.createCashFragment(
                                            (withdrawItemData.cash / TaskStore.serverManager.exchangeRate())
                                                .formatCash(1)
                                                .toString()
                                        )
                                        successDialogFragment.show(
                                            hostActivity.supportFragmentManager,
                                            StringDecoder.decode("", "")
                                        )
                                    }

                                    if (dialog.viewModel.items[dialog.viewModel.position].fakeNovice) {
                                        WalletManager.decrementRetryCount()
                                        // Broadcast each event under its class name
                                        val rewardInfo = TaskRewardInfo("", 0)
                                        val eventBus = EventBusProvider.get(EventBus::class.java)
                                        eventBus.post(TaskRewardInfo::class.java.name, rewardInfo, 0L)
                                        val placeholder = Placeholder()
                                        eventBus.post(Placeholder::class.java.name, placeholder, 0L)
                                    }
                                } else {
                                    EventTracker.logStatus(StringDecoder.decode("", ""))
                                    dialog.requestHostBack()
                                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                                }
                            }
                        })
                } else {
                    EventTracker.logStatus(StringDecoder.decode("", ""))
                    dialog.requestHostBack()
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                }
            }
        })
    }

    override fun onAdFailed() {
        EventTracker.logAdLoaded(StringDecoder.decode("", ""))
        dialog.requestHostBack()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }
}
