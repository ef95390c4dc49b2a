package app.measure

import ad.model.AdConfigBundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads.AdWorkshopCache
import app.ads.TestAdNetwork
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.callback.AppState
import app.encoding.InclinationMeter
import app.launch.AppLauncher
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import com.bw.ui_measure.data.MsResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** Height measuring: InclinationMeter's result, shown on MeasureResultActivity. */
@RunWith(RobolectricTestRunner::class)
class MeasureResultTest {

    @Test
    fun twoTiltReadingsInFlatModeGiveHeightAndDistanceShownOnTheResultScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        val meter = InclinationMeter(activity)
        meter.height = 170
        var result: MsResult? = null
        meter.callback = InclinationMeter.ResultCallback { result = it }

        meter.recordReading(45f)   // towards the foot
        meter.recordReading(60f)   // towards the top

        // distance = tan(45°) * 1.70 m; height = 1.70 - tan(90° - 60°) * distance, each to 2 places
        val measured = result!!
        assertEquals(1.7f, measured.distance, 0.001f)
        assertEquals(0.72f, measured.height, 0.001f)
        assertEquals(170f, measured.userHeight, 0.001f)

        MeasureResultActivity.start(activity, measured)
        val intent = shadowOf(activity).nextStartedActivity
        val screen = Robolectric.buildActivity(MeasureResultActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0.72", screen.getViewBinding().heightText.text.toString())
        assertEquals("1.7", screen.getViewBinding().distanceText.text.toString())
        assertEquals("170.0", screen.getViewBinding().userHeightText.text.toString())
    }

    @Test
    fun aReadingIsKeptToTwoPlacesAndTheFirstOneOnlyWaits() {
        val meter = InclinationMeter(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        var calls = 0
        meter.callback = InclinationMeter.ResultCallback { calls++ }
        meter.recordReading(-12.345f)
        assertEquals(0, calls)
        assertEquals(-12.35f, meter.firstAngle, 0.0001f)
    }

    @Test
    fun theCloseButtonStillClosesTheResultWhenItsInterstitialCannotShow() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
        DisplayUtils.appContext = app
        DisplayUtils.setConfig(ClusterConfig(ClusterConfig.ClusterConfigBuilder()))
        AppLauncher.markLaunched()
        // slot 2000's interstitial loads, but the network cannot show it
        var shown = false
        AdWorkshopCache.putAdWorkshop(9, TestAdNetwork { shown = true; onShowFailedCode(1, "") })
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly.
        val slot = TestStrategy.slot(2000, 9, "result-close-" + System.nanoTime(), "200", 10)
        TestStrategy.put(AdConfigBundle(mapOf(9 to ""), emptyList(), listOf(slot)))
        TestStrategy.dropSlotLoad()
        AppState.enabled = true
        try {
            val controller = Robolectric.buildActivity(MeasureResultActivity::class.java)
            // The loading dialog asks for the inflater by its hidden name, "" at run time.
            Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", controller.get().layoutInflater)
            val screen = controller.setup().get()
            screen.getViewBinding().closeButton.performClick()
            val until = System.currentTimeMillis() + 5000
            while (!screen.isFinishing && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
            assertTrue(shown)
            assertTrue(screen.isFinishing)
        } finally {
            AppState.enabled = false
            AdWorkshopCache.adWorkshops.remove(9)
            TestStrategy.dropSlotLoad()
        }
    }
}
