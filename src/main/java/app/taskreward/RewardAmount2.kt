/*
 * Event payload holding the amount that RewardService credits in setActive.
 */
package app.taskreward

data class RewardAmount2(
    val taskReward: Int,
)
