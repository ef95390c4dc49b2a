/*
 * Integer codes for reward level status: locked, ready or claimed.
 */
package app.rewards

object RewardState {
    const val STATE_LOCKED = 0
    const val STATE_READY = 1
    const val STATE_CLAIMED = 2
}
