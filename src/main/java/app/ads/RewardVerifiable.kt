/*
 * Interface with one method that takes a non-null RewardVerifyCallback.
 */
package app.ads

interface RewardVerifiable {
    fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)
}
