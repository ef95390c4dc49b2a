/*
 * Reads and updates reward progress. Coins live in WalletManager.balanceFlow, while the
 * completed-task count and a setup flag come from PreferenceStore. getLevel maps the task count
 * onto levels 1 to 16, and hasReachedGoal compares the balance with 50000. getRewardForTasks
 * passes the count to DefaultRewardRules.
 */
package app.pool

import app.prefs.PreferenceStore
import app.taskreward.DefaultRewardRules
import app.util2.StringTable.StringDecoder
import NorsaLin.WalletManager

object LevelManager {

    private val PREF_NAME: String = StringDecoder.decode("", "")
    private val KEY_FLAG: String = StringDecoder.decode("", "")
    private val PREF_KEY_SETUP: String = StringDecoder.decode("", "")
    var shareText: String = StringDecoder.decode("", "")
    var shareTitle: String = StringDecoder.decode("", "")

/**
 * Reads the current flow value, adds addMoney narrowed with toInt, and writes the sum back as the
 * new balance.
 */
fun addCoins(addMoney: Long){
    val current = WalletManager.balanceFlow.value
    WalletManager.balanceFlow.value = current + addMoney.toInt()
}

    fun hasReachedGoal(): Boolean {
        // The check is inclusive, so a balance of exactly 50000 already counts as reached.
        return getCoins() >= 50000L
    }

   fun getTaskCount(): Int {
        return PreferenceStore.getInstance().getInt(StringDecoder.decode("", ""), 0)
    }

    // Maps the number of completed tasks to a level from 1 to 16.
    fun getLevel(): Int {
        val completeTaskNum = getTaskCount()
        // Branches are checked top to bottom. For example, 7 tasks fall in 6..10 and give level 4.
        // A negative count matches no range and gets 1 from else.
        return when {
            completeTaskNum == 0 -> 1
            completeTaskNum in 1..2 -> 2
            completeTaskNum in 3..5 -> 3
            completeTaskNum in 6..10 -> 4
            completeTaskNum in 11..20 -> 5
            completeTaskNum in 21..50 -> 6
            completeTaskNum in 51..100 -> 7
            completeTaskNum in 101..200 -> 8
            completeTaskNum in 201..320 -> 9
            completeTaskNum in 321..470 -> 10
            completeTaskNum in 471..600 -> 11
            completeTaskNum in 601..800 -> 12
            completeTaskNum in 801..1200 -> 13
            completeTaskNum in 1201..1800 -> 14
            completeTaskNum in 1800..3000 -> 15
            completeTaskNum > 3000 -> 16
            else -> 1
        }
    }

    fun getCoins(): Long {
        // Multiplying by 1L makes the balance come back as a Long.
        return WalletManager.balanceFlow.value.times(1L)
    }

    fun isFlagSet(): Boolean {
        // Defaults to true when the key was never written, so the flag reads as set until
        // clearFlag stores false.
        return PreferenceStore.getInstance().getBoolean(PREF_KEY_SETUP, true)
    }

    fun clearFlag() {
        PreferenceStore.getInstance().putBoolean(PREF_KEY_SETUP, false)
    }
    fun getRewardForTasks(completeTaskNum: Int): Int {
        return DefaultRewardRules.computeReward(completeTaskNum)
    }
}
