package cpu.feed

import android.view.View
import app.ads.feed.AdPlatformInfo
import app.ads.feed.ExpressFeed
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData): ExpressFeed {

    override fun getInfo(): AdPlatformInfo? {
        return null
    }

    override fun getData(): Any {
        return cpuData
    }

    override fun getView(): View? {
        return null
    }

}
