/*
 * Runs the end of the splash step inside a coroutine. It starts ad preloading, may open
 * MainActivity with a source extra, and finishes the splash activity in every case.
 */
package app.splash2

import android.content.Intent
import app.adapters.ForegroundActivityTracker
import app.manager.AdPreloader
import app.callback.AppState
import app.util2.StringDecoder
import kotlinx.coroutines.delay
import neo.android.ctscroge.tjb.main.MainActivity
import shortcuts.ShortcutHelper

class LaunchContinuation(
    private val activity: MainActivity2
) {

    suspend fun execute() {

        AdPreloader.getInstance().preload()

        if (!AppState.isReady()) {
            // This is one fixed 300 ms pause, not a polling loop, so execution continues even if
            // the state is still not ready.
            delay(300)
        }

        // For example, a tracker count of 2 with no shortcut extra skips the launch, and only
        // finish runs.
        val shouldLaunchMain =
            ForegroundActivityTracker.getInstance().visibleCount <= 1 ||
                    activity.intent.hasExtra(ShortcutHelper.EXTRA_TYPE)

        if (shouldLaunchMain) {
            val mainIntent = Intent(activity, MainActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), activity.getExtraSource())
            }
            activity.startActivity(mainIntent)
        }

        activity.finish()
    }
}
