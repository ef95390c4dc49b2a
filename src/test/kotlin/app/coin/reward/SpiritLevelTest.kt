package app.coin.reward

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import app.prefs.useTestPrefs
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSensor

/** The spirit-level tab (CompassFragment2): the bubble follows the tilt, the ring shows level, Save keeps a reading. */
@RunWith(RobolectricTestRunner::class)
class SpiritLevelTest {
    private lateinit var sensors: SensorManager
    private lateinit var fragment: CompassFragment2

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        useTestPrefs(activity, "level")
        // The fragment asks for the sensor service by its hidden name, "" at run time.
        sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", sensors)
        fragment = CompassFragment2()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tilt(pitch: Float, roll: Float) {
        val event = SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)!!)
            .setValues(floatArrayOf(0f, pitch, roll))
            .build()
        shadowOf(sensors).sendSensorEventToListeners(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBubbleMovesWithTheTiltAndSticksToTheEdgeBeyondNinetyDegrees() {
        val b = fragment.binding
        val free = b.compassBoard.width - b.compassView.dot.width
        assertTrue(free > 0)
        tilt(pitch = -30f, roll = 45f)
        assertEquals(free / 2 + (free / 2 * 45f / 90).toInt(), b.compassView.dotX)
        assertEquals(free / 2 + (free / 2 * -30f / 90).toInt(), b.compassView.dotY)
        assertEquals("45", b.pitchText.text.toString())
        assertEquals("-30", b.rollText.text.toString())
        assertFalse(b.compassBoard.isLevel)

        tilt(pitch = 120f, roll = 120f)
        assertEquals(0, b.compassView.dotX)
        assertEquals(b.compassBoard.height - b.compassView.dot.height, b.compassView.dotY)

        tilt(pitch = 0.5f, roll = -0.5f)
        assertTrue(b.compassBoard.isLevel)
    }

    @Test
    fun saveKeepsTheReadingInTheListAndTheStore() {
        tilt(pitch = 10f, roll = 20f)
        fragment.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fragment.binding.recyclerView.adapter!!.itemCount)
        val kept = fragment.viewModel.recordList()!!.single()
        assertEquals("20", kept.cz)
        assertEquals("10", kept.sp)
    }
}
