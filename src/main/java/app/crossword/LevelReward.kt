/*
 * Pairs a level number with an AdContext status and a reward flag.
 */
package app.crossword

data class LevelReward(
    val level: Int,
    val status: AdContext,
    val reward: Boolean
)
