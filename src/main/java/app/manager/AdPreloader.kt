package app.manager

import android.app.Application
import app.report.ActionType
import app.util2.StringDecoder

/**
 * Collects the app's report events. Until [init] has run, events wait in a queue;
 * [preload] hands the waiting ones to the [ReportListener] given at init.
 */
class AdPreloader private constructor() {

    private class Event(
        val action: String,
        val type: String,
        val takeTime: Long,
        val params: Map<String, Any?>?
    )

    private val pending = ArrayList<Event>()
    private var app: Application? = null
    private var config: AdConfig? = null
    private var reportListener: ReportListener? = null
    private var lastEvent: Event? = null

    val isInitialized: Boolean get() = app != null

    // Delivers the waiting events once init has run
    fun preload() {
        val listener = reportListener ?: return
        val events = synchronized(pending) {
            val copy = ArrayList(pending)
            pending.clear()
            copy
        }
        for (e in events) {
            listener.onReport(e.action, e.type, e.takeTime, e.params)
        }
    }

    private fun add(event: Event, needReportPrevious: Boolean) {
        synchronized(pending) {
            // the previous event goes out again ahead of this one
            if (needReportPrevious) lastEvent?.let { pending.add(it) }
            pending.add(event)
            lastEvent = event
        }
        if (isInitialized) preload()
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdPreloader() }

        @JvmStatic
        fun getInstance(): AdPreloader = instanceLazy.value

        @JvmStatic
        fun init(app: Application, config: AdConfig, reportListener: ReportListener, initListener: InitListener?) {
            val preloader = getInstance()
            preloader.config = config
            preloader.reportListener = reportListener
            preloader.app = app
            preloader.preload()
            initListener?.onComplete()
        }

        @JvmStatic
        @JvmOverloads
        fun report(
            action: String,
            type: String,
            takeTime: Long = 0,
            params: Map<String, Any?>? = null,
            needReportPrevious: Boolean = false
        ) {
            getInstance().add(Event(action, type, takeTime, params), needReportPrevious)
        }
        // One ad action (load, loaded, show, click, close) of one ad request
        @JvmStatic
        fun report(
            actionType: ActionType,
            uuid: String,
            slotId: Int,
            modelId: Int,
            platformId: Int,
            adId: String,
            waterfallPlatformId: Int,
            waterfallId: String,
            price: Int,
            result: Int,
            timeLength: Long,
            requestId: String
        ) {
            report(
                actionType.name, StringDecoder.decode("", ""), timeLength,
                mapOf(
                    "uuid" to uuid, "slotid" to slotId, "modelid" to modelId, "pfid" to platformId,
                    "pfadid" to adId, "wfid" to waterfallPlatformId, "wfadid" to waterfallId, "pr" to price,
                    "result" to result, "requestid" to requestId
                )
            )
        }

        // The price of the first ad loaded in this process
        @JvmStatic
        fun reportFirst(slotId: Int, platformId: Int, adId: String, price: Int) {
            report(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0,
                mapOf("slotid" to slotId, "pfid" to platformId, "pfadid" to adId, "pr" to price)
            )
        }

        @JvmStatic
        fun reportError(
            uuid: String,
            slotId: Int,
            modelId: Int,
            platformId: Int,
            platformAdId: String,
            price: Int,
            code0: Int,
            code1: Int
        ) {
            report(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0,
                mapOf(
                    "uuid" to uuid, "slotid" to slotId, "modelid" to modelId, "pfid" to platformId,
                    "pfadid" to platformAdId, "pr" to price, "code0" to code0, "code1" to code1
                )
            )
        }

        // The loaded ad's content map, as a JSON object string
        @JvmStatic
        fun reportLoadedContent(
            uuid: String,
            slotId: Int,
            modelId: Int,
            platformId: Int,
            adId: String,
            waterfallPlatformId: Int,
            waterfallId: String,
            price: Int,
            adType: Int,
            content: String
        ) {
            report(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0,
                mapOf(
                    "uuid" to uuid, "slotid" to slotId, "modelid" to modelId, "pfid" to platformId,
                    "pfadid" to adId, "wfid" to waterfallPlatformId, "wfadid" to waterfallId, "pr" to price,
                    "adtype" to adType, "content" to content
                )
            )
        }
    }
}
