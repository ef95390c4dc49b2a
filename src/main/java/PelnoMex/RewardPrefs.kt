/*
 * Keeps daily sign-in state in the preference store, with each date taken from server time
 * truncated to the day. One key holds the sign-in day count, another the last sign-in day, and a
 * per-day flag records whether that day's reward was taken. Each check reads the current server
 * day, so results change once the day rolls over.
 */
package PelnoMex

import app.json.TimeSync

import app.util.TimeUtils

import app.util2.StringDecoder

import app.prefs.PreferenceStore

object RewardPrefs {
    @JvmField
    val REWARD_KEY_PREFIX = StringDecoder.decode("", "")
    @JvmField
    val SIGN_DAYS_KEY = StringDecoder.decode("", "")
    @JvmField
    val LAST_SIGN_TIME_KEY = StringDecoder.decode("", "")

    /**
     * Records today as the last sign-in day, so isSignedToday returns true until the server day
     * changes.
     */
    fun clearDailyState() {
        val store = PreferenceStore.getInstance()
        store.putLong(LAST_SIGN_TIME_KEY, TimeUtils.truncateToDay(TimeSync.getServerTime()))
    }

    fun setSignDays(days: Int) {
        PreferenceStore.getInstance().putInt(SIGN_DAYS_KEY, days)
    }

    fun getSignDays(): Int {
        val store = PreferenceStore.getInstance()
        return store.getInt(SIGN_DAYS_KEY, 0)
    }

    fun isSignedToday(): Boolean {
        val store = PreferenceStore.getInstance()
        val lastSignTime = store.getLong(LAST_SIGN_TIME_KEY, 0L)
        // Zero means no sign-in time was ever stored.
        if (lastSignTime == 0L) return false
        return lastSignTime == TimeUtils.truncateToDay(TimeSync.getServerTime())
    }

    fun isRewardTaken(): Boolean {
        val store = PreferenceStore.getInstance()
        val day = TimeUtils.truncateToDay(TimeSync.getServerTime())
        // The key joins the prefix with the day value, so a flag from an earlier day never counts
        // for today.
        return store.getBoolean(REWARD_KEY_PREFIX + day, false)
    }

    fun markRewardTaken() {
        val store = PreferenceStore.getInstance()
        val day = TimeUtils.truncateToDay(TimeSync.getServerTime())
        store.putBoolean(REWARD_KEY_PREFIX + day, true)
    }
}
