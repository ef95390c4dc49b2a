package app.splash

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.notify.ToggleState
import app.util.AppContextHolder
import battery.monitor.BatteryInfo
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreenEventReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val bus = EventBusProvider.get(EventBus::class.java)

    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        AppContextHolder.context = app
        // the app is in front, as when AppInitializer registers the receiver once the ad SDK is ready
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        ScreenEventReceiver.registered = false
    }

    @Test
    fun theScreenStateAtStartAndEachScreenOnReachTheBusOncePerThrottleInterval() {
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(false)
        val screen = mutableListOf<Boolean>()
        bus.observeEvent(Owner(), ToggleState::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { s: ToggleState -> screen += s.isOn }
        idle()

        ScreenEventReceiver.register(app)
        idle()
        assertEquals(listOf(false), screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // screen-on's action is a hidden string, which reads "" here; so does battery-changed's, whose
        // receiver gets the broadcast too and reads its extras
        app.sendBroadcast(Intent("").putExtra("", 1))
        app.sendBroadcast(Intent("").putExtra("", 1))
        idle()
        assertEquals(listOf(false, true), screen)
    }

    @Test
    fun aBatteryChangedBroadcastReachesTheBusAsBatteryInfo() {
        val infos = mutableListOf<BatteryInfo>()
        bus.observeEvent(Owner(), BatteryInfo::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { b: BatteryInfo -> infos += b }
        idle()
        ScreenEventReceiver.register(app)

        // the extras' names are hidden strings too: every value is read under "", the last one put wins
        app.sendBroadcast(Intent("").putExtra("", 365))
        idle()
        assertEquals(1, infos.size)
        // a temperature above 100 comes in tenths of a degree
        assertEquals(36.5f, infos[0].temperature)
        assertEquals(365, infos[0].voltage)
    }
}
