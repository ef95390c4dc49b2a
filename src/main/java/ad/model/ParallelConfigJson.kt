/*
 * Converts ParallelConfig to and from org.json. parseConfig reads two ints and an optional
 * waterfall array, and toJson writes the same three keys back.
 */
package ad.model

import app.util2.StringTable.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ParallelConfigJson {
    /**
     * 把 JSON 文本解析为 ParallelConfig：
     * - null 按空文本处理，缺失的数值字段取 0；
     * - waterfall 中每项用 fromJson 解析；
     * - 出现 JSONException 时返回 null。
     */
    fun parseConfig(json: String?): ParallelConfig? = try {
        // A null input becomes empty text, which JSONObject rejects with JSONException, so the
        // result is null.
        val root = JSONObject(json ?: "")
        ParallelConfig(
            parallelSize = root.optInt(StringDecoder.decode("", "")),
            parallelTime = root.optInt(StringDecoder.decode("", "")),
            waterfall = root.optJSONArray(StringDecoder.decode("", ""))?.let { arr ->
                buildList(arr.length()) {
                    // Entries for which fromJson returns null are dropped, so the list can be
                    // shorter than the array.
                    for (i in 0 until arr.length()) fromJson(arr.optJSONObject(i).toString())?.let { add(it) }
                }
            }
        )
    } catch (_: JSONException) {
        null
    }
}

/**
 * 将 ParallelConfig 序列化为 JSON。
 */
@Throws(JSONException::class)
fun ParallelConfig.toJson(): JSONObject {
    val root = JSONObject().apply {
        put(StringDecoder.decode("", ""), parallelSize)
        put(StringDecoder.decode("", ""), parallelTime)
    }
    // A null waterfall is still written as an empty array, so parsing it back gives an empty list
    // and not null.
    val wf = JSONArray()
    waterfall?.forEach { wf.put(it.toJson()) }
    root.put(StringDecoder.decode("", ""), wf)
    return root
}
