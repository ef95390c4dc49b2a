/*
 * Posts a short, vibrating custom-layout notification, but only when the variant reported by
 * AdHelper matches one of a set of decoded names. showNotification records tracking events and
 * picks a RemoteViews layout by variant, and for some variants by PlaybackSettings style. It then
 * adds a click PendingIntent, makes sure the channel exists on Android O and later, posts the
 * notification, and vibrates the device itself. updateProgressText fills the label of the two
 * progress layouts from the reward counters in AppConfigManager.
 */
package app.reward.dialog

import app.adapters.AdHelper
import app.adapters.AppConfigManager
import app.adapters.ResourceIds
import analytics.events.EventTracker
import app.reward.dialog.PlaybackSettings
import app.util2.StringDecoder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

object AlertNotifier {

    @JvmField
    val CHANNEL_ID: String = StringDecoder.decode("", "")
    @JvmField
    val CHANNEL_NAME: String = StringDecoder.decode("", "")
    /**
     * With one fixed ID, each new call replaces any notification still shown from an earlier call.
     */
    const val NOTIFICATION_ID = 1

    fun showNotification(context: Context) {
        // Everything below runs only when the variant equals one of five decoded names; otherwise
        // the call does nothing.
        if (AdHelper.getVariant() == StringDecoder.decode("", "") ||
            AdHelper.getVariant() == StringDecoder.decode("", "") ||
            AdHelper.getVariant() == StringDecoder.decode("", "") ||
            AdHelper.getVariant() == StringDecoder.decode("", "") ||
            AdHelper.getVariant() == StringDecoder.decode("", "")) {

            val eventTracker = EventTracker
            eventTracker.trackEvent(StringDecoder.decode("", ""))

            val notificationManager = context.getSystemService(StringDecoder.decode("", "")) as NotificationManager
            // One of two events is recorded depending on whether notifications are enabled, and
            // posting goes ahead either way.
            if (notificationManager.areNotificationsEnabled()) {
                eventTracker.trackEvent(StringDecoder.decode("", ""))
            } else {
                eventTracker.trackEvent(StringDecoder.decode("", ""))
            }
            val packageName = context.packageName

            // The layout depends on the app variant; some variants pick it by the playback style
            val remoteViews = when (AdHelper.getVariant()) {
                StringDecoder.decode("", "") -> RemoteViews(packageName, ResourceIds.AdLayoutIds.notificationPlain)

                StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                    // A style outside 1 to 3 leaves remoteViews null, so no click handler is set
                    // and the builder gets no custom content.
                    when (PlaybackSettings.getStyle()) {
                        1 -> RemoteViews(packageName, ResourceIds.AdLayoutIds.notificationStyle1)
                        2 -> RemoteViews(packageName, ResourceIds.AdLayoutIds.notificationStyle2)
                        3 -> RemoteViews(packageName, ResourceIds.AdLayoutIds.notificationStyle3)
                        else -> null
                    }
                }

                StringDecoder.decode("", "") -> {
                    val remoteViews = RemoteViews(packageName, ResourceIds.AdLayoutIds.notificationProgressSecond)
                    updateProgressText(remoteViews)

                    remoteViews
                }

                StringDecoder.decode("", "") -> {
                    val remoteViews = RemoteViews(packageName, ResourceIds.AdLayoutIds.notificationProgressFirst)
                    updateProgressText(remoteViews)
                    remoteViews
                }

                else -> null
            }

            val intent = Intent(context.packageName + StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // From Android S a PendingIntent needs an explicit mutability flag, so only
            // FLAG_IMMUTABLE is passed there; older versions use FLAG_UPDATE_CURRENT.
            val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The request code is the uptime truncated to Int, so intents created at different
            // moments usually stay separate PendingIntents instead of being merged.
            remoteViews?.setOnClickPendingIntent(ResourceIds.AdViewIds.notificationRoot, PendingIntent.getActivity(
                context,
                SystemClock.elapsedRealtime().toInt(),
                intent,
                pendingIntentFlags
            ))

            // From Android O a notification is shown only on an existing channel. Creating one
            // again with the same ID keeps the existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(0, 500, 500, 500)
                notificationManager.createNotificationChannel(channel)
            }

            // The pattern 0, 500, 500, 500 means no delay, 500 ms on, 500 ms off, 500 ms on.
            // setTimeoutAfter(5000) removes the notification after five seconds.
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(ResourceIds.DrawableIds.notificationIcon)
                .setContent(remoteViews)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(0, 500, 500, 500))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setTimeoutAfter(5000)
                .setAutoCancel(true)

            (context.getSystemService(StringDecoder.decode("", "")) as NotificationManager).notify(NOTIFICATION_ID, builder.build())
            // The same pattern is played directly, and repeat index -1 plays it once.
            val vibrator = context.getSystemService(StringDecoder.decode("", "")) as android.os.Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect = android.os.VibrationEffect.createWaveform(longArrayOf(0, 500, 500, 500), -1)
                vibrator.vibrate(vibrationEffect)
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(longArrayOf(0, 500, 500, 500), -1)
            }
        }
    }

    /**
     * The shared config is read at call time, so the text shows the counters as they are when the
     * layout is built and is not refreshed later.
     */
    fun updateProgressText(notificationLayout: RemoteViews) {
        val config = AppConfigManager
        // Converting count to Float avoids integer division: count 3 and scale 10 give 0.3, shown
        // as "0.3", a ratio rather than a percentage. A scale of 0 gives Infinity, or NaN when
        // count is also 0.
        val progress = config.rewardSystem.count.toFloat() / config.rewardSystem.scale
        val progressPercentage = progress.toString()
        notificationLayout.setTextViewText(ResourceIds.AdViewIds.progressText, progressPercentage)
    }
}
