package NorsaLin

import app.style.ToastStyle
import app.ads.AdFlyweightLoader.AdFlyweight
import app.ads.AdManager
import app.util.ToastUtils

// 广告加载回调，展示广告，加载失败时给出提示
class BannerAdCallback(private val activity: WithdrawActivity2) : AdManager.AdLoadListener {
    override fun onAdLoaded(adLoader: AdFlyweight) {
        activity.hideLoading()
        adLoader.showToInLayout(
            activity,
            activity.getViewBinding().adContainer,
            AdEventListener(activity)
        )
    }

    override fun onAdFailed() {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
        activity.hideLoading()
    }
}
