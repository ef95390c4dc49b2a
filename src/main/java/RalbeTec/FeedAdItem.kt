/*
 * Wraps an express feed ad with its template type, which becomes the row's item type.
 */
package RalbeTec

import app.ads.feed.ExpressFeed

import entity.MultiTypeItem

data class FeedAdItem(
    var content: ExpressFeed<*>?,
    val feedItemType: Int,     //模板类型
    var exposed: Boolean = false   //是否已经显示出来
) : MultiTypeItem {
    override val itemType: Int
        get() = feedItemType
}
