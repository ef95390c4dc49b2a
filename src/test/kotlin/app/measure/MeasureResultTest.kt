package app.measure

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.encoding.InclinationMeter
import app.util.AppContextHolder
import com.bw.ui_measure.data.MsResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
