package app.splash

import android.app.Application
import android.content.Context
import android.os.PowerManager
import app.notify.ToggleState
import eventbus.EventBus
import eventbus.EventBusProvider

// Tells the event bus the screen state found at start; ScreenEventReceiver posts each later change
class ScreenStateMonitor private constructor() {

    fun start(app: Application) {
        val powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        EventBusProvider.get(EventBus::class.java)
            .post(ToggleState::class.java.name, ToggleState(powerManager.isInteractive), 0L)
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScreenStateMonitor() }

        @JvmStatic
        fun getInstanceLazy(): ScreenStateMonitor = instanceLazy.value
    }
}
