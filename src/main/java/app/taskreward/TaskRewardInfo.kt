/*
 * Event payload pairing a task position with the reward that submitTask credited.
 */
package app.taskreward

data class TaskRewardInfo(
    val taskPosition: String, 
    val taskReward: Int, 
)
