/*
 * Maps Reward to and from org.json under two runtime-decoded keys, with the same argument pairs in
 * both directions.
 */
package app.ads.model

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Null or malformed input returns null; missing keys give an empty name and amount 0.
 */
fun parseReward(json: String?): Reward? {
    return try {
        JSONObject(json ?: "").run {
            Reward(
                rewardName = optString(StringDecoder.decode("22dfcf728b92", "a30018ca83c1")),
                rewardAmount = optInt(StringDecoder.decode("e6571b9ce0cff94d5ef57afed5", "82e75528167d")),
            )
        }
    } catch (ignore: JSONException) { null }
}

fun Reward.rewardToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("22dfcf728b92", "a30018ca83c1"), rewardName)
        put(StringDecoder.decode("e6571b9ce0cff94d5ef57afed5", "82e75528167d"), rewardAmount)
    }
}
