/*
 * Reacts to the result of loading an ad for a wallet dialog. On failure it logs, returns to the
 * host and shows a toast. On success it shows the ad in the dialog's ad container, and when the ad
 * reports its parameters it withdraws the adapter's selected item through WalletManager. The
 * withdrawal result then leads either to a success dialog with event-bus posts or to an error
 * toast. Every path, success or failure, calls dialog.requestHostBack, and all callbacks read the
 * dialog's binding, adapter and activity when they fire rather than when the object is built.
 */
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
import app.util.NumberUtils
import app.adapters.AppConfigManager

class AdLoadCallback(private val dialog: WalletDialogFragment) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventTracker.logAdLoaded(StringDecoder.decode("", ""))

        // requireActivity throws if the dialog is no longer attached to an activity, so this must
        // run while the dialog is still on screen.
        val context = dialog.requireActivity()
        val viewContainer = dialog.binding.adContainer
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

            // Only this callback starts a withdrawal; onAdClicked and onAdClosed leave the dialog
            // unchanged.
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
                if (dialog.adapter.selectedPosition < dialog.adapter.items.size) {
                    // With 3 items, selectedPosition 0 to 2 reaches this call, while 3 fails the
                    // check and takes the else branch below.
                    WalletManager.withdraw(
                        dialog.adapter.items[dialog.adapter.selectedPosition],
                        object : WithdrawCallback {
                            override fun onResult(
                                withdrawErrorCode: WithdrawErrorCode,
                                withdrawItemData: WithdrawItem
                            ) {
                                EventTracker.logStatus(StringDecoder.decode("", ""))
                                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                    dialog.requestHostBack()
                                    // activity is null once the dialog has been detached, and then
                                    // no success dialog is shown. The amount is cash divided by
                                    // rewardSystem.scale with one decimal, so cash 150 with scale
                                    // 100 shows 1.5.
                                    dialog.activity?.let { hostActivity ->
                                        val successDialogFragment = AdHelper.createWithdrawSuccessDialog(
                                            NumberUtils.formatFloat(
                                                withdrawItemData.cash.toFloat() / AppConfigManager.rewardSystem.scale, 1
                                            )
                                        )
                                        successDialogFragment.show(
                                            hostActivity.supportFragmentManager,
                                            StringDecoder.decode("", "")
                                        )
                                    }

                                    // This reads the adapter's current selection again at callback
                                    // time instead of using withdrawItemData.
                                    if (dialog.adapter.items[dialog.adapter.selectedPosition].isFakeNovice) {
                                        WalletManager.decrementRetryCount()
                                        // Broadcast each event under its class name
                                        val rewardInfo = TaskRewardInfo("", 0)
                                        val eventBus = EventBusProvider.get(EventBus::class.java)
                                        // Each event is keyed by the fully qualified class name,
                                        // so subscribers must listen under that exact name.
                                        eventBus.post(TaskRewardInfo::class.java.name, rewardInfo, 0L)
                                        val placeholder = Placeholder()
                                        eventBus.post(Placeholder::class.java.name, placeholder, 0L)
                                    }
                                } else {
                                    EventTracker.logStatus(StringDecoder.decode("", ""))
                                    // A failed withdrawal closes back to the host before the
                                    // toast, the same order as the other error paths.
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

    /**
     * It logs through logAdLoaded, the same call the success path uses, so only the decoded
     * argument tells the two cases apart.
     */
    override fun onAdFailed() {
        EventTracker.logAdLoaded(StringDecoder.decode("", ""))
        dialog.requestHostBack()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }
}
