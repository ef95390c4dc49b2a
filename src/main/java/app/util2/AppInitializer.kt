/*
 * Sets up an Android app's process-wide services. install configures logging and the context
 * holder, and createDelegate builds an image loader. uninstall sets up channel detection,
 * MMKV-backed preferences, lifecycle tracking, the ad preloader, a second ad SDK with its adapter
 * factories, and crash reporting. Both install and uninstall do nothing unless
 * AppUtils.isRunningInPackage returns true for the application. The preloader's completion
 * callback sets the shared initState flow to true, so other code can wait for it.
 */
package app.util2

import app.R
import app.manager.ReportListener
import coil.ComponentRegistry as CrosswordConfig
import coil.ImageLoader
import coil.request.CachePolicy
import ValraFen.ChannelHelper
import logging.AppLogger
import adrequest.AdRequestInfo
import app.prefs.MmkvStore
import app.prefs.PreferenceStore
import ad.adapter.scene.AdLoaderFactory
import ad.feed.TTMediationAdapter
import ad.gdt.GdtAdapterFactory
import ad.network.adapter.NetworkAdapter
import app.adapters.ComponentInitializer
import app.adapters.ForegroundActivityTracker
import app.adapters.StringResolver
import app.ads.stubTwo.ClusterConfig as SdkConfig
import app.ads.stubTwo.SdkEntry
import app.ads2.AnythinkAdapter
import app.auth.wechat.WeChatLoginManager
import app.callback.AppState
import Eccc3ccE803.FeatureFlags
import app.crypto.asset.readDecryptedAsset
import app.json.TimeSync
import app.manager.AdConfig
import app.manager.AdPreloader
import app.manager.InitListener
import app.splash.ScreenEventReceiver
import app.util.AppContextHolder
import app.util.AppUtils
import logger.Logger

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

import java.util.Locale

import kotlin.text.Charsets

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

class AppInitializer : ComponentInitializer {

    /**
     * initState is shared by every instance through the companion object. It starts false, is set
     * to true only in the preloader's onComplete callback, and is never reset here.
     */
    companion object {
        var initState = MutableStateFlow(false)
    }

    /**
     * Logging is configured with printable off, and the application is stored in AppContextHolder.
     * uninstall later reads that context with !!, so install has to run first.
     */
    override fun install(app: Application) {
        if (AppUtils.isRunningInPackage(app)) {
            val logConfig = Logger.Builder()
            logConfig.printable = false
            Logger.init(logConfig)
            AppContextHolder.context = app
        }
    }

    /**
     * The loader has disk caching disabled and an empty component registry, so it only uses its
     * default decoders and fetchers.
     */
    override fun createDelegate(context: Context): ImageLoader {
        val loaderBuilder = ImageLoader.Builder(context).diskCachePolicy(CachePolicy.DISABLED)
        val configBuilder = CrosswordConfig.Builder()
        loaderBuilder.componentRegistry(configBuilder.build())
        return loaderBuilder.build()
    }

    /**
     * The value is decoded once, when the instance is constructed. It is used both to initialise
     * ChannelHelper and as one of the values that mark a channel as internal.
     */
    @JvmField
    val channelName = StringDecoder.decode("", "")

    override fun uninstall(app: Application) {
        if (AppUtils.isRunningInPackage(app)) {
            val channelHelper = ChannelHelper
            channelHelper.init(app, channelName)
            val rootDir = app.filesDir.absolutePath + StringDecoder.decode(
                "", "")
            // MMKV.initialize must run before mmkvWithID. Multi-process mode lets other processes
            // of the app share the same store.
            MMKV.initialize(app, rootDir)
            val mmkv = MMKV.mmkvWithID(
                StringDecoder.decode("", ""),
                MMKV.MULTI_PROCESS_MODE
            )
            // The store is installed here, before the completion callback can call
            // PreferenceStore.getInstance().clear().
            PreferenceStore.setStore(MmkvStore(mmkv))
            AppLogger.init(app)

            AdRequestInfo.configure(false, false, -1)
            app.registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance())
            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)
            TimeSync.sync()
            AppLogger.log(StringDecoder.decode("", "") + Build.MANUFACTURER)
            AdPreloader.getInstance().preload()
            // The start time is captured before the preloader initialises. If AppState reports a
            // different value when onComplete runs, all stored preferences are cleared.
            val startTime = AppState.startTime()
            val adConfig = AdConfig.Builder()
                .setAppId(StringDecoder.decode("", ""))
            adConfig.debug = false
            // internalChannel is true when the current channel matches any one of four decoded
            // values.
            adConfig.internalChannel = channelName == channelHelper.getChannel() || StringDecoder.decode("", "") == channelHelper.getChannel() || StringDecoder.decode("", "") == channelHelper.getChannel() || StringDecoder.decode("", "") == channelHelper.getChannel()
            // 2131820765 is a string resource id
            val adConfigBuilder = adConfig.setAppName(StringResolver.lookupString(2131820765))
                .setChannel(channelHelper.getChannel())
            // hasCustomChannel is true whenever the channel differs from one decoded value.
            adConfigBuilder.hasCustomChannel = StringDecoder.decode("", "") != channelHelper.getChannel()

            AdPreloader.init(app, AdConfig(adConfigBuilder), ReportListener(),object : InitListener{
                override fun onComplete() {
                    AdPreloader.getInstance().preload()
                    if (startTime != AppState.startTime()) {
                        PreferenceStore.getInstance().clear()
                    }

                    // The flag is raised only after any preference clearing, so observers of
                    // initState see the cleared store.
                    initState.value = true


                    ScreenEventReceiver.register(
                        app
                    )
                    AdPreloader.getInstance().preload()
                    CrashReport.setDeviceId(app, FeatureFlags.getId())
                    AdPreloader.getInstance().preload()
                    CrashReport.setUserId(app, FeatureFlags.getId())
                }
            })
            val builder = SdkConfig.ClusterConfigBuilder()
                .withAppName(app.getString(R.string.app_name))
                .withChannel(channelHelper.getChannel())
            builder.debug = false
            builder.defaultStrategy = true
            val sdkBuilder = builder
                .withActivityGetter(DefaultActivityGetter())
                .withPrivacyConfig(DefaultPrivacyConfig())
                .withTrackListener(AdEventReporter())
            // Any exception is swallowed and the custom local config stays unset: a null context,
            // a missing asset or invalid JSON. The SDK is then initialised without that config.
            try {
                val aAppCtx = AppContextHolder.context!!
                sdkBuilder.gromoreCustomLocalConfig = JSONObject(
                    aAppCtx.readDecryptedAsset(
                        StringDecoder.decode("", ""))
                        .toString(Charsets.UTF_8)
                )
            } catch (_: Exception) {
            }
            SdkEntry.init(app, SdkConfig(sdkBuilder))
            // The adapter factories are registered after SdkEntry.init, each under its own integer
            // key.
            SdkEntry.registerAdWorkshop(2, GdtAdapterFactory())
            SdkEntry.registerAdWorkshop(3, NetworkAdapter())
            SdkEntry.registerAdWorkshop(5, AdLoaderFactory())
            SdkEntry.registerAdWorkshop(1002, AnythinkAdapter())
            SdkEntry.registerAdWorkshop(1001, TTMediationAdapter())
            // return@run leaves only this block, so initialisation continues below it. For the one
            // matching channel, crash reporting is set up only when
            // FeatureFlags.isCrashReportEnabled() is true. Every other channel always sets it up.
            run {
                if (StringDecoder.decode("", "") == channelHelper.getChannel()) {
                    AdPreloader.getInstance().preload()
                    if (!FeatureFlags.isCrashReportEnabled()) {
                        return@run
                    }
                }
                val userStrategy = CrashReport.UserStrategy(app)
                // The model name is lowercased using the device's default locale before it is
                // reported.
                userStrategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                userStrategy.setAppChannel(channelHelper.getChannel())
                userStrategy.setAppVersion(StringDecoder.decode("", ""))
                userStrategy.setAppPackageName(StringDecoder.decode("", ""))
                CrashReport.setIsDevelopmentDevice(app, false)
                CrashReport.initCrashReport(app, StringResolver.lookupString(R.string.bugly_id), false, userStrategy)
            }
            // The WeChat auth state is assigned last, after the ad and crash-report setup has run.
            WeChatLoginManager.authState = StringDecoder.decode("", "")
        }
    }
}
