package app.coin.reward

import Eccc3ccE803.FeatureFlags
import ad.model.AdConfigBundle
import ad.timeout.AdSlotLoader
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.AdWorkshopCache
import app.ads.TestAdNetwork
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.dialog.BaseRewardFragment
import app.taskreward.TaskRewardInfo
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import eventbus.EventBus
import eventbus.EventBusProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** The watch-ad coin dialog, shown directly on a FragmentActivity. */
@RunWith(RobolectricTestRunner::class)
class CoinRewardDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        useTestPrefs(activity, "prefs-" + System.nanoTime())
    }

    private fun advance(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun closingTheDialogStopsItsButtonPulse() {
        // A frame runs each time the test moves the clock; Robolectric plays an endless animator for two rounds only.
        ShadowChoreographer.setPaused(true)
        val dialog = CoinRewardDialog()
        dialog.show(activity.supportFragmentManager, "coins")
        advance(1000)
        val button = dialog.binding.watchAdButton

        dialog.dismissAllowingStateLoss()
        advance(400)
        assertFalse(dialog.isAdded)
        val scale = button.scaleX
        advance(100)
        assertEquals(scale, button.scaleX, 0f)
    }

    @Test
    fun aTaskRewardWhoseAdFailsToLoadIsStillGiven() {
        DisplayUtils.appContext = activity.applicationContext
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AdWorkshopCache.adWorkshops[9] = TestAdNetwork()
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 1030 is an ad shown before the reward, under an ad id of its own.
        val slot = TestStrategy.slot(1030, 9, "pre-reward-" + System.nanoTime(), "100", 10)
        TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(slot)))
        TestStrategy.dropSlotLoad()
        try {
            // the ad is loaded ahead (as onAdShown asks for it); the load when the reward comes then fails
            FeatureFlags.enabled = true
            AdSlotLoader.getInstance().requestAd(1030)
            idleUntil { AdSlotLoader.getInstance().hasAdWithSize(1030, 0, 0) }
            assertTrue(AdSlotLoader.getInstance().hasAdWithSize(1030, 0, 0))
            FeatureFlags.enabled = false

            val dialog = CoinRewardDialog()
            dialog.show(activity.supportFragmentManager, "coins")
            shadowOf(Looper.getMainLooper()).idle()
            dialog.adSlotId = 1030
            EventBusProvider.get(EventBus::class.java).post(TaskRewardInfo::class.java.name, TaskRewardInfo("", 50), 0L)
            idleUntil { !dialog.isAdded }

            assertFalse(dialog.isAdded)
            assertTrue(activity.supportFragmentManager.fragments.any { it is BaseRewardFragment<*> })
        } finally {
            FeatureFlags.enabled = false
            AdWorkshopCache.adWorkshops.remove(9)
            TestStrategy.dropSlotLoad()
        }
    }
}
