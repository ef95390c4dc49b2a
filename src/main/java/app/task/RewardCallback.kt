/*
 * Receives either an error code with message or a rewarded coin amount.
 */
package app.task

interface RewardCallback {
    fun onError(code: Int, message: String)

    fun onReward(rewardCoinNumber: Long)
}
