/*
 * Tracks today's play count, the remaining and extra quotas, and the claim status of four reward
 * levels, exposing each as a MutableStateFlow backed by PreferenceStore. Day-scoped values are
 * stored under a key followed by the server-time day, so a new day reads the defaults again.
 * incrementPlays and awardLevel write storage first and then rebuild levelsFlow through
 * levelStatus, which combines countFlow with the stored claim flag. The enabled flag uses one key
 * that does not change by day.
 */
package app.rewards

import android.app.Application
import app.adapters.StringResourceViewModel
import app.json.TimeSync
import app.util.TimeUtils
import app.util2.StringTable
import app.prefs.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow

class RewardViewModel(app: Application) : StringResourceViewModel(app) {

    /**
     * Value that resetRemainder restores; it is separate from the default of 30 that a new day
     * starts with.
     */
    private val resetValue = 5

    private val playCountKey = StringTable.StringDecoder.decode("", "")
    private val awardKeyPrefix = StringTable.StringDecoder.decode("", "")
    private val remainderKey = StringTable.StringDecoder.decode("", "")
    private val extraKey = StringTable.StringDecoder.decode("", "")
    private val enabledKey = StringTable.StringDecoder.decode("", "")

    /**
     * Starts from today's stored count, read under the key plus the server-time day, so it reads 0
     * once the day changes.
     */
    val countFlow = MutableStateFlow(
        PreferenceStore.getInstance().getInt(playCountKey+"${TimeUtils.truncateToDay(TimeSync.getServerTime())}", 0)

    )

    val remainderFlow = MutableStateFlow(
        PreferenceStore.getInstance().getInt(remainderKey+"${TimeUtils.truncateToDay(TimeSync.getServerTime())}", 30)
    )
    val extraFlow = MutableStateFlow(
        PreferenceStore.getInstance().getInt(extraKey+"${TimeUtils.truncateToDay(TimeSync.getServerTime())}", 5)
    )
    val enabledFlow = MutableStateFlow(
        PreferenceStore.getInstance().getBoolean(enabledKey,true)
    )
    /**
     * Must stay declared after countFlow and the key fields, because levelStatus reads them while
     * this initializer runs during construction.
     */
    val levelsFlow = MutableStateFlow<List<LevelItem>>(
        listOf(
            LevelItem(levelStatus(1), 1),
            LevelItem(levelStatus(2), 2),
            LevelItem(levelStatus(3), 3),
            LevelItem(levelStatus(4), 4)

        )
    )

    fun resetRemainder() {
        remainderFlow.value = resetValue
        PreferenceStore.getInstance().putInt(remainderKey+"${TimeUtils.truncateToDay(TimeSync.getServerTime())}", remainderFlow.value)
        // Each reset spends one extra, so from the default of 5 the first reset leaves 4.
        extraFlow.value = extraFlow.value - 1
        PreferenceStore.getInstance().putInt(extraKey+"${TimeUtils.truncateToDay(TimeSync.getServerTime())}", extraFlow.value)
    }

    fun setEnabled(value: Boolean) {
        enabledFlow.value = value
        PreferenceStore.getInstance().putBoolean(enabledKey, value)
    }

    fun awardLevel(needTimes: Int) {
        PreferenceStore.getInstance().putBoolean(awardKeyPrefix+"${TimeUtils.truncateToDay(TimeSync.getServerTime())}_"+ needTimes, true)
        // Assigning a freshly built list makes levelsFlow emit the changed status of the level
        // just claimed.
        levelsFlow.value = listOf(
            LevelItem(levelStatus(1), 1),
            LevelItem(levelStatus(2), 2),
            LevelItem(levelStatus(3), 3),
            LevelItem(levelStatus(4), 4)
        )
    }

    fun demoLevels() {
        listOf(
            2, 8, 7
        )
    }

    fun incrementPlays() {
        // The count is updated before levelsFlow is rebuilt below, because levelStatus reads
        // countFlow.value.
        countFlow.value = countFlow.value + 1
        PreferenceStore.getInstance().putInt(playCountKey+"${TimeUtils.truncateToDay(TimeSync.getServerTime())}", countFlow.value)
        remainderFlow.value = remainderFlow.value - 1
        PreferenceStore.getInstance().putInt(remainderKey+"${TimeUtils.truncateToDay(TimeSync.getServerTime())}", remainderFlow.value)
        levelsFlow.value = listOf(
            LevelItem(levelStatus(1), 1),
            LevelItem(levelStatus(2), 2),
            LevelItem(levelStatus(3), 3),
            LevelItem(levelStatus(4), 4)
        )
    }

    /** Locked if today's count is below [needTimes], ready once reached, one higher again once claimed today. */
    fun levelStatus(needTimes: Int): Int {
        // Example: with a count of 3 and needTimes 2 this gives READY (1), and today's stored
        // claim flag then raises it to CLAIMED (2).
        var status = if (countFlow.value >= needTimes) RewardState.STATE_READY else RewardState.STATE_LOCKED
        if (PreferenceStore.getInstance().getBoolean(
            awardKeyPrefix +
            TimeUtils.truncateToDay(TimeSync.getServerTime()) + "_" +
            needTimes, false)) status++
        return status
    }

}
