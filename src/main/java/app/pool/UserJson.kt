/*
 * Converts user profiles, pages and purses to JSON objects and back; the parse functions return
 * null only for malformed text, while missing keys fall back to the opt defaults.
 */
package app.pool

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun UserProfile.toJson(): JSONObject = JSONObject().apply {
    // Keys come from StringDecoder.decode and must match the ones parseUserProfile reads.
    put(StringDecoder.decode("", ""), name)
    put(StringDecoder.decode("", ""), avatar)
    put(StringDecoder.decode("", ""), cash)
    put(StringDecoder.decode("", ""), time)
}

fun UserPage.toJson(): JSONObject = JSONObject().apply {
    val arr = JSONArray()
    // A null users list is written as an empty array.
    users?.forEach { arr.put(it?.toJson()) }
    put(StringDecoder.decode("", ""), arr)
    put(StringDecoder.decode("", ""), totalData?.toJson())
}

fun Purse.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("", ""), count)
    put(StringDecoder.decode("", ""), money)
}

fun parseUserProfile(json: String): UserProfile? = try {
    JSONObject(json).run {
        // Absent keys give empty strings and 0 cash.
        UserProfile(
            optString(StringDecoder.decode("", "")),
            optString(StringDecoder.decode("", "")),
            optLong(StringDecoder.decode("", "")),
            optString(StringDecoder.decode("", ""))
        )
    }
} catch (e: JSONException) {
    null
}

fun parseUserPage(json: String): UserPage? = try {
    JSONObject(json).run {
        val usersArray = optJSONArray(StringDecoder.decode("", ""))
        val userList = usersArray?.let {
            val list = ArrayList<UserProfile?>()
            for (i in 0 until it.length()) {
                // Each entry is serialized again and parsed on its own; a non-object entry becomes
                // the text "null", fails parsing and is stored as null.
                list.add(
                    parseUserProfile(
                        it.optJSONObject(i).toString()
                    )
                )
            }
            list
        }
        val summaryObj = optJSONObject(StringDecoder.decode("", ""))
        val summary = summaryObj?.let {
            parsePurse(it.toString())
        }
        // A missing users array or summary leaves that field null, not UserPage's defaults.
        UserPage(userList, summary)
    }
} catch (e: JSONException) {
    null
}

fun parsePurse(json: String): Purse? = try {
    JSONObject(json).run {
        // Both counts default to 0 when absent.
        Purse(
            optInt(StringDecoder.decode("", "")),
            optInt(StringDecoder.decode("", ""))
        )
    }
} catch (e: JSONException) {
    null
}
