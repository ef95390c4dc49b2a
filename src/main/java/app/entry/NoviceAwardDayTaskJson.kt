/*
 * Converts a day task to and from a JSONObject, storing each field under a key from decode. Both
 * directions must use matching keys for a round trip to restore the same values.
 */
package app.entry

import app.util2.StringDecoder.decode
import org.json.JSONException
import org.json.JSONObject

fun fromJson(json: String?): NoviceAwardDayTask? {
    // Any JSONException, such as one raised for unparsable text, makes this return null instead of
    // propagating.
    return try {
        val root = JSONObject(json.orEmpty())
        // The opt getters return defaults for missing keys, so absent fields never fail the parse.
        NoviceAwardDayTask(
            id = root.optInt(decode("", "")),
            day = root.optInt(decode("", "")),
            dayMode = root.optInt(decode("", "")),
            lockStatus = root.optBoolean(decode("", "")),
            taskType = root.optInt(decode("", "")),
            taskName = root.optString(decode("", "")),
            taskProgressTotal = root.optInt(decode("", "")),
            taskProgressCurrent = root.optInt(decode("", "")),
            taskReceive = root.optBoolean(decode("", "")),
            taskReward = root.optInt(decode("", ""))
        )
    } catch (_: JSONException) {
        null
    }
}

/**
 * JSONObject.put can throw JSONException, and this function passes it on to the caller.
 */
@Throws(JSONException::class)
fun NoviceAwardDayTask.toJson(): JSONObject {
    // Each put returns the same object, so the chain builds and returns one JSONObject.
    return JSONObject()
        .put(decode("", ""), id)
        .put(decode("", ""), day)
        .put(decode("", ""), dayMode)
        .put(decode("", ""), lockStatus)
        .put(decode("", ""), taskType)
        .put(decode("", ""), taskName)
        .put(decode("", ""), taskProgressTotal)
        .put(decode("", ""), taskProgressCurrent)
        .put(decode("", ""), taskReceive)
        .put(decode("", ""), taskReward)
}
