/*
 * Carries a single read-only boolean, isForeground, as a value holder.
 */
package app.notify

class ForegroundState(
    val isForeground: Boolean
)
