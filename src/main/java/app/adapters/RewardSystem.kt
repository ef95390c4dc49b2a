package app.adapters

/**
 * 应用激励体系配置
 */
data class RewardSystem(
    val repeatVideoCount: Int,
    val repeatVideoEcpm: Int,
    val strongAdOtherVideoCount: Int,
    val strongAdOtherVideoEcpm: Int,
    val strongAdRewardTaskCoins: Int,
    val strongAdRewardTaskEcpmThreshold: List<Int>,
    val strongAdRewardTaskThreshold: Int
)
