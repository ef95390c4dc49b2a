/*
 * Converts AdSession to and from org.json objects, storing each field under a key built at runtime
 * by StringDecoder.decode. Both directions pass identical argument pairs per field, so those pairs
 * must change together.
 */
package app.ads.model

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Null or malformed input makes JSONObject throw JSONException, giving null; a missing key reads
 * as 0 or an empty string.
 */
fun parseAdSession(json: String?): AdSession? {
    return try {
        JSONObject(json ?: "").run {
            AdSession(
                duration = optInt(StringDecoder.decode("f6a6", "ce49e1688b99")),
                platformId = optInt(StringDecoder.decode("106bf0fca06fc8563906", "790a91928b18")),
                platformAppId = optString(StringDecoder.decode("a95c748f7204c8da47", "cc243814fa6c")),
                platformAdId = optString(StringDecoder.decode("e7a4c1ac90f5eb57f8ac799d", "0cc1a6be07f173")),
            )
        }
    } catch (ignore: JSONException) { null }
}

fun AdSession.adSessionToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("f6a6", "ce49e1688b99"), duration)
        put(StringDecoder.decode("106bf0fca06fc8563906", "790a91928b18"), platformId)
        // Putting a null value leaves the key out, so a null id parses back as an empty string.
        put(StringDecoder.decode("a95c748f7204c8da47", "cc243814fa6c"), platformAppId)
        put(StringDecoder.decode("e7a4c1ac90f5eb57f8ac799d", "0cc1a6be07f173"), platformAdId)
    }
}
