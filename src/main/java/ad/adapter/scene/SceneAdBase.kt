/*
 * Gives every scene-based ad a KsScene that is built once on first use from the slot's platform ad
 * id and shaped by a subclass hook. It also supplies an eCPM formatter that accepts null.
 */
package ad.adapter.scene

import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper
import com.kwad.sdk.api.KsScene

abstract class SceneAdBase(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo) {

    // 使用懒加载创建 KsScene，只有在第一次访问时创建一次
    @JvmField
    val sceneLazy = lazy {
        // A null id becomes scene id 0, while a non-numeric id makes toLong throw
        // NumberFormatException the first time scene is read.
        configureBuilder(KsScene.Builder(adInfo.platformAdId?.toLong() ?: 0L)).build()
    }

    // 允许子类配置 Builder 的钩子
    open fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        return builder // 默认配置保持不变，子类可以重写以添加特定配置
    }

    // 提供公共接口访问 scene
    val scene: KsScene
        get() = sceneLazy.value  // 调用时获取或创建 KsScene

    // 格式化 eCPM 的方法
    fun formatEcpm(originalECPM: Int?): String {
        return (originalECPM ?: 0).toString()
    }
}
