package checkin

import android.app.Activity
import app.checkin.CheckInActivity

/** Opens the check-in page from the main screen. */
object CheckInLauncher {
    fun launch(activity: Activity) {
        CheckInActivity.start(activity)
    }
}
