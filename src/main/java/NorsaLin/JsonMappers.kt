package NorsaLin

import app.util2.StringDecoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Convierte un [WithdrawTask] en JSON.
 */
fun WithdrawTask.bookInfoToJson(): JSONObject {
    val bookInfo = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), bookInfo.label)
        put(StringDecoder.decode("", ""), bookInfo.viewCount)
        put(StringDecoder.decode("", ""), bookInfo.needViewCount)
        put(StringDecoder.decode("", ""), bookInfo.loginDay)
        put(StringDecoder.decode("", ""), bookInfo.needLoginDays)
        put(StringDecoder.decode("", ""), bookInfo.canWithDraw)
    }
}

/**
 * Convierte un [CoinInfo] en JSON; los elementos nulos de la lista se guardan como null.
 */
fun CoinInfo.chapterToJson(): JSONObject {
    val chapter = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), chapter.coin)
        val jsonArray = JSONArray()
        chapter.items?.forEach { item ->
            jsonArray.put(if (item != null) item.pageToJson() else null)
        }
        put(StringDecoder.decode("", ""), jsonArray)
        put(StringDecoder.decode("", ""), chapter.updateTime)
    }
}

/**
 * Convierte un [CoinBalance] en JSON.
 */
fun CoinBalance.pageToJson(): JSONObject {
    val page = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), page.coin)
        put(StringDecoder.decode("", ""), page.remain)
        put(StringDecoder.decode("", ""), page.additional?.let { it.bookInfoToJson() })
    }
}

/**
 * Lee un [WithdrawTask] desde JSON; devuelve null si el texto no es JSON válido.
 */
fun parseBookInfo(json: String?): WithdrawTask? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        WithdrawTask(
            label = jsonObject.optString(StringDecoder.decode("", "")),
            viewCount = jsonObject.optInt(StringDecoder.decode("", "")),
            needViewCount = jsonObject.optInt(StringDecoder.decode("", "")),
            loginDay = jsonObject.optInt(StringDecoder.decode("", "")),
            needLoginDays = jsonObject.optInt(StringDecoder.decode("", "")),
            canWithDraw = jsonObject.optBoolean(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * Lee un [CoinInfo] desde JSON; devuelve null si el texto no es JSON válido.
 */
fun parseChapter(json: String?): CoinInfo? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        val jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""))
        CoinInfo(
            coin = jsonObject.optInt(StringDecoder.decode("", "")),
            items = jsonArray?.let { arr ->
                (0 until arr.length()).map { i ->
                    parsePage(arr.optJSONObject(i).toString())
                }
            },
            updateTime = jsonObject.optString(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * Lee un [CoinBalance] desde JSON; devuelve null si el texto no es JSON válido.
 */
fun parsePage(json: String?): CoinBalance? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        CoinBalance(
            coin = jsonObject.optInt(StringDecoder.decode("", "")),
            remain = jsonObject.optInt(StringDecoder.decode("", "")),
            additional = parseBookInfo(jsonObject.optJSONObject(StringDecoder.decode("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}
