/*
 * Converts an ad slot configuration between JSON and AdSlotConfig; the slot's numbers and name are
 * read directly, and each of its three nested sections is passed as a string to its own parser and
 * written back by a matching serializer.
 */
package ad.model

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

object AdConfigJson2 {

    fun parse(json: String?): AdSlotConfig? {
        try {
            // Input that is not a JSON object throws JSONException here, and the catch turns it
            // into a printed trace and a null result.
            val obj = JSONObject(json ?: "")
            val slotId = obj.optInt(StringTable["", ""])
            val slotName = obj.optString(StringTable["", ""])
            val enable = obj.optInt(StringTable["", ""])
            val globalTime = obj.optInt(StringTable["", ""])

            // A missing section gives null from optJSONObject, so its helper receives null and
            // returns null for that field.
            val biddingAd = WaterfallConfigJson.parse(obj.optJSONObject(StringTable["", ""])?.toString())
            val priceAd = ParallelConfigJson.parseConfig(obj.optJSONObject(StringTable["", ""])?.toString())
            val bottomAd = WaterfallListJson.parse(obj.optJSONObject(StringTable["", ""])?.toString())

            return AdSlotConfig(
                slotId = slotId,
                slotName = slotName,
                enable = enable,
                globalTime = globalTime,
                biddingAd = biddingAd,
                priceAd = priceAd,
                bottomAd = bottomAd
            )
        } catch (JSONException: JSONException) {
            JSONException.printStackTrace()
        }
        return null
    }

    fun toJson(config: AdSlotConfig): JSONObject {
        val obj = JSONObject()
        obj.put(StringTable["", ""], config.slotId)
        obj.put(StringTable["", ""], config.slotName)
        obj.put(StringTable["", ""], config.enable)
        obj.put(StringTable["", ""], config.globalTime)
        // org.json's put removes the key when the value is null, so absent sections are left out
        // of the output.
        obj.put(StringTable["", ""], config.biddingAd?.let { WaterfallConfigJson.toJson(it) })
        obj.put(StringTable["", ""], config.priceAd?.toJson())
        obj.put(StringTable["", ""], config.bottomAd?.let { WaterfallListJson.toJson(it) })
        return obj
    }
}
