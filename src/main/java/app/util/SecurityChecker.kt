package app.util

/**
 * Switch (set from the app config) that makes screens secure: no screenshots or recording.
 */
object SecurityChecker {
    var allowed = false

    fun isAllowed(): Boolean = allowed
}
