package app.util2

import android.app.Activity
import app.adapters.ForegroundActivityTracker
import app.ads.stubTwo.ActivityProvider

/** Gives the ad SDK the activity in front, as the tracker sees it. */
class DefaultActivityGetter : ActivityProvider {
    override val currentActivity: Activity?
        get() = ForegroundActivityTracker.getInstance().currentActivity
}
