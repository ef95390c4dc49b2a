package app.ads.launch

import Eccc3ccE803.FeatureFlags
import NorsaLin.Token
import ad.model.AdConfigBundle
import ad.model.AdInfo2
import ad.model.AdSlotConfig
import ad.model.ParallelConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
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
import app.databinding.ContentBinding
import eventbus.EventBus
import eventbus.EventBusProvider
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

/**
 * AdLaunchFragment, the base of a launch page (no page of this app extends it; a test page does): opened from a
 * link it hands over to the page, and a closing withdrawal page's Token brings the slot-1020 ad into the page.
 * Its NavigateEvent step (on to TaskActivity or the gifts) needs NoviceAwardStore, which cannot start here: its
 * Room database has a hidden name ("" at run time) and no generated NoviceAwardDayTaskDatabase_Impl.
 */
@RunWith(RobolectricTestRunner::class)
class AdLaunchFragmentTest {

    class LaunchPage : AdLaunchFragment<ContentBinding>() {
        var emptyTitleCalls = 0
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContentBinding =
            ContentBinding.inflate(inflater, container, false)

        override fun getScreenName(): String = "launch"

        override fun onEmptyTitle() {
            emptyTitleCalls++
        }
    }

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
    private lateinit var page: LaunchPage
    private val bus = EventBusProvider.get(EventBus::class.java)

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        DisplayUtils.appContext = context
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        FeatureFlags.enabled = true
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
        shownIn.clear()
        AdWorkshopCache.putAdWorkshop(9, PlacedNetwork())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly (slot 1020, model 200).
        val slot = AdSlotConfig(1020, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdInfo2(9, "launch", "200", 10, 1))), null)
        StrategyManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
            .set(StrategyManager.getInstanceLazy(), AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(slot)))
        // a strategy load another test left behind is dropped, so the one above is what loads
        resetStrategyLoad()

        // Opened from a link (the launch-source extra, under a hidden key, "" at run time): the page shows no start dialog.
        val intent = Intent(context, FragmentActivity::class.java).putExtra("", "link")
        activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().get()
        page = LaunchPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
    }

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(9)
        resetStrategyLoad()
    }

    private fun resetStrategyLoad() {
        ad.loader.AdConfigStore::class.java.getDeclaredField("loader").apply { isAccessible = true }
            .set(ad.loader.AdConfigStore.instance, null)
    }

    private fun idle(ms: Long = 300) {
        val until = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    @Test
    fun openedFromALinkItHandsOverToThePageAndShowsNoStartDialog() {
        assertEquals(1, page.emptyTitleCalls)
        assertTrue(page.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aTokenFromAClosingWithdrawalPageBringsTheSlot1020AdIntoThePage() {
        bus.post(Token::class.java.name, Token(""), 0L)
        val until = System.currentTimeMillis() + 3000
        while (shownIn.isEmpty() && System.currentTimeMillis() < until) idle(50)
        assertEquals(listOf<ViewGroup>(page.binding.rootLayout), shownIn)
    }

    companion object {
        val shownIn = mutableListOf<ViewGroup>()
    }
}
