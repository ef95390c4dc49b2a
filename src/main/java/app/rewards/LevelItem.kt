/*
 * Immutable pair of a reward level's status and its required play count.
 */
package app.rewards

data class LevelItem(
    val status: Int,
    val needTimes: Int,
)
