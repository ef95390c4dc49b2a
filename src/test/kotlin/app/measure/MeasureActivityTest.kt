package app.measure

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.SensorManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.dialogs.NumberInputDialog
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import com.bw.ui_measure.data.MsResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import kotlin.math.cos
import kotlin.math.sin

/** Height measuring on MeasureActivity: the user's height from the dialog, two tilt readings, the result screen. */
@RunWith(RobolectricTestRunner::class)
class MeasureActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var sensors: SensorManager

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "measure")
        PreferenceStore.getInstance().clear()
        sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        // the phone's back camera, which the preview binds to
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): MeasureActivity {
        val controller = Robolectric.buildActivity(MeasureActivity::class.java, Intent(context, MeasureActivity::class.java)).create()
        // The meter asks for the sensor service by its hidden name, which the decoder stand-in gives back as "".
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setSystemService("", sensors)
        return controller.start().resume().visible().get().also { idle() }
    }

    /** The phone tilted by [degrees] (pitch), as the accelerometer and the compass report it. */
    private fun tilt(degrees: Double) {
        val r = Math.toRadians(degrees)
        val magnet = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), floatArrayOf(30f, 0f, 0f)).build()
        val gravity = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            floatArrayOf(0f, (9.81 * sin(r)).toFloat(), (9.81 * cos(r)).toFloat())).build()
        shadowOf(sensors).sendSensorEventToListeners(gravity)
        shadowOf(sensors).sendSensorEventToListeners(magnet)
    }

    /** Types [height] into the height dialog on screen and submits it. */
    private fun enterHeight(activity: MeasureActivity, height: String) {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NumberInputDialog>().single()
        dialog.binding.inputField.setText(height)
        dialog.binding.hintView.performClick()
        idle()
    }

    /** Aims at the foot at 45° and at the top at 60°; gives the intent of the screen that opens. */
    private fun measure(activity: MeasureActivity): Intent {
        activity.getViewBinding().startButton.performClick()
        activity.getViewBinding().statusIcon.performClick()   // aimed at the foot
        tilt(45.0)
        activity.getViewBinding().statusIcon.performClick()   // aimed at the top
        tilt(60.0)
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun resultOf(started: Intent) = started.extras!!.keySet().map { started.extras!!.get(it) }.filterIsInstance<MsResult>().single()

    @Test
    fun theHeightTypedAndTwoTiltReadingsGiveTheMeasuredHeightOnTheResultScreen() {
        val activity = open()
        // First start: no height stored, so the height dialog asks for it.
        enterHeight(activity, "170")
        assertEquals(activity.getString(app.R.string.height_value, "170"), activity.getViewBinding().valueText.text.toString())

        val started = measure(activity)
        assertEquals(MeasureResultActivity::class.java.name, started.component!!.className)
        val result = resultOf(started)
        // distance = tan(45°) * 1.70 m; height = 1.70 - tan(90° - 60°) * distance
        assertEquals(1.7f, result.distance, 0.01f)
        assertEquals(0.72f, result.height, 0.01f)
        assertEquals(170f, result.userHeight, 0.001f)
    }

    @Test
    fun aStoredHeightIsUsedWithoutAskingAndNonDigitsAreRefused() {
        val activity = open()
        enterHeight(activity, "1m70")
        assertEquals(activity.getString(app.R.string.height_value, "175"), activity.getViewBinding().valueText.text.toString())

        enterHeight(activity, "182")
        activity.finish()

        val again = open()
        assertEquals(0, again.supportFragmentManager.fragments.filterIsInstance<NumberInputDialog>().size)
        assertEquals(again.getString(app.R.string.height_value, "182"), again.getViewBinding().valueText.text.toString())
    }

    @Test
    fun aHeightPickedFromTheLabelIsShownAndMeasuredWith() {
        val activity = open()
        enterHeight(activity, "170")

        activity.getViewBinding().valueText.performClick()
        idle()
        enterHeight(activity, "180")
        assertEquals(activity.getString(app.R.string.height_value, "180"), activity.getViewBinding().valueText.text.toString())

        assertEquals(180f, resultOf(measure(activity)).userHeight, 0.001f)
    }
}
