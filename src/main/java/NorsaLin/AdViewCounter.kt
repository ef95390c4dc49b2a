/*
 * Keeps a count of ad views for the current day in PreferenceStore, under a key made of a fixed
 * prefix plus the server time truncated to the day. Once the server day changes, reads and writes
 * go to a new key, so the count starts again from 0.
 */
package NorsaLin

import app.prefs.PreferenceStore
import app.json.TimeSync
import app.util.TimeUtils
import app.util2.StringDecoder
import kotlin.math.max

object AdViewCounter {

    private val adViewCountKey = StringDecoder.decode("", "");

    /**
     * Each access rebuilds the key from the current server day, so a value written yesterday is
     * not seen today.
     */
    var adViewCount: Int
        get() = PreferenceStore.getInstance().getInt(adViewCountKey + TimeUtils.truncateToDay(TimeSync.getServerTime()), 0)
        set(adViewCount) {
            PreferenceStore.getInstance().putInt(adViewCountKey + TimeUtils.truncateToDay(TimeSync.getServerTime()), adViewCount)
        }


    fun incrementAdViewCount() {
        // Reads through the getter and writes back one more, using two separate store calls.
        PreferenceStore.getInstance().putInt(adViewCountKey + TimeUtils.truncateToDay(TimeSync.getServerTime()), adViewCount + 1)
    }

    fun consumeAdViewCount(consumeAdSize: Int) {
        // Clamped at zero, so a count of 3 consumed by 5 is stored as 0 and not as -2.
        PreferenceStore.getInstance().putInt(adViewCountKey + TimeUtils.truncateToDay(TimeSync.getServerTime()), max(adViewCount - consumeAdSize, 0))
    }
}
