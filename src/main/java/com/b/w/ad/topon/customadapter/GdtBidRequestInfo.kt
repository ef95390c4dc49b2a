/*
 * Builds the bid request payload for one placement. The constructor reads an app id and a
 * placement id from the extras, asks the GDT SDK for a buyer id and SDK info, and writes all four
 * into requestJson. isValid reports whether a buyer id was obtained, and toRequestJSONObject
 * returns the payload.
 */
package com.b.w.ad.topon.customadapter

import android.text.TextUtils
import app.util2.StringDecoder
import com.anythink.core.api.ATBidRequestInfo
import com.qq.e.comm.managers.GDTAdSdk
import org.json.JSONObject
import java.util.LinkedHashMap

class GdtBidRequestInfo(extra: Map<String, Any>) :
    ATBidRequestInfo() {
     var requestJson: JSONObject = JSONObject()
     var buyerId: String? = null

    init {
        try {
            // A missing key gives null, and Kotlin's toString() on null yields the text "null", so
            // appId is never null here.
            val appId: String = extra[StringDecoder.decode("", "")].toString()
            val placementId: String = extra[StringDecoder.decode("", "")].toString()
            val pairs: MutableMap<String, String> = LinkedHashMap()
            MediationManager.ExtraHelper.fill(pairs, extra)
            // Any throw from here on lands in the catch below, leaving buyerId null and
            // requestJson empty, so isValid then returns false.
            buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(pairs.toMap())
            requestJson.put(StringDecoder.decode("", ""), appId)
            requestJson.put(StringDecoder.decode("", ""), placementId)
            requestJson.put(StringDecoder.decode("", ""), buyerId)
            requestJson.put(StringDecoder.decode("", ""), GDTAdSdk.getGDTAdManger().getSDKInfo(placementId))
        } catch (_: Throwable) {
        }
    }

    val isValid: Boolean
        get() = !TextUtils.isEmpty(buyerId)

    override fun toRequestJSONObject(): JSONObject {
        // Returns the field itself, not a copy.
        return requestJson
    }
}
