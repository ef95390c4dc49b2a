package app.ads.stubTwo

import android.app.Application
import app.ads.AdWorkshopCache
import app.ads.BaseAdLoader
import app.startup.StartupTask

/**
 * SDK 入口
 */
object SdkEntry {

    private var initialized = false

    /**
     * 初始化 SDK，重复调用将被忽略
     * 
     * @param application Application 实例
     * @param clusterConfig SDK 配置
     */
    @JvmStatic
    fun init(application: Application, clusterConfig: ClusterConfig) {
        if (initialized) return
        initialized = true
        
        ConductProxy.getInstance().initCluster(application, clusterConfig)
    }

    /**
     * 加载广告策略
     * 
     * @param strategy 策略 JSON 字符串
     */
    @JvmStatic
    fun setStrategy(strategy: String) {
        ConductProxy.getInstance().initStrategy(strategy)
    }

    /**
     * 注册渠道提供者
     */
    fun registerContentWorkshop(platformId: Int, contentWorkshop: StartupTask) {
        AdWorkshopCache.putContentWorkshop(platformId, contentWorkshop)
    }

    /**
     * 注册广告加载器
     */
    fun registerAdWorkshop(platformId: Int, adWorkshop: BaseAdLoader) {
        AdWorkshopCache.putAdWorkshop(platformId, adWorkshop)
    }

    /**
     * 获取已注册的广告加载器
     * 
     * @param platformId 平台 ID
     * @return 加载器实例，可能为 null
     */
    fun getAdWorkshop(platformId: Int): BaseAdLoader? {
        return AdWorkshopCache.getAdWorkshop(platformId)
    }
}
