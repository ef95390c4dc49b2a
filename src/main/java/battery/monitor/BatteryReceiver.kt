/*
 * Turns each received battery broadcast into a BatteryInfo for a listener. onReceive reads the
 * extras, adds the capacity from readBatteryCapacity and builds the reading; intentFilter supplies
 * the filter to register this receiver with.
 */
package battery.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.util2.StringDecoder

class BatteryReceiver : BroadcastReceiver() {
    var listener: BatteryInfoListener? = null

    interface BatteryInfoListener {
        fun onBatteryInfo(batteryInfo: BatteryInfo)
    }

    // Reads the capacity through reflection; falls back to 0.0 on any failure.
    fun readBatteryCapacity(context: Context): Double {
        var result = 0.0
        try {
            val reflectedClass = Class.forName(StringDecoder.decode("", ""))
            val instance = reflectedClass
                .getConstructor(Context::class.java).newInstance(context)
            val method = reflectedClass.getMethod(StringDecoder.decode("", ""))
            val capacity = method.invoke(instance) as Double
            result = capacity
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    val intentFilter: IntentFilter
        get() = IntentFilter(StringDecoder.decode("", ""))

    override fun onReceive(context: Context?, intent: Intent?) {
        val health = intent!!.getIntExtra(StringDecoder.decode("", ""), -1)
        val status = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        var temperature = intent.getIntExtra(StringDecoder.decode("", ""), -1).toFloat()
        // Readings above 100 are taken as tenths of a degree, so 325 becomes 32.5; values of 100
        // or less, including the -1 default, stay as read.
        if (temperature > 100f) {
            temperature /= 10f
        }
        // Unlike the other fields, these read straight from the extras bundle, so a missing key
        // gives 0 rather than -1, and a null bundle throws.
        val current = intent.extras!!.getInt(StringDecoder.decode("", ""))
        val total = intent.extras!!.getInt(StringDecoder.decode("", ""))
        val voltage = intent.getIntExtra(StringDecoder.decode("", ""), -1)

        // The reflective capacity lookup runs only when a listener will receive the result.
        if (listener != null) {
            val batteryCapacity = readBatteryCapacity(context!!)
            listener!!.onBatteryInfo(
                BatteryInfo(health, temperature, voltage, batteryCapacity, total, current, status)
            )
        }
    }
}
