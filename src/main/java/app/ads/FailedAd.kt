/*
 * Placeholder ad that carries an ApiError; its load, show2 and destroy do nothing, and it reports
 * type 5, matching TYPE_5.
 */
package app.ads

import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import app.errors.ApiError
import app.util2.StringTable

class FailedAd(
    val adError: ApiError,
) : AdInstance {
    override fun load() {
    }

    override val adType: Int get() = 5

    override fun show2(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
    }

    override fun destroy() {
    }

    /**
     * Read once at construction from elapsedRealtime, the monotonic clock since boot;
     * loadTimeMillis returns this same value.
     */
    override val loadTime: Long = SystemClock.elapsedRealtime()

    val loadTimeMillis: Long get() = loadTime

    /**
     * Joins errorCode and errorMessage with separators from StringTable.
     */
    override fun toString(): String =
        StringTable.decrypt("", "") + adError.errorCode +
            StringTable.decrypt("", "") + adError.errorMessage
}
