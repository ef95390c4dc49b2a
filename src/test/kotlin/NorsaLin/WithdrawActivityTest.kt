package NorsaLin

import ad.model.AdConfigBundle
import ad.model.AdInfo2
import ad.model.AdSlotConfig
import ad.model.ParallelConfig
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import app.ads.AdEventListener
import app.ads.AdInstance
import app.ads.AdSlotRequest
import app.ads.AdWorkshopCache
import app.ads.BaseAdLoader
import app.ads.BaseAdWrapper
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.ads.stubTwo.StrategyManager
import Eccc3ccE803.FeatureFlags
import androidx.startup.InitializationProvider
import androidx.fragment.app.DialogFragment
import app.R
import app.account.AccountManager
import app.prefs.MmkvStore
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /** The reward network of the test (platform 9, one the app does not register): loads at once and records where it is shown. */
    private class ShownAd(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo) {
        override fun load() {
            super.load()
            onLoadSuccess(adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", "10")
        }

        override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
            shownIn = parentView
        }
    }

    private class ShownNetwork : BaseAdLoader() {
        override fun onInitialize(context: Context) {}
        override fun createSplashAd(adInfo: AdSlotRequest): AdInstance = ShownAd(adInfo)
        override fun createAppOpenAd(adInfo: AdSlotRequest): AdInstance = ShownAd(adInfo)
        override fun createOtherAd(adInfo: AdSlotRequest): AdInstance = ShownAd(adInfo)
        override fun createRewardedAd(adInfo: AdSlotRequest): AdInstance = ShownAd(adInfo)
        override fun createExtraAd(adInfo: AdSlotRequest): AdInstance = ShownAd(adInfo)
        override fun createInterstitialAd(adInfo: AdSlotRequest): AdInstance = ShownAd(adInfo)
        override fun createNativeAd(adInfo: AdSlotRequest): AdInstance = ShownAd(adInfo)
        override fun createBannerAd(adInfo: AdSlotRequest): AdInstance = ShownAd(adInfo)
        override val adType: Int = 9
    }

    @Before
    fun setUp() {
        AppContextHolder.context = context
        MMKV.initialize(context, context.filesDir.absolutePath)
        PreferenceStore.setStore(MmkvStore(MMKV.mmkvWithID("prefs-" + System.nanoTime(), MMKV.MULTI_PROCESS_MODE)))
        AccountManager.isLoggedIn()
    }

    @Test
    fun theScreenShowsTheWalletBalanceAndItsCashValue() {
        WalletManager.balanceFlow.value = 12345
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = activity.getViewBinding()
        assertEquals("12345", binding.coinCount.text.toString())
        assertEquals(context.getString(R.string.coin_value_format, "1.23"), binding.coinDesc.text.toString())

        WalletManager.balanceFlow.value = 20000
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.coin_value_format, "2"), binding.coinDesc.text.toString())
    }

    @Test
    fun theWithdrawButtonPlaysTheRewardAdInTheScreen() {
        shownIn = null
        DisplayUtils.appContext = context
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        FeatureFlags.enabled = true
        // what the manifest's androidx-startup provider does at process start: the process lifecycle that tells the app is in front
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
        AdWorkshopCache.putAdWorkshop(9, ShownNetwork())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly: slot 2000 is the reward ad.
        val reward = AdSlotConfig(2000, "", 1, 0, null, ParallelConfig(1, 0, listOf(AdInfo2(9, "reward", "200", 10, 1))), null)
        StrategyManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }
            .set(StrategyManager.getInstanceLazy(), AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(reward)))
        try {
            val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
            // The hint dialog asks for the inflater by its hidden service name, "" at run time: register it there.
            Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
            activity.getViewBinding().withdrawButton.performClick()
            val deadline = System.currentTimeMillis() + 5_000
            while (shownIn == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(activity.getViewBinding().adContainer, shownIn)
        } finally {
            AdWorkshopCache.adWorkshops.remove(9)
            ad.loader.AdConfigStore::class.java.getDeclaredField("loader").apply { isAccessible = true }
                .set(ad.loader.AdConfigStore.instance, null)
        }
    }

    @Test
    fun aPaidTierShowsTheWithdrawSuccessDialog() {
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        activity.onResult(WithdrawErrorCode.SUCCESS, CoinBalance(3000, 0, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.any { it is DialogFragment && it.isAdded })
    }

    companion object {
        var shownIn: ViewGroup? = null
    }
}
