/*
 * Tracks activity lifecycle events to detect when the main process moves to the background.
 * Activities are held in a set from creation until destruction, and currentActivity follows the
 * latest created or resumed one. The started count goes up on each start and down on each stop;
 * when it reaches zero, a broadcast is sent and a coroutine may show a notification three seconds
 * later. A companion flag can skip one such transition.
 */
package app.adapters

import app.util.AppContextHolder
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import app.reward.dialog.AlertNotifier
import app.reward.dialog.FirstTaskManager
import app.state.BackgroundAlertState
import app.util2.StringTable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForegroundActivityTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Built on the first getInstance call; SYNCHRONIZED ensures concurrent first calls get the
         * same tracker.
         */
        private val lazyInstance =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ForegroundActivityTracker() }
        @JvmStatic
        fun getInstance(): ForegroundActivityTracker = lazyInstance.value
        /**
         * When false, the next background transition sends nothing and resets this to true, so
         * only that one transition is skipped.
         */
        var shouldNotifyBackground = true
    }

    val activities: MutableSet<Activity> = HashSet()
    private var startedCount = 0
    /**
     * Counts only BaseHintActivity screens whose status bar was not hidden, checked at start and
     * again at stop.
     */
    var visibleCount = 0
        private set
    var currentActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLogger.withTag(StringTable.decode("", "")).log(StringTable.decode("", "") + activity)
        currentActivity = activity
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        AppLogger.withTag(StringTable.decode("", "")).log(StringTable.decode("", "") + activity)
        startedCount++
        if (activity is BaseHintActivity && !activity.isStatusBarHidden) {
            visibleCount++
        }
    }

    override fun onActivityResumed(activity: Activity) {
        AppLogger.withTag(StringTable.decode("", "")).log(StringTable.decode("", "") + activity)
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        AppLogger.withTag(StringTable.decode("", "")).log(StringTable.decode("", "") + activity)
    }

    override fun onActivityStopped(activity: Activity) {
        AppLogger.withTag(StringTable.decode("", "")).log(StringTable.decode("", "") + activity)

        // Guards keep both counters from going negative. For example, two started activities give
        // startedCount 2; stopping one leaves 1 and nothing fires, and stopping the second reaches
        // 0.
        if (startedCount > 0) {
            startedCount--
            if (activity is BaseHintActivity && !activity.isStatusBarHidden) {
                if (visibleCount > 0) visibleCount--
            }
        }
        // A stopping activity with a hidden status bar never triggers the background path, even
        // when it was the last one started.
        if (activity is BaseHintActivity && activity.isStatusBarHidden) return
        // Last started activity of the main process stopped: the app went to the background
        if (startedCount == 0 && app.util.AppUtils.processName() == activity.packageName) {
            val prefix = activity.packageName
            if (shouldNotifyBackground) {
                val broadcastIntent = Intent(prefix + StringTable.decode("", ""))
                activity.sendBroadcast(broadcastIntent)
                // Runs in the process lifecycle scope so the delayed check outlives this activity.
                // The conditions are re-checked after 3000 ms, so a quick return to the foreground
                // shows nothing.
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    delay(3000)
                    if (!BackgroundAlertState.suppressed && ApplicationLifecycleObserver.isInBackground() && FirstTaskManager.isSessionActive()) {
                        val context = AppContextHolder.context!!
                        AlertNotifier.showNotification(context)
                    }
                }
            } else {
                shouldNotifyBackground = true
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLogger.withTag(StringTable.decode("", "")).log(StringTable.decode("", "") + activity)
        activities.remove(activity)
    }
}
