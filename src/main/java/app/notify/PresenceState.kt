/*
 * Carries a single read-only boolean, isPresent, as a value holder.
 */
package app.notify

class PresenceState(
    val isPresent: Boolean
)
