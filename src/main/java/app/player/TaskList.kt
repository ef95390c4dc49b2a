/*
 * Holds the parsed task list; both the list and its entries may be null.
 */
package app.player

data class TaskList(val tasks: List<TrackItem?>?)
