/*
 * Converts CustomModel to and from a JSON object that stores its value under one decoded key.
 */
package app.ads.model

import app.util2.StringTable
import org.json.JSONException
import org.json.JSONObject

/**
 * A null input becomes an empty string, which JSONObject rejects with JSONException, so the result
 * is null; a missing key yields an empty value through optString.
 */
fun parse(json: String?): CustomModel? {
    return try {
        CustomModel(JSONObject(json.orEmpty()).optString(StringTable.decode("", "")))
    } catch (_: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun CustomModel.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringTable.decode("", ""), customModel)
    }
}
