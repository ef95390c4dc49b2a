/*
 * Builds the feed ad loader: create passes the ad position list and both express-feed callbacks
 * straight to a new FeedAdLoader and returns it as an AdLoader.
 */
package RalbeTec

import app.ads.feed.AdLoader
import app.ads.feed.ExpressFeedListener
import app.ads.feed.ExpressRenderCallback as ExpressFeedRenderCallback

import ads.feed.FeedAdLoader

object AdFactory {

    fun create(
        adPositionList: MutableList<Int>,
        onOtherAdRenderCallback: ExpressFeedRenderCallback,
        onOtherAdEventListener: ExpressFeedListener
    ): AdLoader {
        return FeedAdLoader(adPositionList, onOtherAdRenderCallback, onOtherAdEventListener)
    }
}
