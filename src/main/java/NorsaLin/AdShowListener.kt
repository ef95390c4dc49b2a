/*
 * Reacts to an ad load for WithdrawActivity2. On success it hides the primary dialog and shows the
 * ad inside the activity's layout; on failure it shows a toast and hides the dialog. When the ad
 * reports completion, it checks the reported values, stores the next day boundary in TaskStore,
 * disables the refresh button with the claimed icon, ends the pulse animation and opens a
 * VelraVikFragment whose dismiss listener links back to the activity.
 */
package NorsaLin

import ad.timeout.AdLoadListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdEventListener
import app.style.ToastStyle
import ad.timeout.AdSlotLoader as AdManager
import app.ads.AdParamChecker.checkAdParams
import app.util.ToastUtils
import app.adapters.ResourceIds
import app.errors.ApiError
import app.json.TimeSync
import app.task.TaskStore
import app.util.TimeUtils
import app.util2.StringTable

/**
 * 广告显示监听器
 * 处理广告加载成功/失败
 */
class AdShowListener(private val activity: WithdrawActivity2) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // On the success path the primary dialog is dismissed twice: here before the ad is shown,
        // and again in onAdReported.
        activity.dismissPrimaryDialog()

        adFlyweight.show2(activity, activity.binding.layout, object : AdEventListener {
            override fun onAdError(adError: ApiError) {
                // An ad error only shows a toast, so the button, the animation and the stored zero
                // time stay as they were.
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
                // The check runs before any UI or stored state changes. slotId, platformId, price
                // and adActivityTime are not passed to it.
                checkAdParams("", "", uuid, "", "", adId, "", "", requestId)

                // 广告播放完成后更新UI
                activity.dismissPrimaryDialog()

                // 设置零点时间（当天零点再加一天，86400000 毫秒）
                TaskStore.setZeroTime(
                    TimeUtils.truncateToDay(TimeSync.getServerTime()) + 86400000
                )

                // 按钮变灰
                activity.binding.refreshButton.setImageResource(ResourceIds.DrawableIds.ICON_CLAIMED)
                // Once disabled, the button cannot start another refresh from this screen until
                // something enables it again.
                activity.binding.refreshButton.isEnabled = false

                // 停止动画
                activity.pulseAnimator.end()

                // 显示动画对话框
                val dialog = VelraVikFragment().apply {
                    // The callback gets both the fragment and the activity, which ties the
                    // dialog's dismissal back to this screen.
                    dismissListener = ActivityReadyCallback(this, this@AdShowListener.activity)
                }

                dialog.show(
                    activity.supportFragmentManager,
                    StringTable.decode("", "")
                )
            }
        })
    }

    override fun onAdFailed() {
        // Because the ad never shows, none of the completion steps in onAdReported run.
        ToastUtils.report("", "", ToastStyle.DEFAULT)
        activity.dismissPrimaryDialog()
    }
}
