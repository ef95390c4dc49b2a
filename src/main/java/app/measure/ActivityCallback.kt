package app.measure

import android.app.Activity

/** Closes a measuring screen once the user leaves its result (the name MeasureResultActivity calls). */
object ActivityCallback {
    fun close(activity: Activity) {
        activity.finish()
    }
}
