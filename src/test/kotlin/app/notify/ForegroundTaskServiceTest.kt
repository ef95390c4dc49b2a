package app.notify

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.InitializationProvider
import app.R
import app.adapters.ForegroundActivityTracker
import app.callback.AppState
import app.reward.dialog.FirstTaskManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import java.time.Duration

/** The foreground service the main screen starts once notifications are allowed, and the alert raised when the app goes to the background. */
@RunWith(RobolectricTestRunner::class)
class ForegroundTaskServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    // The app asks for the notification service by its hidden name, which the decoder
    // stand-in gives back as ""; register the manager under that name.
    private fun notificationManager(): NotificationManager {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", manager)
        return manager
    }

    private fun startService(): ForegroundTaskService {
        val intent = Intent(app, ForegroundTaskService::class.java)
        return Robolectric.buildService(ForegroundTaskService::class.java, intent).create().startCommand(0, 1).get()
    }

    @After
    fun tearDown() {
        AppState.state = null
        FirstTaskManager.clearSessionActive()
    }

    @Test
    fun startedAsTheMainScreenStartsIt_showsItsOngoingNotification() {
        val manager = notificationManager()
        val service = startService()

        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertEquals(6111, shadowOf(service).lastForegroundNotificationId)
        assertEquals(R.layout.notification_layout, notification.contentView.layoutId)
        assertEquals(1, shadowOf(manager).notificationChannels.size)
    }

    @Test
    fun eachNotificationButtonSendsTheServiceItsActionIntent() {
        notificationManager()
        val service = startService()
        val buttons = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))

        buttons.findViewById<View>(R.id.first_action)!!.performClick()
        val first = shadowOf(app).nextStartedService
        buttons.findViewById<View>(R.id.second_action)!!.performClick()
        val second = shadowOf(app).nextStartedService

        // each carries the action extra onStartCommand reads (key and values are hidden strings, "" here)
        for (sent in listOf(first, second)) {
            assertEquals(ForegroundTaskService::class.java.name, sent.component!!.className)
            assertNotNull(sent.getStringExtra(""))
        }
    }

    /** What a new process starts with: no activity started yet (earlier tests in this JVM left theirs started). */
    private fun freshProcess() {
        ForegroundActivityTracker::class.java.getDeclaredField("startedCount").apply { isAccessible = true }
            .setInt(ForegroundActivityTracker.getInstance(), 0)
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0)) {
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.setInt(owner, value)
        }
        for (name in listOf("pauseSent", "stopSent")) {
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.setBoolean(owner, true)
        }
        processLifecycle
    }

    // What the manifest's androidx-startup provider runs at process start: the process lifecycle follows this
    // application's activities. (The provider itself starts each component once per JVM, for the first test's application.)
    private val processLifecycle by lazy {
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        ProcessLifecycleInitializer().create(app)
    }

    /** Opens a page and leaves it, as pressing Home does; returns the alert that is up after [waitMs]. */
    private fun leaveTheAppAndWait(manager: NotificationManager, waitMs: Long) =
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop().let {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs))
            shadowOf(manager).getNotification(1)
        }

    @Test
    fun goingToTheBackgroundDuringTheFirstTaskRaisesTheAlertThreeSecondsLater() {
        val manager = notificationManager()
        freshProcess()
        // the app variant, which a config would set; the variants' names are hidden and read ""
        AppState.state = ""
        FirstTaskManager.markSessionActive()

        assertNull(leaveTheAppAndWait(manager, 2900))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val alert = shadowOf(manager).getNotification(1)
        assertNotNull(alert)
        // the variant read "" is the first one: the plain layout
        assertEquals(R.layout.notification_plain, alert.contentView.layoutId)
    }

    @Test
    fun noAlertWithoutAFirstTaskSessionOrForAVariantThatHasNone() {
        val manager = notificationManager()
        freshProcess()
        AppState.state = ""
        assertNull(leaveTheAppAndWait(manager, 4000))

        freshProcess()
        AppState.state = null
        FirstTaskManager.markSessionActive()
        assertNull(leaveTheAppAndWait(manager, 4000))
    }
}
