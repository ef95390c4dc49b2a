package tracking

import analytics.events.EventTracker
import app.util.AppContextHolder

/** Reports a screen event named by its id resource (e.g. the novice-award dialog was dismissed). */
class Events private constructor() {

    fun track(eventId: Int) {
        EventTracker.logEvent(AppContextHolder.context!!.resources.getResourceEntryName(eventId))
    }

    companion object {
        val instance by lazy { Events() }
    }
}
