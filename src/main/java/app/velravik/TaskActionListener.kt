/*
 * Callbacks passed into each day's task adapter for task clicks and changes to a task's overdue
 * state.
 */
package app.velravik

import app.entry.NoviceAwardDayTask

interface TaskActionListener {
    fun onTaskClicked(task: NoviceAwardDayTask)
    fun onTaskOverdueChanged(task: NoviceAwardDayTask, overdue: Boolean)
}
