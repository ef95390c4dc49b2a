/*
 * Keeps novice reward state in PreferenceStore: the chosen day, a day-truncated start time and a
 * claimed flag. The first accepted set of noviceAwardDay fixes both day and start time, and later
 * sets only reload the stored day. The getter caches the day in memory and throws until a day is
 * stored.
 */
package app.velravik

import app.prefs.PreferenceStore
import app.entry.NoviceAwardSeedLoader
import app.util.AppContextHolder
import app.util.TimeUtils
import app.util2.StringDecoder
import java.util.concurrent.TimeUnit

/**
 * 新人奖励状态管理器
 *
 */
object NoviceAwardStore {
    private val prefsName = StringDecoder.decode("", "")
    private val keyDay = StringDecoder.decode("", "")
    private val keyStartTime = StringDecoder.decode("", "")

    private var cachedDay: Int? = null
    private val awardDaysLazy = lazy { listOf(3, 7, 14) }

    val awardDays: List<Int> by awardDaysLazy

    /**
     * Runs on first access to the object and needs AppContextHolder.context set, otherwise the !!
     * throws.
     */
    init {
        NoviceAwardSeedLoader.initialize(AppContextHolder.context!!)
    }

    fun hasStartDay(): Boolean {
        return PreferenceStore.getInstance().contains(prefsName)
    }

    var noviceAwardDay: Int
        get() {
            cachedDay?.let { return it }
            if (!hasStartDay()) {
                throw RuntimeException(StringDecoder.decode("", ""))
            }
            cachedDay = PreferenceStore.getInstance().getInt(prefsName, 3)
            return cachedDay!!
        }
        set(value) {
            // Values other than 3, 7 or 14 throw; once a day is stored, the passed value is
            // ignored and the stored day is reloaded into the cache.
            if (value !in awardDays) {
                throw RuntimeException(StringDecoder.decode("", ""))
            }
            if (hasStartDay()) {
                cachedDay = PreferenceStore.getInstance().getInt(prefsName, 0)
            } else {
                cachedDay = value
                PreferenceStore.getInstance().putInt(prefsName, value)
                PreferenceStore.getInstance().putLong(
                    keyStartTime,
                    TimeUtils.truncateToDay(System.currentTimeMillis())
                )
            }
        }

    // Counts the start day itself as day 1
    fun getDaysSinceStart(): Int {
        val now = TimeUtils.truncateToDay(System.currentTimeMillis())
        val start = PreferenceStore.getInstance().getLong(keyStartTime, now)
        // Example: a start two days before today gives 2 whole days, returned as 3; with no stored
        // start, start equals now and the result is 1.
        return ((now - start) / TimeUnit.DAYS.toMillis(1)).toInt() + 1
    }

    fun isRewardClaimed(): Boolean {
        // The claimed flag sits under keyDay, a separate key from the one holding the reward day.
        return PreferenceStore.getInstance().getBoolean(keyDay, false)
    }

    fun markRewardClaimed() {
        PreferenceStore.getInstance().putBoolean(keyDay, true)
    }
}
