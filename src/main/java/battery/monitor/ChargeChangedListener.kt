/*
 * Callback receiving the raw Intent forwarded by ChargeStateReceiver.
 */
package battery.monitor

import android.content.Intent

interface ChargeChangedListener {
    fun onChargeChanged(intent: Intent)
}
