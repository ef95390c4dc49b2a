package app.task

import app.report.Reports.AdEvent

interface TaskManager {
    fun getPriority(): Float

    fun submitTask(taskPosition: String, serverTaskParams: AdEvent? = null)

    fun isReady(): Boolean

    fun setActive(active: Boolean, serverTaskParams: AdEvent? = null)
}
