/*
 * Immutable value pairing a task code and position with its reward.
 */
package FentaZa

data class TaskInfo(val code: Int, val taskPosition:String, val taskReward: Int) {

}
