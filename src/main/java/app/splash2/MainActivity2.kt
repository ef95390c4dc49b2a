/*
 * Runs the launch splash screen: each LaunchMode emitted by the view model's splashState either
 * shows one of two dialogs, closes the screen, or starts the launch sequence. The launch sequence
 * arms a 5-second timer that moves on to the next screen, then waits for app initialization. After
 * that it either loads a splash ad from slot 1013 or moves on at once. A loaded ad cancels the
 * timer and is shown once the activity is resumed; an ad error or report also moves on. The
 * proceeded flag makes sure LaunchContinuation runs at most once, whichever path gets there first.
 */
package app.splash2

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adapters.BaseBindingDialogFragment
import app.adapters.StringResolver
import app.adapters.viewBinding
import app.ads.AdEventListener
import app.ads.AdInstance as AdItem
import app.ads.AdInstance as AdFlyweight
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import app.errors.ApiError
import ValraFen.ChannelHelper
import app.coin.reward.AgreementDialog
import app.coin.reward.PolicyDialog
import app.launch.AppLauncher
import app.launch.LaunchMode
import app.launch.SplashLaunchManager as SplashViewModel
import logging.AppLogger
import app.prefs.PreferenceStore
import app.preloader.PreloadListener
import app.preloader.Preloader
import app.reward.dialog.FirstTaskManager
import app.ui.rows.ActivityMain2Binding
import app.util.hideView
import app.util2.AppInitializer
import app.util2.StringDecoder
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 启动页。
 */
open class MainActivity2 : AppCompatActivity() {

    /**
     * 拦截返回键
     */
    private class BackPressCallback : OnBackPressedCallback(true) {
        /**
         * Registered enabled, so every back press lands here and is consumed without effect; the
         * splash screen cannot be left with back.
         */
        override fun handleOnBackPressed() {
            // 默认什么都不做，覆盖父类的行为
        }
    }

    private val EmptyAction: () -> Unit = {}

    /**
     * Used as a lazy initializer, so the dialog is built on first access, which may be the isAdded
     * check in dismissLoading.
     */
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
     * Set only when an ad load is started, so later true emissions of initState do not start a
     * second load.
     */
    private var adRequested = false

    /**
     * Holds a loaded ad until it is shown; requestAd clears it so it is shown once, even though
     * the resumed block can run many times.
     */
    private var currentAd: AdItem? = null

    private val binding by viewBinding(ActivityMain2Binding::inflate)

    private val adUtil: SplashViewModel by viewModels()

    // 等待开屏广告的计时；到时直接进入下一页
    private var jumpJob: Job? = null

    /**
     * Guards proceedToNext, so the timer, an ad error and an ad report cannot each start the next
     * screen.
     */
    private var proceeded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Tied to this activity as lifecycle owner, so the callback is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        lifecycleScope.launch {
            // Collection runs for the activity's whole lifetime, not only while started, and
            // passes each mode to EventCollector.
            adUtil.splashState.collect(EventCollector())
        }
    }

    /**
     * Returns null when the launching intent has no such extra.
     */
    fun getExtraSource(): String? = intent.getStringExtra(StringDecoder.decode("", ""))

    /**
     * 监听初始化状态
     */
    private fun observeInitState() {
        lifecycleScope.launch {
            // Every true emission restores the pending flag, defaulting to true when nothing is
            // stored, then checks for an ad; adRequested and proceeded stop repeats from acting
            // twice.
            AppInitializer.initState.collect { initialized ->
                if (initialized) {
                    // 恢复本地设置
                    adUtil.setSplashPending(PreferenceStore.getInstance().getBoolean(
                        StringDecoder.decode("", ""),
                        true
                    ))
                    observeAdState()
                }
            }
        }
    }

    private fun observeAdState() {
        if (adRequested) return
        lifecycleScope.launch {
            val allow = adUtil.shouldShowSplashAd()
            if (allow){
                AppLogger.i(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
                // Set before loadAd, so another emission cannot request a second ad while this
                // load is in flight.
                adRequested = true
                AdSlotLoader.getInstance()
                    .loadAd(
                        slotId = 1013,
                        // 启动屏广告加载监听
                        listener = object : AdLoadListener {
                            // Cancels the timeout first, then stores the ad so pageAdShowSuccess
                            // shows it instead of moving on.
                            override fun onAdLoaded(adFlyweight: AdItem) {
                                AppLogger.log(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
                                currentAd = adFlyweight
                                pageAdShowPermImp()
                                pageAdShowSuccess()
                            }

                            // Only logs. The timer keeps running, so the 5000 ms timeout moves on
                            // to the next screen.
                            override fun onAdFailed() {
                                AppLogger.log(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
                            }
                        },
                        scope = lifecycleScope
                    )
            } else {
                // No ad allowed: the timer is cancelled and, with currentAd still null,
                // pageAdShowSuccess moves on straight away.
                pageAdShowPermImp()
                pageAdShowSuccess()
            }
        }
    }

    /**
     * Appends the decoded text to the given builder and returns everything the builder now holds.
     */
    private fun buildLogMessage(activity: MainActivity2, builder: StringBuilder, a: String, b: String): String =
        builder.append(StringDecoder.decode(a, b)).toString()

    // 广告已回应：不再等待计时
    private fun pageAdShowPermImp() {
        skipJump()
    }

    // 有广告就在页面可见时展示，没有就进入下一页
    private fun pageAdShowSuccess() {
        // With no stored ad this returns the Unit result of proceedToNext, leaving the screen at
        // once.
        val adFlyweight = currentAd ?: return proceedToNext()
        lifecycleScope.launch {
            // The block runs each time the activity reaches RESUMED, and is cancelled when it
            // drops below RESUMED. After the first run, requestAd's identity check makes later
            // runs do nothing.
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                //请求展示开屏广告
                requestAd(this@MainActivity2, adFlyweight)
            }
        }
    }

    private fun requestAd(activity: MainActivity2, adFlyweight: AdItem) {
        // Identity check: if the ad was already taken or replaced, this call returns without
        // showing it.
        if (currentAd !== adFlyweight) return
        currentAd = null
        activity.showAd(adFlyweight)
    }

    /**
     * 展示广告
     */
    private fun showAd(adFlyweight: AdFlyweight) {
        // The 400 ms fade-in starts without waiting, so the ad is shown while the container is
        // still fading in. The shown mark is set before show2.
        lifecycleScope.launch {
            ViewCompat.animate(binding.adContainer)
                .alpha(1.0f)
                .setDuration(400L)
                .start()

            // 标记广告已展示
            adUtil.markSplashShown()

            adFlyweight.show2(this@MainActivity2, binding.adContainer, adEventListener)
        }
    }

    private fun skipJump() {
        jumpJob?.cancel()
        jumpJob = null
    }

    /**
     * dismissAllowingStateLoss does not throw if state was already saved; isAdded skips dialogs
     * that are not on screen.
     */
    private fun dismissLoading() {
        if (policyDialog.isAdded) policyDialog.dismissAllowingStateLoss()
        if (agreementDialog.isAdded) agreementDialog.dismissAllowingStateLoss()
    }

    /**
     * The timer is armed before init is observed, so the 5 s limit also covers the wait for
     * initialization.
     */
    private fun initStartJump() {
        continueLaunch()
        startSplashFlow()
    }

    private fun startSplashFlow() {
        observeInitState()
    }

    // 开屏广告最多等待 JUMP_TIMEOUT_MS
    private fun continueLaunch() {
        jumpJob = lifecycleScope.launch {
            delay(JUMP_TIMEOUT_MS)
            proceedToNext()
        }
    }

    /**
     * The first caller wins. Example: the timer fires at 5000 ms and proceeds; a later
     * onAdReported then returns here without acting.
     */
    private fun proceedToNext() {
        if (proceeded) return
        proceeded = true
        skipJump()
        lifecycleScope.launch {
            LaunchContinuation(this@MainActivity2).execute()
        }
    }

    /**
     * 事件监听器
     */
    inner class EventCollector : FlowCollector<LaunchMode> {
        override suspend fun emit(value: LaunchMode) {
            handleEvent(value)
        }

        /**
         * Standard cancels any old timer, closes the dialogs and restarts the flow. Legacy and
         * Custom only show a dialog. Any mode not listed is ignored.
         */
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
                    // Crash reporting is set up only when the decoded channel equals
                    // ChannelHelper's channel. Every other step of this branch runs either way.
                    if (buglyChannel == channelHelper.getChannel()) {
                        val strategy = CrashReport.UserStrategy(application)
                        // Lowercased with the device's default locale.
                        strategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                        strategy.setAppChannel(channelHelper.getChannel())
                        strategy.setAppVersion(StringDecoder.decode("", ""))
                        strategy.setAppPackageName(StringDecoder.decode("", ""))

                        CrashReport.setIsDevelopmentDevice(application, false)
                        CrashReport.initCrashReport(
                            application,
                            StringResolver.lookupString(2131820761),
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

                    // Armed after Preloader.start returns, so the timeout also limits the wait for
                    // preloading and initialization.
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

    /**
     * 广告事件监听器
     */
    private val adEventListener = object : AdEventListener {
        override fun onAdClicked() {
            AppLogger.log(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
        }

        override fun onAdClosed() {
            // Closing hides the splash view but does not call proceedToNext. Moving on comes from
            // onAdReported, onAdError or the timer.
            binding.splashView.hideView()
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
            // toInt keeps only the low 32 bits, so prices beyond Int range are not stored intact.
            FirstTaskManager.saveAdRecord(uuid, slotId, platformId, adId, price.toInt())
            AppLogger.logError(buildLogMessage(this@MainActivity2, StringBuilder(), "", ""))
            proceedToNext()
        }
    }

    companion object {
        /**
         * Longest wait, in milliseconds, before the next screen opens without an ad.
         */
        private const val JUMP_TIMEOUT_MS = 5000L
    }
}
