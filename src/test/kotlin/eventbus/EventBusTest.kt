package eventbus

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    private class Owner(state: Lifecycle.State) : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = state }
    }

    private class Coins(val amount: Int)

    private val bus = EventBusProvider.get(EventBus::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun stickyEventReachesLateObserverAndPlainOneDoesNot() {
        val name = Coins::class.java.name + ".sticky"
        bus.post(name, Coins(1), 0L)
        idle()

        val owner = Owner(Lifecycle.State.RESUMED)
        val sticky = mutableListOf<Int>()
        val plain = mutableListOf<Int>()
        val otherType = mutableListOf<String>()
        bus.observeEvent(owner, name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, true) { c: Coins -> sticky += c.amount }
        bus.observeEvent(owner, name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { c: Coins -> plain += c.amount }
        bus.observeEvent(owner, name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { s: String -> otherType += s }
        idle()
        assertEquals(listOf(1), sticky)
        assertEquals(emptyList<Int>(), plain)

        bus.post(name, Coins(2), 0L)
        idle()
        assertEquals(listOf(1, 2), sticky)
        assertEquals(listOf(2), plain)
        assertEquals(emptyList<String>(), otherType)
    }

    @Test
    fun ownerBelowMinStateGetsNothingAndDestroyedOwnerIsDropped() {
        val name = Coins::class.java.name + ".state"
        val owner = Owner(Lifecycle.State.RESUMED)
        val received = mutableListOf<Int>()
        val job = bus.observeEvent(owner, name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { c: Coins -> received += c.amount }
        idle()

        owner.lifecycle.currentState = Lifecycle.State.CREATED
        bus.post(name, Coins(1), 0L)
        idle()
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        idle()
        assertEquals(emptyList<Int>(), received)

        bus.post(name, Coins(2), 0L)
        idle()
        assertEquals(listOf(2), received)

        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        bus.post(name, Coins(3), 0L)
        idle()
        assertEquals(listOf(2), received)
        assertFalse(job.isActive)
    }

    @Test
    fun delayedPostArrivesAfterItsDelay() {
        val name = Coins::class.java.name + ".delay"
        val owner = Owner(Lifecycle.State.RESUMED)
        val received = mutableListOf<Int>()
        bus.observeEvent(owner, name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { c: Coins -> received += c.amount }
        idle()

        bus.post(name, Coins(5), 500L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertEquals(emptyList<Int>(), received)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(5), received)
    }
}
