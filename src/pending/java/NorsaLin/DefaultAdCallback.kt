package NorsaLin

import app.ads.AdFlyweightLoader.AdFlyweight
import app.ads.AdManager

// 广告加载回调，展示广告
class DefaultAdCallback(
    private val activity: WithdrawActivity2,
) : AdManager.AdLoadListener {
    override fun onAdLoaded(adLoader: AdFlyweight) {
        adLoader.showToInLayout(
            activity,
            activity.getViewBinding().adContainer,
            null
        )
    }

    override fun onAdFailed() {
    }
}
