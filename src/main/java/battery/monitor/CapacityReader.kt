/*
 * Reads a capacity through reflection by building an instance with a Context, invoking a
 * no-argument method on it and truncating the Double result to Int, so 2999.9 becomes 2999; any
 * exception silently yields 0.
 */
package battery.monitor

import android.annotation.SuppressLint
import android.content.Context
import app.util2.StringDecoder

object CapacityReader {
    @SuppressLint("PrivateApi")
    fun readPowerCapacity(context: Context): Int {
        var result = 0
        try {
            val instance = Class.forName(StringDecoder.decode("", ""))
                .getConstructor(Context::class.java).newInstance(context)
            val capacity = Class.forName(StringDecoder.decode("", ""))
                .getMethod(StringDecoder.decode("", "")).invoke(instance) as Double
            result = capacity.toInt()
        } catch (_: Exception) {
        }
        return result
    }
}
