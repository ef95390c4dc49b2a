package app.adapters

import app.util2.StringDecoder.decode
import org.json.JSONException
import org.json.JSONObject

/** Parse the app config JSON; returns null if the JSON is malformed. */
fun parseRewardBundle(json: String?): AppConfig? {
    return try {
        val root = JSONObject(json.orEmpty())
        AppConfig(
            wechatAppId = root.optString(decode("", "")),
            stdEcpm = root.optInt(decode("", "")),
            appRewardSystem = root.optJSONObject(decode("", ""))?.let { parseRewardSystem(it) }
        )
    } catch (_: JSONException) {
        null
    }
}

private fun parseRewardSystem(obj: JSONObject): RewardSystem {
    val thresholds = obj.optJSONArray(decode("", ""))
    return RewardSystem(
        repeatVideoCount = obj.optInt(decode("", "")),
        repeatVideoEcpm = obj.optInt(decode("", "")),
        strongAdOtherVideoCount = obj.optInt(decode("", "")),
        strongAdOtherVideoEcpm = obj.optInt(decode("", "")),
        strongAdRewardTaskCoins = obj.optInt(decode("", "")),
        strongAdRewardTaskEcpmThreshold = thresholds?.let { arr -> (0 until arr.length()).map { arr.optInt(it) } }.orEmpty(),
        strongAdRewardTaskThreshold = obj.optInt(decode("", ""))
    )
}
