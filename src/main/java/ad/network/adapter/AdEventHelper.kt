package ad.network.adapter

import android.app.Activity
import android.view.ViewGroup
import logging.AppLogger

/**
 * Logs an ad show: the screen and the container the ad is drawn in.
 */
object AdEventHelper {

    @JvmStatic
    fun trackShow(tag: String, event: String, activity: Activity, key: String, value: String, container: ViewGroup) {
        AppLogger.withTag(tag).log(event + activity.javaClass.simpleName + key + value + container.javaClass.simpleName)
    }
}
