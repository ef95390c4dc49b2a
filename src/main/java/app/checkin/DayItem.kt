/*
 * Holds one day's index, display text and mutable display state.
 */
package app.checkin

data class DayItem(
    var index: Int,
    var day: String,
    var state: Int
)
