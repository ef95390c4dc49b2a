/*
 * Shows a loaded ad in the withdraw activity's adContainer with no event listener, and ignores
 * load failures.
 */
package NorsaLin

import ad.timeout.AdLoadListener
import app.ads.AdInstance as AdFlyweight
import ad.timeout.AdSlotLoader as AdManager

// 广告加载回调，展示广告
class DefaultAdCallback(
    private val activity: WithdrawActivity2,
) : AdLoadListener {
    override fun onAdLoaded(adLoader: AdFlyweight) {
        adLoader.show2(
            activity,
            activity.getViewBinding().adContainer,
            null
        )
    }

    override fun onAdFailed() {
    }
}
