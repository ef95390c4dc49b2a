package app.ads.feed

interface ExpressFeedListener {
    /**
     * 广告曝光事件
     * @param expressFeed 信息流广告模型
     */
    fun onFeedShow(expressFeed: ExpressFeed<*>?)

    /**
     * 点击广告事件
     * @param expressFeed 信息流广告模型
     */
    fun onFeedClick(expressFeed: ExpressFeed<*>?)
}
