package app.notify

import android.app.NotificationManager
import android.content.Intent
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** The foreground service the main screen starts once notifications are allowed. */
@RunWith(RobolectricTestRunner::class)
class ForegroundTaskServiceTest {

    @Test
    fun startedAsTheMainScreenStartsIt_showsItsOngoingNotification() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)
        // The service asks for the notification service by its hidden name, which the decoder
        // stand-in gives back as ""; register the manager under that name.
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("", manager)

        val intent = Intent(app, ForegroundTaskService::class.java)
        val service = Robolectric.buildService(ForegroundTaskService::class.java, intent).create().startCommand(0, 1).get()

        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertEquals(6111, shadowOf(service).lastForegroundNotificationId)
        assertEquals(R.layout.notification_layout, notification.contentView.layoutId)
        assertEquals(1, shadowOf(manager).notificationChannels.size)
    }
}
