/*
 * Contract for reward amounts; RewardService obtains it as ConfigRewardRules.
 */
package app.taskreward

interface RewardRules
{
    fun getScale(): Float
    fun getSpecialReward(taskActive: Boolean): Int
    fun computeReward(completeTaskNum: Int): Int
    fun getStep(): Int
    fun getCap(): Int
}
