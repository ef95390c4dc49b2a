package app.splash2

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.AccountManager
import app.ads.AdEventListener
import app.ads.AdItem
import app.ads.reportAdEvent
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.errors.ApiError
import app.highad.HighAdItem
import logging.AppLogger
import app.reward.dialog.FirstTaskManager
import app.ui.rows.ActivityMain2Binding
import app.util.hideView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页。
 */
class MainActivity2 : BaseComponentActivity() {

    private var adRequested = false

    private var currentAd: AdItem? = null

    private val binding by viewBinding(ActivityMain2Binding::inflate)

    private val adUtil: SplashViewModel by viewModels()

    private val showSplash = AdFrequencyHelper.AdFrequencyPosition.SHOW_SPLASH.getPosition()

    private fun showAd(adFlyweight: AdItem) {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                //请求展示开屏广告
                requestAd(this@MainActivity2, adFlyweight)
            }
        }
        lifecycleScope.launch {
            //检查权限是否准备好了
            AccountManager.getAdPriv(
                FirstTaskManager.getFirstTaskStatus(),
                adFlyweight is HighAdItem
            )
            { _ ->
                val allow = adUtil.shouldShow(showSplash)
                if (allow){
                    lifecycleScope.launch {
                        // 此类广告延迟 1.8 秒后再加载
                        if (adFlyweight is HighAdItem) delay(1800)
                        AppLogger.i(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
                        adRequested = true
                        AdSlotLoader.getInstance()
                            .loadAdForSlot(
                                slotId = 1013,
                                // 启动屏广告加载监听
                                listener = object : AdLoadListener {
                                    override fun onAdLoaded(adFlyweight: AdItem) {
                                        AppLogger.log(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
                                        currentAd = adFlyweight
                                        pageAdShowPermImp()
                                        pageAdShowSuccess()
                                    }

                                    override fun onAdFailed() {
                                        AppLogger.log(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
                                    }
                                },
                                scope = lifecycleScope
                            )
                    }
                } else {
                    pageAdShowPermImp()
                    pageAdShowSuccess()
                }

            }
        }
    }

    /**
     * 广告事件监听器
     */
    private val adEventListener = object : AdEventListener {
        override fun onAdClicked() {
            AppLogger.log(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
        }

        override fun onAdClosed() {
            hideView(binding.splashView)
            AppLogger.logWarning(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
        }

        override fun onAdError(adError: ApiError) {
            proceedToNext()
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
            reportAdEvent("", "", uuid, "", "", adId, "", "", requestId)
            AppLogger.logError(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
            proceedToNext()
        }
    }
}
