/*
 * Reads and writes a WaterfallConfig as a JSON object with a bidding time and an array of ad
 * entries, each converted by fromJson or AdInfo2.toJson.
 */
package ad.model

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WaterfallConfigJson {

    fun parse(json: String?): WaterfallConfig? {
        return try {
            val obj = JSONObject(json ?: "")
            val biddingTime = obj.optInt(StringTable["", ""])
            val waterfallArray = obj.optJSONArray(StringTable["", ""])

            val items = waterfallArray?.let { array ->
                (0 until array.length()).mapNotNull {
                    fromJson(array.optJSONObject(it).toString())
                }
            }

            WaterfallConfig(
                biddingTime = biddingTime,
                waterfall = items
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun toJson(config: WaterfallConfig): JSONObject {
        val obj = JSONObject()
        obj.put(StringTable["", ""], config.biddingTime)
        // An empty array is written even when waterfall is null, so parsing the result gives an
        // empty list, not null.
        val arr = JSONArray()
        config.waterfall?.forEach { arr.put(it.toJson()) }
        obj.put(StringTable["", ""], arr)
        return obj
    }

}
