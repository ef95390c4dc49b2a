/*
 * Credits rewards to WalletManager's balance and announces each one on the event bus, using
 * ConfigRewardRules for the amounts. submitTask counts completed tasks in PreferenceStore and
 * prices each task by the count read before the increment. setActive grants the special reward and
 * clears the stored flag that isReady reports; that flag defaults to true until it is cleared.
 */
package app.taskreward

import FentaZa.AdEvent
import eventbus.EventBus
import eventbus.EventBusProvider
import app.reward.dialog.FirstTaskManager
import app.prefs.PreferenceStore
import app.task.TaskManager
import app.util2.StringDecoder
import NorsaLin.WalletManager

class RewardService: TaskManager
{
    val rewardFlagKey = StringDecoder.decode("", "")
    val taskCountKey = StringDecoder.decode("", "")

    override fun getPriority(): Float
    {
        return getRewardRules().getScale()
    }

    fun getRewardRules(): RewardRules
    {
        return ConfigRewardRules
    }

    override fun isReady(): Boolean
    {
        return PreferenceStore.getInstance().getBoolean(rewardFlagKey, true)
    }

    override fun submitTask(taskPosition: String, serverTaskParams: AdEvent?)
    {
        // The count read before the increment is what gets priced, so the first submission is
        // priced as task 0.
        val completeTaskNum = PreferenceStore.getInstance().getInt(taskCountKey, 0)
        PreferenceStore.getInstance().putInt(taskCountKey, completeTaskNum + 1)
        val promotedReward = getRewardRules().computeReward(completeTaskNum)
        val balanceFlow = WalletManager.balanceFlow
        balanceFlow.value = balanceFlow.value + promotedReward

        val rewardInfo = TaskRewardInfo(taskPosition = taskPosition, promotedReward)
        EventBusProvider.get(EventBus::class.java).post(TaskRewardInfo::class.java.name, rewardInfo, 0L)
    }

    override fun setActive(taskActive: Boolean, serverTaskParams: AdEvent?)
    {
        val promotedReward = getRewardRules().getSpecialReward(taskActive)
        // Clearing the flag makes later isReady calls return false.
        PreferenceStore.getInstance().putBoolean(rewardFlagKey, false)
        FirstTaskManager.resetFirstTaskDone()
        val balanceFlow = WalletManager.balanceFlow
        balanceFlow.value = balanceFlow.value + promotedReward

        val rewardAmount: RewardAmount2 = RewardAmount2(promotedReward)
        EventBusProvider.get(EventBus::class.java).post(RewardAmount2::class.java.name, rewardAmount, 0L)
    }
}
