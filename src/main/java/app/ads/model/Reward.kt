/*
 * Immutable value pairing a reward's name with its integer amount.
 */
package app.ads.model

data class Reward(
    val rewardName: String,
    val rewardAmount: Int,
)
