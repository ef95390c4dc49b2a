package app.ads.launch

import Eccc3ccE803.FeatureFlags
import ad.model.AdConfigBundle
import ad.model.AdInfo2
import ad.model.AdSlotConfig
import ad.model.ParallelConfig
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.ads.AdEventListener
import app.ads.AdInstance
import app.ads.AdSlotRequest
import app.ads.AdWorkshopCache
import app.ads.BaseAdLoader
import app.ads.BaseAdWrapper
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.ads.stubTwo.StrategyManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** AdContainerView keeps the screen on and, after ten seconds without a touch, shows the slot-1020 ad inside itself. */
@RunWith(RobolectricTestRunner::class)
class AdContainerViewTest {

    /** The test's ad network (platform 9, one the app does not register): loads at once and records where it is shown. */
    private class PlacedAd(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo) {
        override fun load() {
            super.load()
            onLoadSuccess(adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", "10")
        }

        override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
            shownIn.add(parentView)
        }
    }

    private class PlacedNetwork : BaseAdLoader() {
        override fun onInitialize(context: Context) {}
        override fun createSplashAd(adInfo: AdSlotRequest): AdInstance = PlacedAd(adInfo)
        override fun createAppOpenAd(adInfo: AdSlotRequest): AdInstance = PlacedAd(adInfo)
        override fun createOtherAd(adInfo: AdSlotRequest): AdInstance = PlacedAd(adInfo)
        override fun createRewardedAd(adInfo: AdSlotRequest): AdInstance = PlacedAd(adInfo)
        override fun createExtraAd(adInfo: AdSlotRequest): AdInstance = PlacedAd(adInfo)
        override fun createInterstitialAd(adInfo: AdSlotRequest): AdInstance = PlacedAd(adInfo)
        override fun createNativeAd(adInfo: AdSlotRequest): AdInstance = PlacedAd(adInfo)
        override fun createBannerAd(adInfo: AdSlotRequest): AdInstance = PlacedAd(adInfo)
        override val adType: Int = 9
    }

    private lateinit var activity: FragmentActivity
    private lateinit var view: AdContainerView

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        DisplayUtils.appContext = context
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        FeatureFlags.enabled = true
        // what the manifest's androidx-startup provider does at process start: the process lifecycle
        // that tells the app is in front
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
        shownIn.clear()
        AdWorkshopCache.putAdWorkshop(9, PlacedNetwork())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly (slot 1020, model 200).
        val slot = AdSlotConfig(1020, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdInfo2(9, "keep", "200", 10, 1))), null)
        StrategyManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
            .set(StrategyManager.getInstanceLazy(), AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(slot)))
        // a strategy load another test left behind is dropped, so the one above is what loads
        resetStrategyLoad()

        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        view = AdContainerView(activity)
        activity.setContentView(view)
    }

    @After
    fun tearDown() {
        RestrictionChecker.enabled = false
        AdWorkshopCache.adWorkshops.remove(9)
        resetStrategyLoad()
    }

    private fun resetStrategyLoad() {
        ad.loader.AdConfigStore::class.java.getDeclaredField("loader").apply { isAccessible = true }
            .set(ad.loader.AdConfigStore.instance, null)
    }

    private fun waitSeconds(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        val until = System.currentTimeMillis() + 300
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    private fun screenKeptOn() =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    private fun touch() {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    }

    @Test
    fun keepsTheScreenOnAndAfterTenQuietSecondsShowsTheAdInItself() {
        view.updateKeepScreenOn()
        assertTrue(screenKeptOn())

        waitSeconds(9)
        assertEquals(0, shownIn.size)
        waitSeconds(1)
        assertEquals(listOf<ViewGroup>(view), shownIn)
    }

    @Test
    fun aTouchStartsTheTenSecondsAgain() {
        view.updateKeepScreenOn()
        waitSeconds(9)
        touch()
        waitSeconds(9)
        assertEquals(0, shownIn.size)
        waitSeconds(1)
        assertEquals(1, shownIn.size)
    }

    @Test
    fun nothingIsShownWhileAdsAreHeldBackOrThePageIsPaused() {
        RestrictionChecker.enabled = true
        view.updateKeepScreenOn()
        assertFalse(screenKeptOn())
        waitSeconds(10)
        assertEquals(0, shownIn.size)

        RestrictionChecker.enabled = false
        view.updateKeepScreenOn()
        view.pause()
        waitSeconds(10)
        assertEquals(0, shownIn.size)
    }

    companion object {
        val shownIn = mutableListOf<ViewGroup>()
    }
}
