package app.coin.reward

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.time.Duration

/** The hint line's colour is a hidden string ("" at run time); any parse gives one colour here. */
@Implements(Color::class)
class ShadowHiddenColor {
    companion object {
        @JvmStatic
        @Implementation
        fun parseColor(colorString: String): Int = 0xFF3F51B5.toInt()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class CompassFragmentTest {

    @Test
    fun showsTheDirectionForTheAzimuthTheSensorReports() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        // The fragment asks for the sensor service by its hidden name, "" at run time.
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", sensors)

        val fragment = CompassFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val event = SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)!!)
            .setValues(floatArrayOf(100f, 0f, 0f))
            .build()
        shadowOf(sensors).sendSensorEventToListeners(event)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals("100", fragment.binding.degreeText.text.toString())
        // the dial turns the other way so that north stays north: 360 - 100
        assertEquals(260f, fragment.binding.compassModel.rotation, 0.5f)
    }
}
