package app.splash2

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.adapters.BaseBindingDialogFragment
import app.adapters.StringResolver
import app.ads.AdInstance as AdFlyweight
import ValraFen.ChannelHelper
import app.coin.reward.AgreementDialog
import app.coin.reward.PolicyDialog
import app.launch.AppLauncher
import app.launch.LaunchMode
import app.prefs.PreferenceStore
import app.preload.PreloadListener
import app.preloader.Preloader
import app.util2.AppInitializer
import app.util2.StringDecoder
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale

class MainActivity2 : AppCompatActivity() {

    /**
     * 拦截返回键
     */
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 默认什么都不做，覆盖父类的行为
        }
    }

    private val EmptyAction: () -> Unit = {}

    private object AgreementDialogFactory : () -> AgreementDialog {
        override fun invoke(): AgreementDialog = AgreementDialog()
    }

    private object PolicyDialogFactory : () -> PolicyDialog {
        override fun invoke(): PolicyDialog = PolicyDialog()
    }

    private object EmptyLambda : () -> Unit {
        override fun invoke(): Unit = Unit
    }

    private val agreementDialog: BaseBindingDialogFragment<*> by lazy(AgreementDialogFactory)
    private val policyDialog: BaseBindingDialogFragment<*> by lazy(PolicyDialogFactory)

    /**
     * 监听初始化状态
     */
    private fun observeInitState() {
        lifecycleScope.launch {
            AppInitializer.initState.collect { initialized ->
                if (initialized) {
                    // 恢复本地设置
                    tracker.flag = PreferenceStore.getInstance().getBoolean(
                        StringDecoder.decode("", ""),
                        true
                    )
                    observeAdState()
                }
            }
        }
    }

    /**
     * 展示广告
     */
    private fun showAd(adFlyweight: AdFlyweight) {
        lifecycleScope.launch {
            ViewCompat.animate(viewBinding.adContainer)
                .alpha(1.0f)
                .setDuration(400L)
                .start()

            // 标记广告已展示
            adController.onAdShown()

            adFlyweight.show2(this@MainActivity2, viewBinding.adContainer, this@MainActivity2)
        }
    }

    /**
     * 事件监听器
     */
    inner class EventCollector : FlowCollector<LaunchMode> {
        override suspend fun emit(value: LaunchMode) {
            handleEvent(value)
        }

        private suspend fun handleEvent(mode: LaunchMode) {
            when (mode) {
                LaunchMode.Standard -> {
                    skipJump()
                    dismissLoading()
                    initStartJump()
                }

                LaunchMode.Legacy -> {
                    policyDialog.show(supportFragmentManager,
                        StringDecoder.decode("", ""))
                }

                LaunchMode.Custom -> {
                    agreementDialog.show(supportFragmentManager,
                        StringDecoder.decode("", ""))
                }

                LaunchMode.Express -> {
                    // 初始化崩溃收集并开始预加载
                    val buglyChannel = StringDecoder.decode("", "")
                    val channelHelper = ChannelHelper
                    if (buglyChannel == channelHelper.getChannel()) {
                        val strategy = CrashReport.UserStrategy(application)
                        strategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                        strategy.setAppChannel(channelHelper.getChannel())
                        strategy.setAppVersion(StringDecoder.decode("", ""))
                        strategy.setAppPackageName(StringDecoder.decode("", ""))

                        CrashReport.setIsDevelopmentDevice(application, false)
                        CrashReport.initCrashReport(
                            application,
                            StringResolver.instance.lookupString(2131820761),
                            false,
                            strategy
                        )
                    }

                    skipJump()
                    AppLauncher.markLaunched()
                    dismissLoading()

                    // 预加载服务
                    Preloader.start(object : PreloadListener {
                        override fun onLoaded() {
                            startSplashFlow()
                        }

                        override fun onFailed() {
                            startSplashFlow()
                        }
                    })

                    continueLaunch()
                }

                LaunchMode.Deferred2 -> {
                    // 退出应用
                    finish()
                }

                else -> {}
            }
        }
    }
}
