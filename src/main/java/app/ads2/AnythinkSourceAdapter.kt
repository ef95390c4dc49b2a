/*
 * Bridges ad-source callbacks and ad info from the AnyThink SDK into the BaseAdWrapper hooks.
 * startRequest stores a source code from the extra map in shared state. The load-failure listener
 * and both dispatch methods later pass that state to getSourceId, so startRequest should run
 * first. Prices pass through ecpmOf before being handed on as strings or ints. For firm ids in
 * extraFirmIds, the dispatch methods read the network and slot id from the ad's extInfoMap instead
 * of the ad info itself.
 */
package app.ads2

import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper
import app.ads.platform.PlatformRegistry
import logging.AppLogger
import app.util2.StringTable
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

abstract class AnythinkSourceAdapter(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo) {

    /**
     * Starts at 0. startRequest replaces it, setting null when the extra map or its entry is
     * absent, and leaves it unchanged when the entry is not an Int.
     */
    private var sourceCode: Int? = 0

    // Firms whose actual network and placement are read from extInfoMap
    val extraFirmIds = listOf(101483,101603)


    /**
     * Only load failures are acted on; every other source callback does nothing.
     */
    var statusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {

        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            val sourceId = getSourceId(adInfo, sourceCode)
            // Failures are parsed and reported only when the resolved source id is 1.
            if (sourceId == 1) {
                val placementId = adInfo.getNetworkPlacementId() ?: ""
                val ecpm = ecpmOf(adInfo).toInt()
                // Both codes stay 0 when no key matches or a value fails to parse. If a key
                // appears more than once, the last parsable value wins.
                var code = 0
                var subCode = 0
                val regex = Regex(StringTable.decode("", ""))

                // Pull the numeric error codes out of the full error info
                regex.findAll(adError.fullErrorInfo).forEach {
                    val key = it.groupValues[1]
                    val value = it.groupValues[2].trim()
                    if (key == StringTable.decode("", "")) {
                        try {
                            code = value.toInt()
                        } catch (e: Exception) {
                        }
                    }
                    if (key == StringTable.decode("", "")) {
                        try {
                            // The sub-code is taken from group 1 of a second pattern that must
                            // match the whole value, not just part of it.
                            Regex(StringTable.decode("", ""))
                                .matchEntire(value)?.let { match ->
                                    subCode = match.groupValues[1].trim().toInt()
                                }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Nothing is reported or logged while both codes are still 0.
                if (code != 0 || subCode != 0) {
                    reportPlatformEvent(sourceId, placementId, ecpm, code, subCode)
                    AppLogger
                        .withTag(StringTable.decode("", ""))
                        .log(StringTable.decode("", "") + this@AnythinkSourceAdapter.adInfo.slotId + StringTable.decode("", "") + sourceId + StringTable.decode("", "") + placementId + StringTable.decode("", "") + code + StringTable.decode("", "") + subCode)
                }
            }
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {

        }
    }

    /**
     * Returns 0 for a null ad or an ecpm of 1.1 or below, otherwise ecpm times 10000. For example,
     * 2.5 becomes 25000.0, while exactly 1.1 gives 0.
     */
    fun ecpmOf(adInfo: ATAdInfo?): Number = if (adInfo == null || adInfo.ecpm <= 1.1) 0 else adInfo.ecpm * 10000

    /**
     * Truncates toward zero, so 25000.0 gives 25000.
     */
    fun priceOf(adInfo: ATAdInfo?): Int = ecpmOf(adInfo).toInt()

    /**
     * Maps a name onto one of six registry lookups. An unmatched name, or a lookup that returns
     * null, yields 0.
     */
    fun resolveNetworkType(networkName: String): Int {
        return when (networkName) {
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(1)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(7)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(5)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(2)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(3)
            StringTable.decode("", "") -> PlatformRegistry.getPlatform(6)
            else -> null
        }?.platformId?:0
    }



    /**
     * A failed cast of the source code is swallowed, so onLoadSuccess still fires with the
     * previous sourceCode.
     */
    open fun startRequest(adInfo: ATAdInfo?, extraMap: Map<*, *>? = null, slotUuid: String?) {
        try {
            sourceCode = extraMap?.get(StringTable.decode("", "")) as Int?
        } catch (e: Exception) {
        }
        onLoadSuccess(getSourceId(adInfo, sourceCode), adInfo?.getNetworkPlacementId() ?: "", ecpmOf(adInfo).toString(), extraMap, slotUuid)
    }

    fun dispatchAdLoad(adInfo: ATAdInfo, requestId: String?) {

        // The same firm check picks both the source id and the slot id, so both come from
        // extInfoMap or both from the ad info.
        var  sourceId: Int = if (extraFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            resolveNetworkType(adInfo.extInfoMap[StringTable.decode("", "")].toString())
        } else getSourceId(adInfo, sourceCode)

        var slotId: String? = if(extraFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null){
            // A missing entry becomes the text "null" through toString, not a null slot id.
            adInfo.extInfoMap[StringTable.decode("", "")].toString()
        }else{
           adInfo.getNetworkPlacementId()
        }

         onShowStarted(sourceId,slotId, ecpmOf(adInfo).toString(), requestId)
    }

    /**
     * Resolves ids exactly as dispatchAdLoad does but ends in onShowSuccess instead of
     * onShowStarted.
     */
    fun dispatchAdStart(adInfo: ATAdInfo, requestId: String?) {
        var sourceId: Int = if (extraFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null) {
            resolveNetworkType(adInfo.extInfoMap[StringTable.decode("", "")].toString())
        } else getSourceId(adInfo, sourceCode)

        var slotId: String? = if(extraFirmIds.contains(adInfo.networkFirmId) && adInfo.extInfoMap != null){
            adInfo.extInfoMap[StringTable.decode("", "")].toString()
        }else{
            adInfo.getNetworkPlacementId()
        }

        onShowSuccess(sourceId,slotId, ecpmOf(adInfo).toString(), requestId)
    }


}
