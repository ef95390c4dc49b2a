/*
 * Defines a task source with a priority, readiness, activation and task submission.
 */
package app.task

import FentaZa.AdEvent

interface TaskManager {
    fun getPriority(): Float

    fun submitTask(taskPosition: String, serverTaskParams: AdEvent? = null)

    fun isReady(): Boolean

    fun setActive(active: Boolean, serverTaskParams: AdEvent? = null)
}
