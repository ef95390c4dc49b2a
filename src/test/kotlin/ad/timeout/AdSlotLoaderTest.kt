package ad.timeout

import app.ads.TestAdNetwork
import app.launch.AppLauncher
import Eccc3ccE803.FeatureFlags
import ad.model.AdConfigBundle
import ad.model.AdInfo2
import ad.model.AdSlotConfig
import ad.model.ParallelConfig
import android.os.Looper
import app.ads.AdInstance
import app.ads.AdWorkshopCache
import app.ads.BaseAdWrapper
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSlotLoaderTest {

    private class Result : AdLoadListener {
        var ad: AdInstance? = null
        var failed = false
        override fun onAdLoaded(adFlyweight: AdInstance) { ad = adFlyweight }
        override fun onAdFailed() { failed = true }
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        useTestPrefs(context, "prefs")
        DisplayUtils.appContext = context
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AdWorkshopCache.putAdWorkshop(9, TestAdNetwork({ mapOf("cheap" to 30, "dear" to 80).getValue(it.platformAdId!!) }))
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 1020 bids three ads in parallel; platform 1 has no network registered.
        val waterfall = listOf(
            AdInfo2(9, "cheap", "100", 30, 1),
            AdInfo2(9, "dear", "100", 80, 1),
            AdInfo2(1, "missing", "100", 99, 1)
        )
        val slot = AdSlotConfig(1020, "", 1, 0, null, ParallelConfig(3, 0, waterfall), null)
        TestStrategy.put(AdConfigBundle(mapOf(9 to "", 1 to ""), emptyList(), listOf(slot)))
    }

    private fun load(slotId: Int): Result {
        val result = Result()
        AdSlotLoader.getInstance().loadAd(slotId, listener = result)
        val until = System.currentTimeMillis() + 5000
        while (result.ad == null && !result.failed && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun theBestPricedAdOfTheWaterfallIsDelivered() {
        AppLauncher.markLaunched()
        val result = load(1020)
        assertEquals("dear", (result.ad as BaseAdWrapper).adInfo.platformAdId)
        assertEquals(80, (result.ad as BaseAdWrapper).getPrice())
    }

    @Test
    fun noSlotLoadsBeforeTheAgreementNorOneWithoutStrategy() {
        // a run before the user agreed
        FeatureFlags.enabled = false
        assertTrue(load(1020).failed)
        AppLauncher.markLaunched()
        assertTrue(load(4242).failed)
        assertNotNull(load(1020).ad)
    }
}
