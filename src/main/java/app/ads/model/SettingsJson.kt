/*
 * parseSettings builds a DeepLinkInfo from a JSON string, and toJson writes one back. Both store
 * the five string fields under keys built by StringDecoder.decode, passing identical argument
 * pairs per field.
 */
package app.ads.model

import app.util2.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * Null input becomes an empty string, which JSONObject rejects with JSONException, so the result
 * is null; any absent key yields an empty string.
 */
fun parseSettings(json: String?): DeepLinkInfo? {
    return try {
        JSONObject(json ?: "").run {
            // Arguments are positional, in the order toJson writes deepLink, coverUrl, linkUrl,
            // channel and taskId; keep that order in step with the constructor.
            DeepLinkInfo(
                optString(StringDecoder.decode("a3d784b8d7bf5932c4edb7f56687f5f6721d46bc655a264cd818", "765136")),
                optString(StringDecoder.decode("257a15b7a4a75930bf7c5bc07d", "f7b92500909c15ca5188")),
                optString(StringDecoder.decode("510da26a68774390f01dc38399e0d7be10c9c1b0eba3bec8b371d0", "fe0c24585d5017ae6b94")),
                optString(StringDecoder.decode("efbf37ede297fae35b020fdd6af9998208", "23613c79f0e5")),
                optString(StringDecoder.decode("1e5108be0ffd9bdb267041", "5d187bd56e50028167")),
            )
        }
    } catch (ignore: JSONException) { null }
}

fun DeepLinkInfo.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("a3d784b8d7bf5932c4edb7f56687f5f6721d46bc655a264cd818", "765136"), deepLink)
    put(StringDecoder.decode("257a15b7a4a75930bf7c5bc07d", "f7b92500909c15ca5188"), coverUrl)
    put(StringDecoder.decode("510da26a68774390f01dc38399e0d7be10c9c1b0eba3bec8b371d0", "fe0c24585d5017ae6b94"), linkUrl)
    put(StringDecoder.decode("efbf37ede297fae35b020fdd6af9998208", "23613c79f0e5"), channel)
    put(StringDecoder.decode("1e5108be0ffd9bdb267041", "5d187bd56e50028167"), taskId)
}
