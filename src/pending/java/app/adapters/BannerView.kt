/*
 * Converts crossword and reward settings between JSON text and the CrosswordConfig and
 * RewardConfig types, taking every key from StringTable.decode. On reading, parseCrosswordConfig
 * passes any nested reward object on to parseRewardConfig. On writing, bundleToJson calls
 * configToJson for the nested reward config. Both parsers catch exceptions and return null instead
 * of throwing.
 */
package app.adapters

import app.util2.StringTable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseCrosswordConfig(json: String): CrosswordConfig? {
    return try {
        val jo = JSONObject(json)
        val wechatAppId = jo.optString(StringTable.decode("", ""))
        val stdEcpm = jo.optInt(StringTable.decode("", ""))
        // 嵌套的奖励配置，缺失时为 null
        val appRewardSystem = jo.optJSONObject(StringTable.decode("", ""))?.let { rewardJson ->
            parseRewardConfig(rewardJson.toString())
        }
        // appRewardSystem is null both when the nested object is missing and when
        // parseRewardConfig rejects it.
        CrosswordConfig(wechatAppId, stdEcpm, appRewardSystem)
    } catch (e: Exception) {
        // Any exception, such as a JSONException from malformed text, ends up here as null,
        // because missing keys only give the optString or optInt defaults.
        null
    }
}

fun parseRewardConfig(json: String): RewardConfig? {
    return try {
        val jo = JSONObject(json)
        // optInt gives 0 for a missing or non-numeric key, so a reward object whose five checked
        // values are all zero or absent counts as no config.
        if (jo.optInt(StringTable.decode("", "")) == 0 && jo.optInt(StringTable.decode("", "")) == 0 && jo.optInt(StringTable.decode("", "")) == 0 && jo.optInt(StringTable.decode("", "")) == 0 && jo.optInt(StringTable.decode("", "")) == 0) {
            null
        } else {
            val noviceRewardShow = jo.optInt(StringTable.decode("", ""))
            val noviceRewardGet = jo.optInt(StringTable.decode("", ""))
            val noviceDoubleRewardShow = jo.optInt(StringTable.decode("", ""))
            val noviceDoubleRewardGet = jo.optInt(StringTable.decode("", ""))
            val rewardCeilingValue = jo.optInt(StringTable.decode("", ""))

            // 解析 hugeCashItems 列表
            val hugeCashItems = jo.optJSONArray(StringTable.decode("", ""))?.let { arr ->
                val list = mutableListOf<Int>()
                // Each element goes through optInt, so a non-numeric entry becomes 0; for example,
                // [5,"x"] gives [5,0].
                for (i in 0 until arr.length()) {
                    list.add(arr.optInt(i))
                }
                list
            }

            val tokenRate = jo.optInt(StringTable.decode("", ""))

            RewardConfig(noviceRewardShow, noviceRewardGet, noviceDoubleRewardShow, noviceDoubleRewardGet, rewardCeilingValue, hugeCashItems, tokenRate)
        }
    } catch (e: Exception) {
        null
    }
}
/**
 * putOpt skips a null appRewardSystem, so the nested key is then left out of the output.
 */
@Throws(JSONException::class)
fun CrosswordConfig.bundleToJson(): JSONObject {
    val jo = JSONObject().also {
        it.putOpt(StringTable.decode("", ""), wechatAppId)
        it.putOpt(StringTable.decode("", ""), stdEcpm)
        it.putOpt(StringTable.decode("", ""), appRewardSystem?.configToJson())
    }
    return jo
}
/**
 * hugeCashItems is always written with put, so a null list becomes an empty array and is read back
 * as an empty list, not null.
 */
@Throws(JSONException::class)
fun RewardConfig.configToJson(): JSONObject {
    val jo = JSONObject().also {
        it.putOpt(StringTable.decode("", ""), noviceRewardShow)
        it.putOpt(StringTable.decode("", ""), noviceRewardGet)
        it.putOpt(StringTable.decode("", ""), noviceDoubleRewardShow)
        it.putOpt(StringTable.decode("", ""), noviceDoubleRewardGet)
        it.putOpt(StringTable.decode("", ""), rewardCeilingValue)
        // 写 hugeCashItems 列表
        it.put(StringTable.decode("", ""), JSONArray().also { its ->
            hugeCashItems?.forEach { value ->
                its.put(value)
            }
        })
        it.putOpt(StringTable.decode("", ""), tokenRate)
    }
    return jo
}
