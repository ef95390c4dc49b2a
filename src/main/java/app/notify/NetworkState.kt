/*
 * Carries a single read-only boolean, isConnected, as a value holder.
 */
package app.notify

class NetworkState(
    val isConnected: Boolean
)
