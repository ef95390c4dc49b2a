/*
 * Holds the reward settings that parseRewardConfig reads from JSON and configToJson writes back to
 * JSON.
 */
package app.adapters

data class RewardConfig(
    val noviceRewardShow: Int,        // 新手奖励展示
    val noviceRewardGet: Int,         // 新手领取奖励
    val noviceDoubleRewardShow: Int,  // 新手多倍奖励展示
    val noviceDoubleRewardGet: Int,   // 新手多倍奖励领取
    val rewardCeilingValue: Int,      // 奖励封顶值
    val hugeCashItems: List<Int>?,
    val tokenRate: Int
)
