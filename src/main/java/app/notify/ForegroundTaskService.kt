/*
 * Runs a foreground service whose custom notification has two tappable actions. Each action is a
 * PendingIntent that restarts this same service with a string extra. onCreate registers the
 * channel, builds the RemoteViews notification, calls startForeground and logs the start.
 * onStartCommand matches the extra against two decoded values: one branch opens settings and
 * broadcasts, and the other removes the notification. Any other extra falls through to the default
 * result.
 */
package app.notify

import analytics.events.EventTracker
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import app.adapters.ResourceIds
import app.json.TimeSync
import app.launch.AutoStartHelper
import app.util2.StringTable.StringDecoder

class ForegroundTaskService : BaseForegroundService() {

    override fun onCreate() {
        super.onCreate()
        val notificationManager = getSystemService(StringDecoder.decode("", "")) as NotificationManager
        val mBuilder = createNotificationBuilder()

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notificationManager.createNotificationChannel(createNotificationChannel())
        }

        mBuilder.setSmallIcon(ResourceIds.DrawableIds.smallIcon)
        val contentView = RemoteViews(packageName, ResourceIds.AdLayoutIds.notificationLayout)

        val intent1 = Intent(this, ForegroundTaskService::class.java)
        intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        // From API 31 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there; older versions use FLAG_UPDATE_CURRENT, which refreshes the extras of a matching
        // intent.
        val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val intent2 = Intent(this, ForegroundTaskService::class.java)
        intent2.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The request code is elapsedRealtime truncated to Int, so each onCreate gets a fresh
        // code. intent1 backs firstAction and intent2 backs secondAction.
        val piNext = PendingIntent.getService(this, SystemClock.elapsedRealtime().toInt(), intent1, flags)
        contentView.setOnClickPendingIntent(ResourceIds.AdViewIds.firstAction, piNext)

        // Distinct request code so the two actions do not share one PendingIntent
        val piExit = PendingIntent.getService(this, SystemClock.elapsedRealtime().toInt() + 1, intent2, flags)
        contentView.setOnClickPendingIntent(ResourceIds.AdViewIds.secondAction, piExit)

        // Replaces the setAutoCancel(false) set by the base builder.
        mBuilder.setAutoCancel(true)
        mBuilder.setWhen(TimeSync.getServerTime())
        mBuilder.setContent(contentView)
        startForeground(notificationId, mBuilder.build())
        EventTracker.logServiceStarted(StringDecoder.decode("", ""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val dataString = intent?.getStringExtra(StringDecoder.decode("", ""))
        // The branches are compared in order against decoded strings; a null extra matches neither
        // branch, so only the super call runs.
        when (dataString) {
            StringDecoder.decode("", "") -> {
                EventTracker.logServiceStopped(StringDecoder.decode("", ""))
                ServiceInvoker.invokeServiceMethod(this)
                AutoStartHelper.openAutoStartSettings(this, StringDecoder.decode("", ""))
                val intent = Intent(StringDecoder.decode("", ""))
                sendBroadcast(intent)
            }
            StringDecoder.decode("", "") -> {
                // STOP_FOREGROUND_REMOVE exists only from API 24 (N); older versions use the
                // boolean overload, where true also removes the notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    stopForeground(STOP_FOREGROUND_REMOVE)
                } else {
                    stopForeground(true)
                }
                EventTracker.logServiceStopped(StringDecoder.decode("", ""))
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
