package ad.gdt

import app.launch.AppLauncher
import ad.model.AdConfigBundle
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.ads.AdEventListener
import app.ads.AdInstance
import app.ads.AdWorkshopCache
import app.ads.stubTwo.ActivityProvider
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.ads.stubTwo.SdkEntry
import app.errors.ApiError
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GdtAdFlowTest {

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
        // As AppInitializer does: SDK init with the activity getter, then the GDT loader for platform 2.
        val builder = ClusterConfig.ClusterConfigBuilder().withActivityGetter(object : ActivityProvider {
            override val currentActivity: Activity get() = activity
        })
        // what SdkEntry.init does, once per process: the first test's config would stay otherwise
        DisplayUtils.appContext = app
        DisplayUtils.setConfig(ClusterConfig(builder))
        SdkEntry.registerAdWorkshop(2, GdtAdapterFactory())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 2000 is a GDT rewarded video (model 300), slot 1040 a GDT banner (model 100).
        val reward = TestStrategy.slot(2000, 2, "reward", "300", 50)
        val banner = TestStrategy.slot(1040, 2, "banner", "100", 10)
        TestStrategy.put(AdConfigBundle(mapOf(2 to "gdt-app"), emptyList(), listOf(reward, banner)))
    }

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(2)
        // the slot store keeps the strategy it loaded; the next test puts its own in place
        TestStrategy.dropSlotLoad()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun load(slotId: Int): Result {
        val result = Result()
        AdSlotLoader.getInstance().loadAd(slotId, listener = result)
        idleUntil { result.ad != null || result.failed }
        return result
    }

    @Test
    fun aRewardedAdLoadsShowsInTheActivityAndIsReportedAndClosed() {
        val ad = load(2000).ad!!
        assertTrue(ad is RewardVideoAdapter)
        val events = Events()
        ad.show2(activity, activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!, events)
        idleUntil { "closed" in events.seen }
        assertEquals(listOf("shown", "reported 2000 2 reward", "closed"), events.seen)
    }

    @Test
    fun aBannerShowsInItsContainer() {
        val ad = load(1040).ad!!
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val events = Events()
        ad.show2(activity, container, events)
        idleUntil { "shown" in events.seen }
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is com.qq.e.ads.banner2.UnifiedBannerView)
        assertEquals(listOf("shown"), events.seen)
    }
}
