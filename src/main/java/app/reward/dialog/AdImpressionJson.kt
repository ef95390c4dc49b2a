/*
 * Converts an AdImpression to and from a flat JSON object, using one decoded key string for each
 * of its five fields.
 */
package app.reward.dialog

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Throws JSONException if the JSON object rejects a key or value.
 */
@Throws(JSONException::class)
fun AdImpression.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), uuid)
        put(StringDecoder.decode("", ""), slotId)
        put(StringDecoder.decode("", ""), platformId)
        put(StringDecoder.decode("", ""), adId)
        put(StringDecoder.decode("", ""), price)
    }
}

/**
 * Returns null on malformed JSON text; absent keys yield empty strings or zero instead of failing.
 */
fun fromJson(json: String): AdImpression? {
    return try {
        val obj = JSONObject(json)
        AdImpression(
            uuid = obj.optString(StringDecoder.decode("", "")),
            slotId = obj.optInt(StringDecoder.decode("", "")),
            platformId = obj.optInt(StringDecoder.decode("", "")),
            adId = obj.optString(StringDecoder.decode("", "")),
            price = obj.optInt(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}
