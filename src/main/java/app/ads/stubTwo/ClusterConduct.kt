package app.ads.stubTwo

import android.app.Application

/**
 * 策略 SDK 基础功能调用入口
 *
 */
 interface ClusterConduct {
    /**
     * 初始化策略
     *
     * @param strategy   策略
     */
    fun initStrategy( strategy: String)

    /**
     * 初始化 SDK
     *
     * @param application context
     * @param clusterConfig    初始化配置
     */
    fun initCluster(application: Application, clusterConfig: ClusterConfig)
}
