package app.manager

// Receives each event AdPreloader delivers; the default one drops them
open class ReportListener {
    open fun onReport(
        action: String,
        type: String,
        takeTime: Long,
        params: Map<String, Any?>?
    ) {
    }
}
