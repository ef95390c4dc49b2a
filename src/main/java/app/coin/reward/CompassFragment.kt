/*
 * Shows a compass: a sensor listener stores the newest heading as a target, and a 20 ms loop on
 * the main handler moves the shown azimuth toward it and passes it to the binding's compass model.
 * The loop also refreshes the direction and degree labels on every pass. onResume registers the
 * listener and starts the loop. onPause unregisters the listener and sets the paused flag, which
 * ends the loop.
 */
package app.coin.reward

import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.viewModels
import app.adapters.BaseFragment
import app.adapters.StringResourceViewModel
import app.ui.rows.CompassBinding
import app.util2.StringDecoder
import app.widget.ColorClickableSpan
import kotlin.math.abs

class CompassFragment : BaseFragment<CompassBinding>() {
    private var sensorManager: SensorManager? = null
    private var orientationSensor: Sensor? = null
    /**
     * azimuth is the angle currently shown, and targetAzimuth is the latest sensor angle. Both are
     * kept in [0, 360) by normalizeAngle.
     */
    private var azimuth = 0f
    private var targetAzimuth = 0f
    /**
     * Limits each step of the update loop to one degree either way.
     */
    private val threshold = 1f
    private var interpolator: AccelerateInterpolator? = null
    /**
     * Starts as true in initState, so the loop does nothing until onResume clears it.
     */
    private var paused = false
    val handler = Handler()
    private val compassModel by lazy { binding.compassModel }
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        initState()
        initSensors()
        val spannableString = SpannableString(StringDecoder.decode("", ""))
        // The colored span runs from where the first decoded substring starts to where the second
        // one ends.
        spannableString.setSpan(ColorSpan(Color.parseColor(StringDecoder.decode("", ""))),spannableString.indexOf(StringDecoder.decode("", "")),spannableString.indexOf(StringDecoder.decode("", ""))+(StringDecoder.decode("", "")).length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.infoText.text = spannableString
    }

    private fun initState() {
        azimuth = 0f
        targetAzimuth = 0f
        interpolator = AccelerateInterpolator()
        paused = true
    }

    private fun initSensors() {
        // The service name is decoded at runtime, and the result is cast straight to
        // SensorManager.
        sensorManager = requireActivity().getSystemService(StringDecoder.decode("", "")) as SensorManager
        orientationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): CompassBinding {
        return CompassBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun onPause() {
        super.onPause()
        // Once paused is set, the loop's next run returns without posting itself again, so the
        // loop stops.
        paused = true
        orientationSensor?.apply {
            sensorManager?.unregisterListener(sensorListener)
        }
    }

    override fun onResume() {
        super.onResume()
        orientationSensor?.apply {
            sensorManager!!.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME)
        }
        paused = false
        // The loop restarts here because onPause ended it.
        handler.postDelayed(updateRunnable,20)
    }

    // Moves the displayed azimuth a step towards the sensor reading every 20 ms while resumed.
    private var updateRunnable: Runnable = object : Runnable {
        override fun run() {
            if(compassModel==null||paused){return}
            // The target is wrapped locally so the shortest way round the circle is taken.
            var target = targetAzimuth
            if(azimuth != target){
                if(target - azimuth > 180){
                    target -= 360
                } else if (target - azimuth < -180){
                    target += 360
                }
                var step = target - azimuth
                if (abs(step.toDouble()) > threshold) {
                    step = if ((step > 0)) threshold else -1.0f * threshold
                }
                val lastAzimuth = azimuth
                var factor = 0.3f
                if (abs(step.toDouble())>threshold) {
                    factor =0.4f
                }
                // With the default AccelerateInterpolator, getInterpolation(0.3) is 0.09. For
                // example, azimuth 10 and target 350 give a wrapped target of -10, so azimuth
                // becomes 10 + 0.09 * (-20) = 8.2.
                azimuth = lastAzimuth + interpolator!!.getInterpolation(factor)*(target - lastAzimuth)
                azimuth = normalizeAngle(azimuth)
                compassModel.updateAzimuth(azimuth)
            }
            updateDirectionText()
            handler.postDelayed(this,20)
        }
    }

    // Wraps an angle into the range [0, 360).
    private fun normalizeAngle(_angle: Float): Float {
        var angle = _angle
        val circle = 360 * 2
        // Adding 720 first keeps the % result non-negative for inputs down to -720. For example,
        // -90 gives 630 % 360 = 270.
        angle = (angle + circle) % 360
        return angle
    }

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {

            val at = sensorEvent.values[0]
            // The reading is stored negated, so the value the dial uses turns against the device
            // heading.
            targetAzimuth = -1.0f * at
            targetAzimuth = normalizeAngle(targetAzimuth)
        }

        override fun onAccuracyChanged(sensor: Sensor, i: Int) {}
    }

    private fun updateDirectionText() {
        val directionText = StringBuffer()
        // Negating and normalizing again recovers the raw reading in [0, 360). For example, a
        // stored 315 gives back 45.
        val r = -1.0f * targetAzimuth
        val normalizeAngle = normalizeAngle(r)
        // The two range tests overlap, so corner headings add two parts. For example, 45 lies in
        // (22.5, 157.5) and also below 67.5, so text is appended twice.
        if (normalizeAngle > 22.5f && normalizeAngle < 157.5f) {
            directionText.append(StringDecoder.decode("", ""))
        } else if (normalizeAngle > 202.5f && normalizeAngle < 337.5f) {
            directionText.append(StringDecoder.decode("", ""))
        }
        if (normalizeAngle > 112.5f && normalizeAngle < 247.5f) {
            directionText.append(StringDecoder.decode("", ""))
        } else if (normalizeAngle < 67.5 || normalizeAngle > 292.5f) {
            directionText.append(StringDecoder.decode("", ""))
        }
        val degreeText = normalizeAngle.toInt().toString()
        binding.directionText.text = directionText.toString()
        binding.degreeText.text = degreeText
    }
    class ColorSpan(color: Int) : ColorClickableSpan(color){
        /**
         * The click handler is empty, so the span only changes the text color.
         */
        override fun onClick(widget: View) {

        }
    }

    //私有变量
    private val sharedViewModel by viewModels<StringResourceViewModel>()
}
