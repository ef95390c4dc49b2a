package app.ads.feed

/**
 * 广告关闭事件回调接口
 */
interface FeedDismissListener {
    /**
     * 信息流广告被关闭时触发
     *
     * @param adPosition 广告位置
     * @param expressFeed 广告数据
     */
    fun onFeedDismiss(adPosition: Int, expressFeed: ExpressFeed<*>)
}
