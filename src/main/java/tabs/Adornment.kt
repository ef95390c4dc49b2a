package tabs

/** The mark a bottom tab carries: none, "hot" or "new". */
enum class Adornment {
    NORMAL,
    HOT,
    NEW
}
