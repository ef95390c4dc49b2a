/*
 * Reads and writes a WaterfallList as a JSON object with one array of ad entries, handling each
 * item the same way as WaterfallConfigJson.
 */
package ad.model

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WaterfallListJson {
    fun parse(json: String?): WaterfallList? {
        return try {
            val obj = JSONObject(json ?: "")
            val waterfallArray = obj.optJSONArray(StringTable["", ""])

            val items = waterfallArray?.let { array ->
                (0 until array.length()).mapNotNull {
                    fromJson(array.optJSONObject(it).toString())
                }
            }

            WaterfallList(waterfall = items)
        } catch (e: JSONException) {
            // Malformed or absent input returns null silently, unlike AdConfigJson2.parse, which
            // prints the trace.
            null
        }
    }

    fun toJson(config: WaterfallList): JSONObject {
        val obj = JSONObject()
        // A null waterfall still produces an empty array here.
        val arr = JSONArray()
        config.waterfall?.forEach { arr.put(it.toJson()) }
        obj.put(StringTable["", ""], arr)
        return obj
    }
}
