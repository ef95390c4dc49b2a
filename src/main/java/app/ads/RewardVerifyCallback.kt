/*
 * Callback interface with one method, onRewardVerified, which takes no arguments.
 */
package app.ads

interface RewardVerifyCallback {
    fun onRewardVerified()
}
