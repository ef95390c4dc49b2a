package app.crossword

/** Where a crossword level stands against the player's current level. */
enum class AdContext {
    UNANSWERED,
    CURRENT,
    ANSWERED
}
