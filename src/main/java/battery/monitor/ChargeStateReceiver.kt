/*
 * Forwards every broadcast it receives, unchanged, to the ChargeChangedListener given at
 * construction; intentFilter builds a new single-action filter on each access, for registering
 * this receiver.
 */
package battery.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.util2.StringDecoder

class ChargeStateReceiver(val listener: ChargeChangedListener) : BroadcastReceiver() {

    val intentFilter: IntentFilter
        get() {
            val intentFilter = IntentFilter()
            intentFilter.addAction(StringDecoder.decode("", ""))
            return intentFilter
        }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onChargeChanged(intent)
    }
}
