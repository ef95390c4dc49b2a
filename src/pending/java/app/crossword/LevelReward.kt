package app.crossword

data class LevelReward(
    val levelInt: Int,
    val levelStatus: AdContext,
    val reward: Boolean
)
