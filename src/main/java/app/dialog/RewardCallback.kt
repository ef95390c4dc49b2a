/*
 * A single-method interface that tells a listener a reward was granted.
 */
package app.dialog

// 奖励回调接口
interface RewardCallback {

    fun onReward()

}
