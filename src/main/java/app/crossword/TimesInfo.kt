/*
 * Groups four integer counters: free, awarded, increase and pass times.
 */
package app.crossword

data class TimesInfo(
    val freeTimes: Int,
    val awardedTimes: Int,
    val increaseTimes: Int,
    val passTimes: Int
)
