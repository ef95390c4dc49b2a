package app.reward.dialog

import app.task.TaskManager
import app.task.TaskStore

/**
 * Marks the tracking task as done.
 */
class TrackingEventCoroutine {
    suspend fun run() {
	TaskManager.updateProgress(TaskStore.trackingKey, true)
    }
}
