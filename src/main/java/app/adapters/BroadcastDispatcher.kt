/*
 * Forwards intents to an optional IntentDispatcher and publishes the most recently constructed
 * dispatcher through a shared companion instance.
 */
package app.adapters

import android.content.Context
import android.content.Intent

class BroadcastDispatcher(
    val config: ComponentInitializer,
    private val receiver: IntentDispatcher? = null
) {

    init {
        instance = this
    }

    fun dispatch(context: Context, intent: Intent) {
        receiver?.dispatch(context, intent)
    }

    companion object {
        var instance: BroadcastDispatcher? = null
    }
}
