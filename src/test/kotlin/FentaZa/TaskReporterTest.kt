package FentaZa

import RequestBuilder.ObjectStore
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.AccountManager
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** A watched reward ad is reported to the server; the reward it pays is announced as TaskInfo. */
@RunWith(RobolectricTestRunner::class)
class TaskReporterTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs-" + System.nanoTime())
        AccountManager.isLoggedIn()
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aReportedAdPaysItsRewardAndClosesTheFirstTask() {
        val announced = mutableListOf<TaskInfo>()
        EventBusProvider.get(EventBus::class.java).observeEvent(
            Owner(), TaskInfo::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { info: TaskInfo -> announced += info }

        val reporter = TaskReporter()
        // the server still has the first task open for a new device
        waitFor { reporter.isReady() }
        assertTrue(reporter.isReady())

        reporter.submitTask("task_1", AdEvent("uuid", 1040, 1, "ad", 50_000L, 0L))
        waitFor { announced.isNotEmpty() }
        assertEquals(listOf(TaskInfo(200, "task_1", 50)), announced)

        // once rewarded, the first task is no longer open
        val next = TaskReporter()
        waitFor { !next.isReady() }
        assertFalse(next.isReady())
    }
}
