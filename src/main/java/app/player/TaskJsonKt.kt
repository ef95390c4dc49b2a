/*
 * Converts between JSON text and the TrackItem and TaskList models in both directions, taking
 * every JSON key from a StringTable lookup at the point of use. parseTaskList walks the task array
 * and passes each element back to parseTask as a string. The two toJson extensions write the same
 * six fields in the opposite direction.
 */
package app.player

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseTask(json: String?): TrackItem? {
    try {
        // A null input becomes an empty string, which JSONObject rejects, so null returns null.
        // Because optString falls back to a default for absent keys, the catch is reached only for
        // malformed text.
        val jsonObject = JSONObject(json.orEmpty())
        return TrackItem(
            title = jsonObject.optString(StringTable.get("", "")),
            time = jsonObject.optString(StringTable.get("", "")),
            img1 = jsonObject.optString(StringTable.get("", "")),
            img2 = jsonObject.optString(StringTable.get("", "")),
            mp3Url = jsonObject.optString(StringTable.get("", "")),
            level = jsonObject.optString(StringTable.get("", ""))
        )
    } catch (e: JSONException) {
        return null
    }
}
fun parseTaskList(json: String?): TaskList? {
    try {
        val jsonObject = JSONObject(json.orEmpty())
        // When the array key is absent or its value is not an array, tasks stays null, which is
        // not the same as the empty list produced for an empty array.
        val tasksJsonArray = jsonObject.optJSONArray(StringTable.get("", ""))
        val tasks: MutableList<TrackItem?>? = tasksJsonArray?.let {
            val list = mutableListOf<TrackItem?>()
            for (i in 0 until it.length()) {
                // Each element is turned back into text and parsed again by parseTask, so the list
                // keeps one entry per array index.
                list.add(parseTask(tasksJsonArray.optJSONObject(i).toString()))
            }
            list
        }

        return TaskList(
            tasks = tasks
        )
    } catch (e: JSONException) {}

    return null
}

fun TrackItem.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringTable.get("", ""), title)
        put(StringTable.get("", ""), time)
        put(StringTable.get("", ""), img1)
        put(StringTable.get("", ""), img2)
        put(StringTable.get("", ""), mp3Url)
        put(StringTable.get("", ""), level)
    }
}

@Throws(JSONException::class)
fun TaskList.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringTable.get("", ""), JSONArray().apply {
            // A null tasks list still writes the key, with an empty array as its value.
            tasks?.forEach { task ->
                put(task?.toJson())
            }
        })
    }
}
