/*
 * Carries a single read-only boolean, isOn, as a value holder.
 */
package app.notify

class ToggleState(
    val isOn: Boolean
)
