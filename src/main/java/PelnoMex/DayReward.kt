/*
 * Holds one reward row: a day number and its money text.
 */
package PelnoMex

data class DayReward(
    var day: Int = 0,
    var money: String = ""
)
