/*
 * Handles the ad load result for the withdraw screen: on success it dismisses the primary dialog
 * and shows the ad in adContainer with an AdEventListener attached; on failure it toasts and
 * dismisses the dialog.
 */
package NorsaLin

import ad.timeout.AdLoadListener
import app.style.ToastStyle
import app.ads.AdInstance as AdFlyweight
import ad.timeout.AdSlotLoader as AdManager
import app.util.ToastUtils

// 广告加载回调，展示广告，加载失败时给出提示
class BannerAdCallback(private val activity: WithdrawActivity2) : AdLoadListener {
    override fun onAdLoaded(adLoader: AdFlyweight) {
        activity.dismissPrimaryDialog()
        adLoader.show2(
            activity,
            activity.getViewBinding().adContainer,
            AdEventListener(activity)
        )
    }

    override fun onAdFailed() {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
        activity.dismissPrimaryDialog()
    }
}
