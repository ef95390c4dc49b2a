/*
 * Loads CPU content page by page through a NativeCPUManager that reports back to this loader. load
 * advances pageIndex and marks a request as busy; later calls only log until onAdLoaded or
 * onAdError sets the loader idle again. Lists that arrive with no callback set wait in
 * pendingItems for setCallback.
 */
package cpu.feed

import app.ads.feed.DataLoadCallback
import app.ads.stubTwo.DisplayUtils
import app.util2.StringDecoder
import logging.AppLogger
import Eccc3ccE803.FeatureFlags
import app.ads.stubTwo.StrategyManager
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager

class CpuAdLoader : NativeCPUManager.CPUAdListener {
    private val stateIdle = 0
    private val stateLoading = 1
    private val pageSize = 1022
    private val requestTimeoutMillis = 7000
    /**
     * Built on first access, so DisplayUtils.appContext must be non-null by then or the !! throws.
     */
    val cpuManager by lazy {
        NativeCPUManager(
            DisplayUtils.appContext!!,
            StrategyManager.getInstanceLazy().getPlatformName(3),
            this
        ).apply {
            setRequestParameter(
                CPUAdRequest.Builder().setDownloadAppConfirmPolicy(
                    2
                ).setCustomUserId(
                    FeatureFlags.getId()
                ).setLpDarkMode(false).setLpFontSize(
                    CpuLpFontSize.REGULAR
                ).build()
            )
            setRequestTimeoutMillis(requestTimeoutMillis)
        }
    }
    private var loadCallback: DataLoadCallback<IBasicCPUData>? = null
    /**
     * Starts at 0, so the first load requests page 1; only this class changes it.
     */
    var pageIndex = 0
        private set
    private var loadState = stateIdle
    private var pendingItems: MutableList<IBasicCPUData> = mutableListOf()

    fun load(isShowAd: Boolean) {
        // Example: when idle with pageIndex 0, load makes it 1 and sends a request; another call
        // before any listener callback only logs.
        if (loadState == stateIdle) {
            pageIndex += 1
            AppLogger.log(StringDecoder.decode("", "") + pageIndex)
            loadState = stateLoading
            cpuManager.loadAd(pageIndex, pageSize, isShowAd)
        } else {
            AppLogger.i(
                StringDecoder.decode("", "") + pageIndex
            )
        }
    }

    fun setCallback(feedLoadCallback: DataLoadCallback<IBasicCPUData>?) {
        if (feedLoadCallback != null && pendingItems.size > 0) {
            // 将回调为null时积压的数据交给新设置的回调
            feedLoadCallback.onSuccess(pendingItems)
            pendingItems = mutableListOf()
        }
        loadCallback = feedLoadCallback
    }

    override fun onAdError(reason: String?, resultCode: Int) {
        AppLogger.i(StringDecoder.decode("", "") + resultCode + StringDecoder.decode("", "") + reason)
        // Undoing the increment makes the next load ask for the same page again; the guard keeps
        // the value from going below 0.
        if (pageIndex > 0) {
            pageIndex -= 1
        }
        loadState = stateIdle
        loadCallback?.onError(resultCode, reason)
    }

    override fun onAdLoaded(list: List<IBasicCPUData>?) {
        AppLogger.i(StringDecoder.decode("", "") + pageIndex)
        loadState = stateIdle
        if (list != null) {
            if (loadCallback == null) {
                // Pages accumulate here until setCallback delivers them and clears the list.
                pendingItems.addAll(list)
            } else {
                loadCallback!!.onSuccess(list)
            }
        } else {
            // A null list is reported as error 10001, but unlike onAdError the page number is
            // kept, so the next load moves on to the following page.
            loadCallback?.onError(10001, StringDecoder.decode("", ""))
        }
    }

    /**
     * This and the remaining listener methods only log; they change no loading state.
     */
    override fun onDisLikeAdClick(position: Int, reason: String?) {
        AppLogger.log(StringDecoder.decode("", "") + position + StringDecoder.decode("", "") + reason)
    }

    override fun onLpCustomEventCallBack(p0: HashMap<String?, Any?>?, p1: NativeCPUManager.DataPostBackListener?) {
        AppLogger.log(StringDecoder.decode("", "") + p0)
    }

    override fun onExitLp() {
        AppLogger.log(StringDecoder.decode("", ""))
    }

    override fun onVideoDownloadSuccess() {
        AppLogger.log(StringDecoder.decode("", ""))
    }

    override fun onVideoDownloadFailed() {
        AppLogger.logError(StringDecoder.decode("", ""))
    }

    companion object {
        const val AD_CODE_FIRST = 1001
        const val AD_CODE_SECOND = 1002
        const val AD_CODE_THIRD = 1003
    }
}
