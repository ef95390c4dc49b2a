package app.reward.dialog

import ad.model.AdConfigBundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.AdWorkshopCache
import app.ads.TestAdNetwork
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.coin.reward.ShadowHiddenColor
import app.launch.AppLauncher
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** The reward result page AdHelper makes: its skip button plays slot 2001's ad. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class ResultDialogFragmentTest {

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(9)
        TestStrategy.dropSlotLoad()
    }

    @Test
    fun theAdsAreLoadedAgainAfterTheSkipAdClosesThoughThePageHasGone() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
        DisplayUtils.appContext = app
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AppLauncher.markLaunched()
        // an ad the viewer watches to its end; each slot asked for is noted
        val requested = mutableListOf<Int>()
        var shown = false
        AdWorkshopCache.putAdWorkshop(9, TestAdNetwork({ requested += it.slotId; 10 }) { shown = true; onShowSuccessPrice("10"); onDismissed() })
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly.
        val id = System.nanoTime()
        val slots = listOf(2001, 1040).map { TestStrategy.slot(it, 9, "result-$it-$id", "200", 10) }
        TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), slots))
        TestStrategy.dropSlotLoad()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Hidden service names are "" under the decoder stand-in; the inflater is asked for by that name.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)

        val page = ResultDialogFragment()
        page.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        page.binding.skipButton.performClick()
        // the ad shows a second after it loads; once it closes, slot 1040 is loaded again five seconds later
        val until = System.currentTimeMillis() + 15_000
        while (1040 !in requested && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
        assertTrue(shown)
        assertTrue(requested.toString(), 1040 in requested)
    }
}
