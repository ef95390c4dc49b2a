package app.ads.feed

/**
 * 信息流广告渲染回调
 */
interface ExpressRenderCallback {
    /**
     * 广告渲染完成，可放入列表的广告位
     * @param adPosition 广告位置
     * @param expressFeed 信息流广告模型
     */
    fun onAdLoaded(adPosition: Int, expressFeed: ExpressFeed<*>)

    /**
     * 广告渲染失败
     */
    fun onRenderFailed(expressFeed: ExpressFeed<*>?)

    /**
     * 广告被关闭
     */
    fun onAdClosed(expressFeed: ExpressFeed<*>?)
}
