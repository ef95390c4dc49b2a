/*
 * Gives callers an optional current Activity, null when none is available.
 */
package app.ads.stubTwo

import android.app.Activity

interface ActivityProvider {
    val currentActivity: Activity?
}
