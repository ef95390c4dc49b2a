/*
 * Converts AdConfigBundle to and from org.json objects. fromJson reads three sections, each under
 * a decoded key: an object whose string keys become Int ids, an array of ints, and an array of
 * slot objects, each handed to AdConfigJson2.parse. toJson writes the same three sections back.
 */
package ad.model

import app.util2.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AdConfigJson {
    /** Parse JSON into AdConfigBundle; returns null if the JSON is malformed. */
    fun fromJson(json: String?): AdConfigBundle? {
        return try {
            val root = JSONObject(json.orEmpty())
            val info = root.optJSONObject(StringDecoder.decode("", ""))?.let { obj ->
                val map = mutableMapOf<Int, String>()
                // Keys are turned back into Ints, matching how toJson writes each id as text.
                obj.keys().forEach { key -> map[key.toInt()] = obj.optString(key) }
                map
            }
            val contentsArray = root.optJSONArray(StringDecoder.decode("", ""))
            val contents = contentsArray?.let {
                val list = mutableListOf<Int>()
                // optInt gives 0 for an entry that is not a number, so ["3","x"] becomes [3, 0].
                for (i in 0 until it.length()) list.add(it.optInt(i))
                list
            }
            val adListArray = root.optJSONArray(StringDecoder.decode("", ""))
            val adList = adListArray?.let {
                val list = mutableListOf<AdSlotConfig?>()
                for (i in 0 until it.length()) {
                    list.add(AdConfigJson2.parse(it.optJSONObject(i).toString()))
                }
                list
            }
            AdConfigBundle(info, contents, adList)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }
}

@Throws(JSONException::class)
fun AdConfigBundle.toJson(): JSONObject {
    val root = JSONObject()
    val mapObj = JSONObject()
    platformInfo?.forEach { (k, v) -> mapObj.put(k.toString(), v) }
    root.put(StringDecoder.decode("", ""), mapObj)
    val contentsArr = JSONArray()
    contents?.forEach { contentsArr.put(it) }
    root.put(StringDecoder.decode("", ""), contentsArr)
    val adListArr = JSONArray()
    adList?.forEach { adListArr.put(it?.let { slot -> AdConfigJson2.toJson(slot) }) }
    root.put(StringDecoder.decode("", ""), adListArr)
    // Null fields are written as empty containers, so after a round trip they read back as empty
    // rather than null.
    return root
}
