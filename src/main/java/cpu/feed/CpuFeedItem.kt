/*
 * Wraps one IBasicCPUData as an ExpressFeed whose getData returns it; info and view are always
 * null and destroy does nothing.
 */
package cpu.feed

import android.view.View
import app.ads.feed.AdPlatformInfo
import app.ads.feed.ExpressFeed
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData): ExpressFeed<Any> {

    override val info: AdPlatformInfo?
        get() = null

    override fun getData(): Any {
        return cpuData
    }

    override val view: View?
        get() = null

    override fun destroy() {
    }

}
