/*
 * Keeps daily usage counters in the preference store: one total for the day, plus counts per slot,
 * per platform, and per platform and slot together. Each key is built from the start of the
 * current day, joined with a decoded suffix or format string. A new day therefore reads new keys
 * that start at zero. Each increment reads the current value through its matching getter and
 * writes back that value plus one, so each getter and its increment must build the same key.
 */
package app.ads.stubTwo

import app.prefs.PreferenceStore
import app.util2.StringTable.StringDecoder

/** Daily counters per slot and per platform, kept in the preference store */
object SlotCounter {
    val SLOT_SUFFIX = StringDecoder.decode("", "")
    val PLATFORM_SUFFIX = StringDecoder.decode("", "")
    val PLATFORM_SLOT_FORMAT = StringDecoder.decode("", "")
    val PLATFORM_FORMAT = StringDecoder.decode("", "")

    /**
     * Returns 0 when nothing has been stored yet under today's key.
     */
    fun getDailyCount(): Int {
        val today = DisplayUtils.startOfDay(System.currentTimeMillis())
        val key = today.toString() + PLATFORM_SUFFIX
        return PreferenceStore.getInstance().getInt(key, 0)
    }

    fun getPlatformCount(platformId: Int): Int {
        val today = DisplayUtils.startOfDay(System.currentTimeMillis())
        // The platform id and the day fill the decoded format in that order, and
        // incrementPlatformCount must pass them in the same order.
        val key = String.format(PLATFORM_FORMAT, platformId, today)
        return PreferenceStore.getInstance().getInt(key, 0)
    }

    fun getPlatformSlotCount(platformId: Int, slotId: String): Int {
        val today = DisplayUtils.startOfDay(System.currentTimeMillis())
        val key = String.format(PLATFORM_SLOT_FORMAT, platformId, today, slotId)
        return PreferenceStore.getInstance().getInt(key, 0)
    }

    fun getSlotCount(slot: Int): Int {
        val today = DisplayUtils.startOfDay(System.currentTimeMillis())
        // The slot number is appended as text after the suffix, so slot 3 gives today's value,
        // then the suffix, then "3".
        val key = today.toString() + SLOT_SUFFIX + slot
        return PreferenceStore.getInstance().getInt(key, 0)
    }

    fun incrementDailyCount() {
        val count = getDailyCount()
        val today = DisplayUtils.startOfDay(System.currentTimeMillis())
        val key = today.toString() + PLATFORM_SUFFIX
        PreferenceStore.getInstance().putInt(key, count + 1)
    }

    fun incrementPlatformCount(platformId: Int) {
        val count = getPlatformCount(platformId)
        val today = DisplayUtils.startOfDay(System.currentTimeMillis())
        val key = String.format(PLATFORM_FORMAT, platformId, today)
        PreferenceStore.getInstance().putInt(key, count + 1)
    }

    fun incrementPlatformSlotCount(platformId: Int, slotId: String) {
        // The slot id fills the third position in the format, after the platform id and the day,
        // which matches getPlatformSlotCount.
        val count = getPlatformSlotCount(platformId, slotId)
        val today = DisplayUtils.startOfDay(System.currentTimeMillis())
        val key = String.format(PLATFORM_SLOT_FORMAT, platformId, today, slotId)
        PreferenceStore.getInstance().putInt(key, count + 1)
    }

    fun incrementSlotCount(slot: Int) {
        val count = getSlotCount(slot)
        val today = DisplayUtils.startOfDay(System.currentTimeMillis())
        val key = today.toString() + SLOT_SUFFIX + slot
        PreferenceStore.getInstance().putInt(key, count + 1)
    }
}
