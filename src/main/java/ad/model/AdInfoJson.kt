/*
 * Converts AdInfo2 to and from org.json objects, one key per field. Key names come from
 * StringDecoder, so both directions must decode the same keys for a value to round-trip.
 */
package ad.model

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun AdInfo2.toJson(): JSONObject{
    return JSONObject().also {
        it.put(StringDecoder.decode("", ""), this.platformId)
        it.put(StringDecoder.decode("", ""), this.adId)
        it.put(StringDecoder.decode("", ""), this.model)
        it.put(StringDecoder.decode("", ""), this.price)
        it.put(StringDecoder.decode("", ""), this.enable)
    }
}

/**
 * A null input becomes an empty string, which JSONObject rejects with JSONException, so null or
 * malformed text yields null. Missing keys fall back to optInt's 0 and optString's empty string.
 */
fun fromJson(json: String?): AdInfo2? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        AdInfo2(
            platformId = jsonObject.optInt(StringDecoder.decode("", "")),
            adId = jsonObject.optString(StringDecoder.decode("", "")),
            model = jsonObject.optString(StringDecoder.decode("", "")),
            price = jsonObject.optInt(StringDecoder.decode("", "")),
            enable = jsonObject.optInt(StringDecoder.decode("", "")),
        )
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}
