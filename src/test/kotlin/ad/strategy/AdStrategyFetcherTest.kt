package ad.strategy

import app.ads.TestAdNetwork
import app.launch.AppLauncher
import RequestBuilder.ObjectStore
import ad.loader.AdConfigStore
import ad.model.AdConfigBundle
import ad.model.AdInfo2
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.content.Context
import android.os.Looper
import app.ads.AdInstance
import app.ads.AdWorkshopCache
import app.ads.BaseAdWrapper
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.util.AppContextHolder
import app.ads.TestStrategy
import app.prefs.useTestPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The ad strategy the app fetches from its server (WxLoginActivity calls fetchStrategy once the user is known) feeds the slot loader. */
@RunWith(RobolectricTestRunner::class)
class AdStrategyFetcherTest {

    /** The test network, on platform 9, which the app does not register; notes when it is woken for an ad. */
    private class TestNetwork : TestAdNetwork() {
        var asked = false
        override fun onPrepare(context: Context) { asked = true }
    }

    private val network = TestNetwork()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        // a store of its own: no strategy saved by an earlier test
        useTestPrefs(context, "prefs-" + System.nanoTime())
        DisplayUtils.appContext = context
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AppLauncher.markLaunched()
        AdWorkshopCache.putAdWorkshop(9, network)
        TestStrategy.put(null)
        TestStrategy.dropSlotLoad()
    }

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(9)
        TestStrategy.put(null)
        TestStrategy.dropSlotLoad()
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun fetch(): Boolean? {
        var fetched: Boolean? = null
        AdStrategyFetcher.fetchStrategy({ fetched = true }, { fetched = false })
        waitFor { fetched != null }
        return fetched
    }

    private class Result : AdLoadListener {
        var ad: AdInstance? = null
        var failed = false
        override fun onAdLoaded(adFlyweight: AdInstance) { ad = adFlyweight }
        override fun onAdFailed() { failed = true }
    }

    private fun load(slotId: Int): Result {
        val result = Result()
        AdSlotLoader.getInstance().loadAd(slotId, listener = result)
        waitFor { result.ad != null || result.failed }
        return result
    }

    @Test
    fun theSlotLoaderWorksFromTheStrategyTheServerHandsOut() {
        // Every key of the strategy JSON is a hidden string ("" here), so each object can hold one value:
        // the one slot the server's strategy can name is slot 0, with one ad of platform 9.
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start("""{"":[{"":{"":[{"":9}]}}]}"""))
        assertEquals(true, fetch())

        // a slot the strategy does not name fails without waking any network
        assertTrue(load(1020).failed)
        assertFalse(network.asked)

        // the strategy's slot is asked of the network it names, with the ad it lists (whose model, read from
        // the same one value, is no ad model: no ad comes back)
        assertTrue(load(0).failed)
        assertTrue(network.asked)
        assertEquals(listOf(AdInfo2(9, "9", "9", 9, 9)), AdConfigStore.instance.getSlot(0)!!.priceAd!!.waterfall)
    }

    @Test
    fun aFailedFetchKeepsTheStrategyTheLoaderHad() {
        // the strategy in use, slot 1020 an interstitial (model 200) of the test network
        val interstitial = TestStrategy.slot(1020, 9, "kept", "200", 10)
        TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(interstitial)))
        // the server has no strategy to hand out
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())

        assertEquals(false, fetch())
        val ad = load(1020).ad
        assertEquals("kept", (ad as BaseAdWrapper).adInfo.platformAdId)
    }
}
