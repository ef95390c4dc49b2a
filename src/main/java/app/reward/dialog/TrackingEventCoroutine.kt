package app.reward.dialog

import app.task.TaskStore

/**
 * Marks the tracking task as done.
 */
class TrackingEventCoroutine {
    suspend fun run() {
	TaskStore.setActive(true)
    }
}
