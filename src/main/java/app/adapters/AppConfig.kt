package app.adapters

/**
 * 应用配置数据类
 *
 * @param wechatAppId 微信 AppID
 * @param stdEcpm 标准 ECPM 阈值
 * @param appRewardSystem 应用激励体系配置
 */
data class AppConfig(
    val wechatAppId: String?,
    val stdEcpm: Int?,
    var appRewardSystem: RewardSystem?
)
