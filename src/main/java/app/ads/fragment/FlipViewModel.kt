/*
 * Keeps a daily counter and a flipped flag as state flows, loading each from PreferenceStore on
 * construction and writing it back on every change.
 */
package app.ads.fragment

import android.app.Application
import app.prefs.PreferenceStore
import app.adapters.StringResourceViewModel
import app.json.TimeSync
import app.util2.StringDecoder
import app.util.TimeUtils
import kotlinx.coroutines.flow.MutableStateFlow

class FlipViewModel(application: Application) : StringResourceViewModel(application) {

    private val maxCount = 5

    private val keyPrefix = StringDecoder.decode("", "")
    private val flippedKey = StringDecoder.decode("", "")

    /**
     * When the current server day has no stored value, this starts at thirty (maxCount times six).
     */
    val countFlow = MutableStateFlow(
        PreferenceStore.getInstance().getInt(
            keyPrefix + TimeUtils.truncateToDay(TimeSync.getServerTime()), maxCount * 6
        )
    )

    /**
     * Defaults to true when nothing has been saved yet.
     */
    val flippedFlow = MutableStateFlow(
        PreferenceStore.getInstance().getBoolean(flippedKey, true)
    )

    fun decrementCount() {
        countFlow.value = countFlow.value - 1
        // The day key is rebuilt here, so after the server day rolls over the decremented value is
        // stored under the new day.
        PreferenceStore.getInstance().putInt(keyPrefix + TimeUtils.truncateToDay(TimeSync.getServerTime()), countFlow.value)
    }

    fun setFlipped(state: Boolean) {
        flippedFlow.value = state
        PreferenceStore.getInstance().putBoolean(flippedKey, state)
    }
}
