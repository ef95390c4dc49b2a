package app.ads.fragment

/** Where a flip card's animation stands. */
enum class FlopState {
    STILLNESS,
    STANDBY,
    FLOP,
    RUNNING
}
