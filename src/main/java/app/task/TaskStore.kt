/*
 * Implements TaskManager by forwarding to a server manager, RewardService, and a local manager,
 * TaskReporter, each created lazily. It also keeps three counters and a timestamp in
 * PreferenceStore.
 */
package app.task

import FentaZa.AdEvent
import FentaZa.TaskReporter
import app.prefs.PreferenceStore
import app.taskreward.RewardService
import app.util2.StringTable.StringDecoder
import kotlin.LazyThreadSafetyMode

object TaskStore : TaskManager {

    /**
     * SYNCHRONIZED lazy means concurrent first readers of serverManager share one RewardService
     * instance.
     */
    private val serverManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardService() }

    private val localManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskReporter() }

    /**
     * Each preference key is decoded once, when the object initializes.
     */
    private val dailyCountKey = StringDecoder.decode("", "")

    private val weeklyCountKey = StringDecoder.decode("", "")

    private val zeroTimeKey = StringDecoder.decode("", "")

    private val bonusCountKey = StringDecoder.decode("", "")

    override fun getPriority() = 1.0f

    /**
     * Only the server manager decides readiness; the local manager is not consulted.
     */
    override fun isReady() = serverManager.isReady()

    /**
     * Activation goes only to the server manager.
     */
    override fun setActive(active: Boolean, serverTaskParams: AdEvent?) {
        serverManager.setActive(active, serverTaskParams)
        // Only makes sure the local manager has been created
        localManager
    }

    override fun submitTask(taskPosition: String, serverTaskParams: AdEvent?) {
        // The server manager receives the task first, so an exception thrown here stops the local
        // manager from receiving it.
        serverManager.submitTask(taskPosition, serverTaskParams)
        localManager.submitTask(taskPosition, serverTaskParams)
    }

    /**
     * This reads 0 until incrementDailyCount has stored a value.
     */
    val dailyCount: Int
        get() = PreferenceStore.getInstance().getInt(dailyCountKey, 0)

    val zeroTime: Long
        get() = PreferenceStore.getInstance().getLong(zeroTimeKey, 0L)

    @get:JvmName("getLocalTaskManager1")
    val localTaskManager: TaskManager
        get() = localManager

    val serverTaskManager: TaskManager
        get() = serverManager

    val weeklyCount: Int
        get() = PreferenceStore.getInstance().getInt(weeklyCountKey, 0)

    val bonusCount: Int
        get() = PreferenceStore.getInstance().getInt(bonusCountKey, 0)

    val serverManager: RewardService
        get() = serverManagerLazy.value

    val localManager: TaskReporter
        get() = localManagerLazy.value

    /**
     * Reads the stored count, using 0 if it is absent, and writes back one more, so a stored 4
     * becomes 5.
     */
    fun incrementDailyCount() {
        val store = PreferenceStore.getInstance()
        val key = dailyCountKey
        val count = store.getInt(key, 0) + 1
        PreferenceStore.getInstance().putInt(key, count)
    }

    fun incrementWeeklyCount() {
        val store = PreferenceStore.getInstance()
        val key = weeklyCountKey
        val count = store.getInt(key, 0) + 1
        PreferenceStore.getInstance().putInt(key, count)
    }

    fun incrementBonusCount() {
        val store = PreferenceStore.getInstance()
        val key = bonusCountKey
        val count = store.getInt(key, 0) + 1
        PreferenceStore.getInstance().putInt(key, count)
    }

    /**
     * The value is stored as given, and zeroTime reads it back, giving 0 if it was never set.
     */
    fun setZeroTime(zeroTime: Long) {
        PreferenceStore.getInstance().putLong(zeroTimeKey, zeroTime)
    }

}
