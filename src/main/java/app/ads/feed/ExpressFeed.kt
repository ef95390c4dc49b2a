package app.ads.feed

import android.view.View

/**
 * 信息流广告模型接口定义
 * @param T 不同广告平台的广告类型
 */
interface ExpressFeed<T> {
    /**
     * 获取广告平台信息
     */
    val info: AdPlatformInfo?

    /**
     * 获取广告数据
     *
     * @return 广告数据
     */
    fun getData(): T

    /**
     * 获取广告界面
     *
     * @return 广告界面视图
     */
    val view: View?

    /**
     * 释放广告
     */
    fun destroy()
}
