/*
 * Runs a withdrawal that is unlocked by watching an ad on WithdrawActivity2. Once loaded, the ad
 * is shown in the activity layout; when it reports completion, WalletManager withdraws the adapter
 * item at the selected position. A successful result shows a dialog with the cash amount divided
 * by the reward system's scale. For an item flagged isFakeNovice, success also lowers the retry
 * count and posts a TaskRewardInfo event. Every other outcome dismisses the secondary dialog and
 * shows a toast: an ad error, a load failure, an out-of-range position or a non-success code.
 */
package NorsaLin

import ad.timeout.AdLoadListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdEventListener
import app.style.ToastStyle
import ad.timeout.AdSlotLoader as AdManager
import app.ads.AdParamChecker.checkAdParams
import app.util.ToastUtils
import app.adapters.AdHelper
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import app.adapters.AppConfigManager
import app.taskreward.TaskRewardInfo
import app.util.roundDouble
import app.util2.StringTable

/**
 * 广告加载监听器
 *
 * @param activity WithdrawActivity2实例
 */
class WithdrawAdLoadListener(private val activity: WithdrawActivity2) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        adFlyweight.show2(activity, activity.binding.layout, object : AdEventListener {
            override fun onAdError(adError: ApiError) {
                // The dialog is closed before the toast, so no withdrawal is attempted after an ad
                // error.
                activity.dismissSecondaryDialog()
                ToastUtils.report("", "", ToastStyle.DEFAULT)
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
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
                // The check runs before the withdrawal starts, using only uuid, adId and requestId
                // from the report.
                checkAdParams("", "", uuid, "", "", adId, "", "", requestId)

                // Only positions past the end fall through to the else branch. For example,
                // position 3 with 3 items shows the failure toast instead of withdrawing.
                if (activity.adapter.selectedPosition < activity.adapter.items.size) {
                    WalletManager.withdraw(
                        walletItemData = activity.adapter.items[activity.adapter.selectedPosition],
                        withdrawCallback = object : WithdrawCallback {
                            override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                    activity.dismissSecondaryDialog()
                                    val cash = withdrawItemData.cash
                                    val cashRate = AppConfigManager.rewardSystem.scale
                                    // The cash value is divided by the scale, then passed through
                                    // roundDouble(1). For example, cash 1500 with scale 100 gives
                                    // 15.0 before rounding.
                                    val convertedCash = cash.toDouble() / cashRate
                                    val cashValue = convertedCash.roundDouble(1).toString()
                                    val dialog = AdHelper.createWithdrawSuccessDialog(cashValue)
                                    dialog.show(
                                        activity.supportFragmentManager,
                                        StringTable.decode("", "")
                                    )
                                    // The item is read again from the adapter when the result
                                    // arrives, so it follows the selection at that moment rather
                                    // than the item that was passed to withdraw.
                                    val currentItem = activity.adapter.items[activity.adapter.selectedPosition]
                                    if (currentItem.isFakeNovice) {
                                        // The retry count is lowered only for isFakeNovice items.
                                        // The event carries an empty string and 0, keyed by
                                        // TaskRewardInfo's class name.
                                        WalletManager.decrementRetryCount()
                                        val rewardInfo = TaskRewardInfo("", 0)
                                        EventBusProvider.get(EventBus::class.java)
                                            .post(TaskRewardInfo::class.java.name, rewardInfo, 0L)
                                    }
                                } else {
                                    activity.dismissSecondaryDialog()
                                    // A non-success code gets the same dismiss-and-toast handling
                                    // as the other failures.
                                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                                }
                            }
                        }
                    )
                } else {
                    activity.dismissSecondaryDialog()
                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                }
            }
        })
    }

    override fun onAdFailed() {
        // A load failure never reaches WalletManager, so no withdrawal is attempted.
        activity.dismissSecondaryDialog()
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }
}
