/*
 * Converts JSON text to ApiResponse and Timestamp and back with org.json, taking keys from
 * StringDecoder.decode. parseApiResponse passes the nested data object to parseTimestamp as text.
 */
package app.json

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun parseTimestamp(json: String): Timestamp? {
    return try {
        // Malformed text throws JSONException, caught below to return null; a missing key gives 0.
        val jsonObject = JSONObject(json)
        Timestamp(
            timestamp = jsonObject.optLong(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseApiResponse(json: String): ApiResponse? {
    return try {
        val jsonObject = JSONObject(json)
        // A missing or non-object data field leaves data null without failing.
        ApiResponse(
                code = jsonObject.optInt(StringDecoder.decode("", "")),
                msg = jsonObject.optString(StringDecoder.decode("", "")),
                data = jsonObject.optJSONObject(StringDecoder.decode("", ""))
                        ?.let {  parseTimestamp(it.toString()) }
        )
    } catch (e: JSONException) {
        null
    }
}

fun Timestamp.timestampToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringDecoder.decode("", ""), timestamp)
    return jsonObject
}

fun ApiResponse.apiResponseToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringDecoder.decode("", ""), code)
    jsonObject.put(StringDecoder.decode("", ""), msg)
    // Null data makes put drop the key, so it is omitted.
    jsonObject.put(StringDecoder.decode("", ""), data?.timestampToJson())
    return jsonObject
}
