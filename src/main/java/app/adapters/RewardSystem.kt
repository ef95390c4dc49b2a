package app.adapters

import NorsaLin.WalletManager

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
) {
    /** 当前金币数（钱包余额） */
    val count: Int
        get() = WalletManager.balance

    /** 金币与元的兑换比例（钱包列表同样以 10000 金币为 1 元） */
    val scale: Int
        get() = 10000
}
