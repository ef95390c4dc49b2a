/*
 * Converts TextValue and ApiResponse to and from org.json objects, with every key decoded at
 * runtime through StringDecoder. The parsers return null on malformed input, and parseApiResponse
 * reuses parseTextValue for its nested object.
 */
package NorsaLin

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/** Returns null when [json] is not a valid JSON object. */
fun parseTextValue(json: String?): TextValue? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so null input also
        // returns null.
        val jsonObject = JSONObject(json.orEmpty())
        TextValue(
            content = jsonObject.optString(StringDecoder.decode("", ""))
        )
    } catch (_: JSONException) {
        null
    }
}

/** Returns null when [json] is not a valid JSON object. */
fun parseApiResponse(json: String?): ApiResponse? {
    return try {
        val jsonObject = JSONObject(json.orEmpty())
        ApiResponse(
            code = jsonObject.optInt(StringDecoder.decode("", "")),
            msg = jsonObject.optString(StringDecoder.decode("", "")),
            data = parseTextValue(jsonObject.optJSONObject(StringDecoder.decode("", ""))?.toString())
        )
    } catch (_: JSONException) {
        null
    }
}

fun TextValue.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), content)
}

fun ApiResponse.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), code)
    put(StringDecoder.decode("", ""), msg)
    // A null data leaves the key out, because put with a null value removes it.
    put(StringDecoder.decode("", ""), data?.toJson())
}
