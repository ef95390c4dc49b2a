package ad.adapter.scene

import app.launch.AppLauncher
import ad.feed.TTMediationAdapter
import ad.model.AdConfigBundle
import ad.network.adapter.NetworkAdapter
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdInstance
import app.ads.AdSlotRequest
import app.ads.AdWorkshopCache
import app.ads.RewardVerifiable
import app.ads.RewardVerifyCallback
import app.ads.stubTwo.ActivityProvider
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.ads.stubTwo.SdkEntry
import app.ads2.AnythinkAdapter
import app.errors.ApiError
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.config.PlatformConfig

@RunWith(RobolectricTestRunner::class)
class NetworkFactoryTest {

    private lateinit var activity: Activity

    private class Result : AdLoadListener {
        var ad: AdInstance? = null
        var failed = false
        override fun onAdLoaded(adFlyweight: AdInstance) { ad = adFlyweight }
        override fun onAdFailed() { failed = true }
    }

    private class Events : AdEventListener {
        val seen = mutableListOf<String>()
        override fun onAdClicked() { seen += "clicked" }
        override fun onAdShown() { seen += "shown" }
        override fun onAdClosed() { seen += "closed" }
        override fun onAdError(adError: ApiError) { seen += "error" }
        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            seen += "reported $slotId $platformId $adId"
        }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        useTestPrefs(app, "prefs")
        AppLauncher.markLaunched()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As AppInitializer does: SDK init, then the loaders of Baidu, Kuaishou, TopOn and CSJ/GroMore.
        val builder = ClusterConfig.ClusterConfigBuilder().withActivityGetter(object : ActivityProvider {
            override val currentActivity: Activity get() = activity
        })
        // what SdkEntry.init does, once per process: the first test's config would stay otherwise
        DisplayUtils.appContext = app
        DisplayUtils.setConfig(ClusterConfig(builder))
        SdkEntry.registerAdWorkshop(3, NetworkAdapter())
        SdkEntry.registerAdWorkshop(5, AdLoaderFactory())
        SdkEntry.registerAdWorkshop(1002, AnythinkAdapter())
        SdkEntry.registerAdWorkshop(1001, TTMediationAdapter())
        // the slot store may keep a strategy another test loaded
        TestStrategy.dropSlotLoad()
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 2100 is a Kuaishou rewarded video (model 300), slot 2101 a CSJ/GroMore banner (model 100).
        // The strategy names platforms 5 and 1001, which starts their SDKs.
        val reward = TestStrategy.slot(2100, 5, "7001", "300", 50)
        val banner = TestStrategy.slot(2101, 1001, "8001", "100", 50)
        TestStrategy.put(AdConfigBundle(mapOf(5 to "ks-app", 1001 to "csj-app"), listOf(5, 1001), listOf(reward, banner)))
    }

    @After
    fun tearDown() {
        listOf(3, 5, 1001, 1002).forEach { AdWorkshopCache.adWorkshops.remove(it) }
        TestStrategy.dropSlotLoad()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aKuaishouRewardedAdLoadsThroughItsFactoryShowsAndVerifiesTheReward() {
        val result = Result()
        AdSlotLoader.getInstance().loadAd(2100, listener = result)
        idleUntil { result.ad != null || result.failed }
        val ad = result.ad!!
        assertTrue(ad is KsRewardVideoAdapter)
        var rewarded = false
        (ad as RewardVerifiable).setRewardVerifyCallback(object : RewardVerifyCallback {
            override fun onRewardVerified() { rewarded = true }
        })
        val events = Events()
        ad.show2(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, events)
        idleUntil { "closed" in events.seen }
        assertTrue(rewarded)
        assertEquals(listOf("shown", "reported 2100 5 7001", "closed"), events.seen)
    }

    @Test
    fun aCsjBannerRendersLoadsAndIsReportedShown() {
        val result = Result()
        AdSlotLoader.getInstance().loadAd(2101, listener = result)
        idleUntil { result.ad != null || result.failed }
        assertTrue("the CSJ banner did not load: ${result.ad}, failed=${result.failed}", result.ad is ad.feed.NativeExpressBannerAd)
        val events = Events()
        result.ad!!.show2(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, events)
        idleUntil { "shown" in events.seen }
        assertTrue("the CSJ banner was not reported shown: ${events.seen}", "shown" in events.seen)
    }

    @Test
    fun eachRegisteredFactoryCreatesItsNetworksAdForTheSlotModel() {
        fun create(platform: Int, model: Int): AdInstance? =
            SdkEntry.getAdWorkshop(platform)!!.createAd(AdSlotRequest(2100, PlatformConfig(platform, ""), "7001", model, null, 0, 0))

        assertTrue(create(3, 300) is ad.network.adapter.RewardVideoAdapter)
        assertTrue(create(3, 600) is ad.network.adapter.SplashAdapter)
        assertTrue(create(5, 600) is KsSplashAdapter)
        assertTrue(create(5, 200) is InterstitialAdLoader)
        assertTrue(create(1002, 300) is app.ads2.RewardVideoAdapter)
        assertTrue(create(1002, 100) is app.ads2.BannerAdapter)
        assertTrue(create(1001, 300) is ad.feed.RewardVideoAd2)
        assertTrue(create(1001, 600) is ad.feed.SplashAdWrapper)
        // a model no network knows creates nothing
        assertEquals(null, create(5, 700))
    }
}
