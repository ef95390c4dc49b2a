/*
 * Converts withdraw items to and from org.json objects and builds one from a coin balance; toJson
 * and fromJson must use matching decoded keys in the same field order.
 */
package NorsaLin

import app.util2.StringDecoder
import NorsaLin.CoinBalance as RewardConfig

import org.json.JSONException
import org.json.JSONObject

/**
 * Writes all ten fields, each under its own decoded key.
 */
fun WithdrawItem.toJson(): JSONObject {
    return JSONObject()
            .put(StringDecoder.decode("", ""), id)
            .put(StringDecoder.decode("", ""), cash)
            .put(StringDecoder.decode("", ""), cashVisible)
            .put(StringDecoder.decode("", ""), flag)
            .put(StringDecoder.decode("", ""), weight)
            .put(StringDecoder.decode("", ""), needViewCount)
            .put(StringDecoder.decode("", ""), isNovice)
            .put(StringDecoder.decode("", ""), isHuge)
            .put(StringDecoder.decode("", ""), isMirage)
            .put(StringDecoder.decode("", ""), isFakeNovice)
}

fun fromJson(json: String?): WithdrawItem? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // the result is null.
        JSONObject(json ?: "").run {
            // Absent keys fall back to the opt defaults of 0, empty string or false, so a partial
            // object still yields an item.
            WithdrawItem(
                    optInt(StringDecoder.decode("", "")),
                    optInt(StringDecoder.decode("", "")),
                    optInt(StringDecoder.decode("", "")),
                    optString(StringDecoder.decode("", "")),
                    optInt(StringDecoder.decode("", "")),
                    optInt(StringDecoder.decode("", "")),
                    optBoolean(StringDecoder.decode("", "")),
                    optBoolean(StringDecoder.decode("", "")),
                    optBoolean(StringDecoder.decode("", "")),
                    optBoolean(StringDecoder.decode("", ""))
            )
        }
    } catch (ignore: JSONException) {
        null
    }
}

fun RewardConfig.toWalletItem(): WithdrawItem {
    // Cash is coins divided by 100 with integer division, so 250 coins give 2; needViewCount is 5
    // when additional or its count is null.
    return WithdrawItem(
            0,
            this.coin / 100,
            this.coin / 100,
            this.additional?.label,
            1,
            this.additional?.needViewCount ?: 5,
            false,
            false,
            false,
            false
    )
}
