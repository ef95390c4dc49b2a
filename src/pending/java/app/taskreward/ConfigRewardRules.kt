package app.taskreward

import app.adapters.AppConfigManager
import app.task.TaskStore

object ConfigRewardRules: RewardRules
{
    override fun getScale(): Float
    {
        val rewardConfig = AppConfigManager.getRewardSystem()
        return if (rewardConfig.strongAdRewardTaskThreshold.toFloat() == 0f) 100f else rewardConfig.strongAdRewardTaskThreshold.toFloat()
    }

    override fun getSpecialReward(taskActive: Boolean): Int
    {
        if (taskActive)
        {
            val isCBReuse = TaskStore.isReady()
            val rewardConfig = AppConfigManager.getRewardSystem()
            if (isCBReuse)
            {
                return if (rewardConfig.strongAdOtherVideoCount != 0) rewardConfig.strongAdOtherVideoCount else 1332
            }
            else
            {
                val specialReward = if (rewardConfig.strongAdOtherVideoCount != 0) rewardConfig.strongAdOtherVideoCount else 1332
                val baseReward = if (rewardConfig.repeatVideoCount != 0) rewardConfig.repeatVideoCount else 666

                return specialReward - baseReward
            }
        }
        val rewardConfig = AppConfigManager.getRewardSystem()
        return if (rewardConfig.repeatVideoCount != 0) rewardConfig.repeatVideoCount else 666
    }

    override fun computeReward(completeTaskNum: Int): Int
    {
        val max = getCap()
        val rewardConfig = AppConfigManager.getRewardSystem()

        val specialReward = if (rewardConfig.strongAdOtherVideoCount != 0) rewardConfig.strongAdOtherVideoCount else 1332
        var reward = max - specialReward

        // Multiplier in thousandths of the remaining amount, shrinking as more tasks are completed
        if (completeTaskNum < 3) reward *= 133
        else if (completeTaskNum < 6) reward *= 73
        else if (completeTaskNum < 10) reward *= 28
        else if (completeTaskNum < 14) reward *= 13
        else if (completeTaskNum < 18) reward *= 5
        else if (completeTaskNum >= 22) return 1

        return (reward / 1000f).toInt()
    }

    override fun getStep(): Int
    {
        return (1..10).random()
    }

    override fun getCap(): Int
    {
        val rewardConfig = AppConfigManager.getRewardSystem()
        return if (rewardConfig.strongAdRewardTaskCoins != 0) rewardConfig.strongAdRewardTaskCoins else 5 * 1000
    }
}
