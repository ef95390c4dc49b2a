/*
 * Sends images to an upload endpoint and keeps an access token with its expiry in PreferenceStore.
 * The two upload methods share one path: buildUploadUrl picks a URL from the photo type,
 * FileBase64Encoder encodes the image into the request body, and the shared httpClient runs the
 * call on the calling thread, returning the response text or "" on failure. hasValidToken only
 * reads the stored token and expiry, while refreshToken writes them from the server's JSON reply.
 * The upload methods take their token as an argument, so callers decide whether to check or
 * refresh the stored token first.
 */
package app.encoding

import app.urls.UrlBuilder
import app.urls.UrlBuilder as PathBuilder
import app.prefs.PreferenceStore
import app.net.ResponseCloser
import android.graphics.Bitmap
import app.catalog.ItemCatalog
import app.pool.report
import app.util2.StringTable
import java.util.Calendar
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Uploads photos and refreshes the stored access token; the upload
 * methods return the raw response body.
 */
object PhotoUploader {

    /**
     * Used both as the preference key for the token and as the JSON field that refreshToken reads
     * the new token from.
     */
    @JvmField
    val tokenPrefKey = StringTable.decode("", "")
    /**
     * Holds an absolute epoch time in milliseconds, not a lifetime.
     */
    @JvmField
    val expiryPrefKey = StringTable.decode("", "")
    @JvmField
    val fallbackKey = StringTable.decode("", "")
    @JvmField
    val authHeader = StringTable.decode("", "")
    @JvmField
    val userAgent = StringTable.decode("", "")
    @JvmField
    val contentType = StringTable.decode("", "")

    // made when first used: the hidden type is "" until decoded
    val refreshMediaType: MediaType by lazy { StringTable.decode("", "").toMediaType() }

    /**
     * One client serves every call here, and execute() blocks, so these methods must not run on
     * Android's main thread.
     */
    @JvmField
    val httpClient = OkHttpClient.Builder().build()

    fun uploadBitmap(photoType: Int, token: String, bmp: Bitmap): String {
        val url = buildUploadUrl(photoType, token)
        val encodedImg = FileBase64Encoder.encodeBitmapUrl(bmp)
        // The same contentType string sets the body's media type and is also sent as a header
        // below.
        val payload: RequestBody = (StringTable.decode("", "") + encodedImg).toRequestBody(contentType.toMediaType())
        val req = Request.Builder().url(url).method(StringTable.decode("", ""), payload).addHeader(StringTable.decode("", ""), contentType).addHeader(StringTable.decode("", ""), userAgent).build()
        var respBody = ""
        // A network failure throws IOException to the caller instead of returning "".
        val resp = httpClient.newCall(req).execute()
        if (resp.isSuccessful) {
            // If the body is null, respBody stays "" just as for a failed status.
            resp.body?.let {
                respBody = it.string()
                report(StringTable.decode("", "") + respBody)
            }
        } else {
            report(StringTable.decode("", ""))
        }
        ResponseCloser.closeQuietly(resp)
        return respBody
    }

    /**
     * Works like uploadBitmap, except the image is read and encoded from a file path.
     */
    fun uploadFile(photoType: Int, token: String, imgPath: String): String {
        val url = buildUploadUrl(photoType, token)
        val encodedImg = FileBase64Encoder.encodeFileUrl(imgPath)
        val payload: RequestBody = (StringTable.decode("", "") + encodedImg).toRequestBody(contentType.toMediaType())
        val req = Request.Builder().url(url).method(StringTable.decode("", ""), payload).addHeader(StringTable.decode("", ""), contentType).addHeader(StringTable.decode("", ""), userAgent).build()
        var respBody = ""
        val resp = httpClient.newCall(req).execute()
        if (resp.isSuccessful) {
            resp.body?.let {
                respBody = it.string()
                report(StringTable.decode("", "") + respBody)
            }
        } else {
            report(StringTable.decode("", ""))
        }
        ResponseCloser.closeQuietly(resp)
        return respBody
    }

    /**
     * Type 3 uses only the base label, types 4, 5, 7, 8 and 9 join the names label with the type
     * description, and type 6 joins the patients label with it. Each URL ends with a fixed segment
     * and the token. Any other type returns "", which OkHttp's Request.Builder rejects when an
     * upload method passes it on.
     */
    fun buildUploadUrl(photoType: Int, token: String): String {
        val typeStr = ItemCatalog.typeDescription(photoType)
        var fullUrl = ""
        StringTable.decode("", "")
        val apiLabelBase = StringTable.decode("", "")
        val apiLabelNames = StringTable.decode("", "")
        val apiLabelPatients = StringTable.decode("", "")
        when (photoType) {
            3 -> fullUrl = UrlBuilder.of(apiLabelBase).append(StringTable.decode("", "")).append(token).toString()
            4, 5, 7, 8, 9 -> fullUrl = PathBuilder.of(apiLabelNames, typeStr).append(StringTable.decode("", "")).append(token).toString()
            6 -> fullUrl = PathBuilder.of(apiLabelPatients, typeStr).append(StringTable.decode("", "")).append(token).toString()
        }
        return fullUrl
    }

    /**
     * A missing or empty token counts as invalid. An expiry of -1, the default when none was
     * stored, counts as valid with no time limit. Otherwise the token is valid only while the
     * expiry is still ahead of the current time.
     */
    fun hasValidToken(): Boolean {
        val t = PreferenceStore.getInstance().getString(tokenPrefKey, "")
        if (t.isNullOrEmpty()) return false
        val expMs = PreferenceStore.getInstance().getLong(expiryPrefKey, -1L)
        if (expMs == -1L) return true
        return expMs > Calendar.getInstance().timeInMillis
    }

    fun refreshToken() {
        val refreshUrl = StringTable.decode("", "")
        val refreshPath = StringTable.decode("", "")
        val url = UrlBuilder.of(refreshUrl).append(refreshPath).toString()
        val body = "".toRequestBody(refreshMediaType)
        val req = Request.Builder().url(url).post(body)
            .addHeader(StringTable.decode("", ""), userAgent)
            .addHeader(StringTable.decode("", ""), userAgent)
            .build()
        val resp = httpClient.newCall(req).execute()
        if (resp.isSuccessful) {
            resp.body?.let {
                val respBody = it.string()
                // The body carries the token, so only the marker is logged
                report(StringTable.decode("", ""))
                // A body that is not a JSON object throws JSONException out of this method.
                val json = JSONObject(respBody)
                var newTok = ""
                // An error field takes precedence, so a token in the same reply is ignored.
                if (json.has(StringTable.decode("", ""))) {
                    val retCode = json.optString(StringTable.decode("", ""))
                    val msg = json.optString(StringTable.decode("", ""))
                    report(StringTable.decode("", "") + retCode + StringTable.decode("", "") + msg)
                } else if (json.has(tokenPrefKey)) {
                    newTok = json.optString(tokenPrefKey)
                    report(StringTable.decode("", ""))
                }
                // The lifetime is stored even when the reply reported an error. For example, 3600
                // stores the current time plus 3,600,000 ms.
                if (json.has(StringTable.decode("", ""))) {
                    val dateStr = json.optLong(StringTable.decode("", ""))
                    val cal = Calendar.getInstance()
                    // The server gives the lifetime in seconds from now
                    cal.timeInMillis += dateStr * 1000L
                    PreferenceStore.getInstance().putLong(expiryPrefKey, cal.timeInMillis)
                }
                // Only a non-empty token overwrites the stored one, so an error reply keeps the
                // previous token.
                if (newTok.isNotEmpty()) {
                    PreferenceStore.getInstance().putString(tokenPrefKey, newTok)
                }
            }
        } else {
            // On a failed status, only the HTTP message is logged and neither preference changes.
            report(StringTable.decode("", "") + resp.message)
        }
        ResponseCloser.closeQuietly(resp)
    }
}
