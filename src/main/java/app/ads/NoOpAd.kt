/*
 * Inert ad of type TYPE_0: every method does nothing, and loadTime is always 0.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup

class NoOpAd : AdInstance {
    override fun load() {
    }

    override val adType: Int get() = AdType.TYPE_0

    override fun show2(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
    }

    override fun destroy() {
    }

    override val loadTime: Long get() = 0L
}
