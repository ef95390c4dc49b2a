/*
 * Moves a dot across a board from orientation-sensor angles and keeps a list of saved readings.
 * The sensor is listened to from onResume until onPause or onStop; each event turns two angles
 * into pixel offsets, writes them and the angle texts into the views and requests redraws.
 * Submitting saves the two shown texts in HistoryStore and reloads the adapter from its list,
 * which onResume also reloads.
 */
package app.coin.reward

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapters.BaseFragment as DialogHelper
import app.ui.rows.AppContextHolder
import app.util2.StringTable.StringDecoder
import kotlin.math.abs

class CompassFragment2 : DialogHelper<AppContextHolder>(), SensorEventListener {
    val viewModel by viewModels<HistoryStore>()
    var sensorManager: SensorManager? = null
    val tiltLimit = 90
    /**
     * Lazy so it is built only on first use, when requireActivity can return the attached
     * activity.
     */
    val adapter: LookupAdapter by lazy {
        LookupAdapter(requireActivity())
    }

    private fun onSubmitClick(it: View) {
        viewModel.addRecord(
            binding.pitchText.text.toString(),
            binding.rollText.text.toString()
        )
        // A null list leaves the shown rows unchanged.
        viewModel.recordList()?.let { records ->
            adapter.updateItems(records, true)
        }
    }

    override fun getScreenName(): String {
        return StringDecoder("", "")
    }

    override fun initViews() {
        sensorManager = requireActivity().getSystemService(StringDecoder("", "")) as SensorManager
        binding.recyclerView.adapter = adapter
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AppContextHolder {
        return AppContextHolder.inflate(inflater, container, false)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onPause() {
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.recordList()?.let { records ->
            adapter.updateItems(records, true)
        }
        sensorManager?.let { manager ->
            manager.registerListener(
                this,
                manager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values

        if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
            val pitch = values[1]
            val roll = values[2]

            // Half the free travel, which is the centred offset; for example board width 300 and
            // dot width 20 give 140.
            val innerWidth = (binding.compassBoard.width - binding.compassView.dot.width) / 2
            val innerHeight = (binding.compassBoard.height - binding.compassView.dot.height) / 2

            // Tilt within the limit moves the dot proportionally from the centre; beyond it the dot sticks to an edge
            val pitchInBoard = if (abs(roll) <= tiltLimit) {
                // The horizontal offset comes from roll: with the numbers above, roll 45 gives 140
                // + 140*45/90 = 210 and roll 90 gives 280, the right edge; toInt truncates toward
                // zero.
                innerWidth + (((binding.compassBoard.width - binding.compassView.dot.width) / 2) * roll / tiltLimit).toInt()
            } else {
                // Roll above 90 pins the dot to the left edge, and roll below -90 pins it to the
                // right edge.
                if (roll > tiltLimit) 0
                else binding.compassBoard.width - binding.compassView.dot.width
            }

            val rollInBoard = if (abs(pitch) <= tiltLimit) {
                innerHeight + (((binding.compassBoard.height - binding.compassView.dot.height) / 2) * pitch / tiltLimit).toInt()
            } else {
                // Pitch above 90 pins the dot to the bottom edge, and pitch below -90 pins it to
                // the top.
                if (pitch > tiltLimit) binding.compassBoard.height - binding.compassView.dot.height
                else 0
            }

            binding.compassView.dotX = pitchInBoard
            binding.compassView.dotY = rollInBoard

            binding.compassView.postInvalidate()


            // pitchText shows roll and rollText shows pitch, as for the dot axes; onSubmitClick
            // saves these texts.
            binding.pitchText.setText(roll.toInt().toString())
            binding.rollText.setText(pitch.toInt().toString())
            // Level only when both angles are strictly within one degree of zero.
            binding.compassBoard.isLevel = abs(pitch) < 1 && abs(roll) < 1
            binding.compassBoard.postInvalidate()
        }
    }

    override fun onStop() {
        sensorManager?.unregisterListener(this)
        super.onStop()
    }

}
