/*
 * Converts PageTrackData to and from JSON, using decoded strings as field keys.
 */
package RalbeTec

import app.util2.StringDecoder

import org.json.JSONException
import org.json.JSONObject

/**
 * Null or empty input reaches the JSONObject constructor as an empty string, which throws, so the
 * result is null.
 */
fun fromJson(json: String?): PageTrackData? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        // Missing keys give 0 for integer fields and an empty string for slot IDs.
        PageTrackData(
            bucPositionId = jsonObject.optInt(StringDecoder.decode("", "")),
            feedSlotId = jsonObject.optString(StringDecoder.decode("", "")),
            adSlotId = jsonObject.optString(StringDecoder.decode("", "")),
            transactionType = jsonObject.optInt(StringDecoder.decode("", "")),
            pageCode = jsonObject.optInt(StringDecoder.decode("", "")),
            prePageCode = jsonObject.optInt(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        // Only JSON parse errors are caught; other exceptions still reach the caller.
        null
    }
}

/**
 * A null slot ID adds no entry for its key, because org.json removes a key when given a null
 * value.
 */
@Throws(JSONException::class)
fun PageTrackData.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(StringDecoder.decode("", ""), bucPositionId)
    jsonObject.put(StringDecoder.decode("", ""), feedSlotId)
    jsonObject.put(StringDecoder.decode("", ""), adSlotId)
    jsonObject.put(StringDecoder.decode("", ""), transactionType)
    jsonObject.put(StringDecoder.decode("", ""), pageCode)
    jsonObject.put(StringDecoder.decode("", ""), prePageCode)
    return jsonObject
}
