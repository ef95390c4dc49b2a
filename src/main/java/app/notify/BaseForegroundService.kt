/*
 * Supplies shared notification setup for foreground services. Subclasses override channelId,
 * channelName and notificationId, then call createNotificationBuilder for an ongoing max-priority
 * notification. On API 26 and later they also call createNotificationChannel, which registers a
 * high-importance channel under the same id. Both builders turn off sound and set a one-entry zero
 * vibration pattern.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import app.util2.StringTable.StringDecoder

open class BaseForegroundService : LifecycleService() {

    open val channelId: String
        get() = StringDecoder.decode("", "")

    open val channelName: String
        get() = StringDecoder.decode("", "")

    /**
     * Id under which a subclass posts its foreground notification; subclasses may override it.
     */
    open val notificationId: Int
        get() = 6111

    fun createNotificationBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, channelId).apply {
            priority = NotificationCompat.PRIORITY_MAX
            setOngoing(true)

            setGroupSummary(false)
            setAutoCancel(false)
            setVibrate(longArrayOf(0))
            setSound(null)
        }
    }

   /**
    * The channel API exists only on API 26 (O) and later, so callers must check the SDK level
    * before calling this, as ForegroundTaskService does.
    */
   @RequiresApi(Build.VERSION_CODES.O)
   fun createNotificationChannel(): NotificationChannel {
        return NotificationChannel(
            channelId, channelName, NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = ""
            vibrationPattern = longArrayOf(0)
            setSound(null, null)
            enableVibration(true)
        }
    }
}
