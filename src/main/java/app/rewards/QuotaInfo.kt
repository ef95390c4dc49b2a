/*
 * Immutable holder for three integer counters of a reward quota.
 */
package app.rewards

data class QuotaInfo(
    val remainderTimes: Int,
    val increaseTimes: Int,
    val remainderAwardedTimes: Int
)
