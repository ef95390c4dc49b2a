/*
 * Collects the settings for one splash ad request from a server map and from local maps. The
 * constructor starts width and height at the screen's pixel size, then calls applyServerMap, which
 * parses one server entry as JSON to fill title and sizeKey and may take a currency. Each of
 * applyTextFields, applyPlaybackFields, applyRequestInfo and applyLocalMap first runs
 * applyBaseFields, which itself first runs applyDimensions. applyAdSize reads sizeKey, so it gives
 * the table size only after applyServerMap has set that key. Values that fail to parse are
 * dropped, and the field keeps its earlier value.
 */
package adapter.kuaishou

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import app.ads.stubTwo.DisplayUtils
import app.util2.StringDecoder
import com.anythink.core.api.ATAdConst
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import org.json.JSONObject

class SplashAdConfig internal constructor(context: Context, serverMap: Map<String, Any>) {
    private val appContext: Context?

    var unitId: String? = ""
    var priority = 1
    var title: String? = null
    /**
     * Stays -1 until a local map gives a value that parses as an integer.
     */
    var bidPrice = -1
    var maxRetries = -1
    var requestInfo: MediationSplashRequestInfo? = null

    var width: Int
    var height: Int
    var sizeKey: String? = null

    var imageUrl: String? = ""
    var landingUrl: String? = ""
    var splashImage: Bitmap? = null
    var isSkippable: Boolean = false
    var duration: Int = 0

    /**
     * Replaced only when the server map holds an ATAdConst.CURRENCY object under the decoded key.
     */
    var currency: ATAdConst.CURRENCY = ATAdConst.CURRENCY.RMB

    init {
        appContext = context.applicationContext
        title = StringDecoder.decode("", "")
        sizeKey = StringDecoder.decode("", "")
        // Start from the full screen size until a config overrides it
        width = context.resources.displayMetrics.widthPixels
        height = context.resources.displayMetrics.heightPixels

        applyServerMap(serverMap)
    }

    fun applyServerMap(serverMap: Map<String, Any>) {
        // Returning here also skips the currency lookup below, so a server map without this entry
        // leaves both JSON fields and currency at their defaults.
        if (!serverMap.containsKey(StringDecoder.decode("", ""))) return
        // A value that is not valid JSON makes the constructor below throw; the catch prints it,
        // and the currency step still runs.
        val configData = serverMap[StringDecoder.decode("", "")].toString()
        try {
            val jsonObject = JSONObject(configData)
            applyJsonFields(jsonObject.optJSONObject(StringDecoder.decode("", "")))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            val currencyValue = serverMap[StringDecoder.decode("", "")]
            if (currencyValue != null && currencyValue is ATAdConst.CURRENCY) {
                currency = currencyValue
            }
        } catch (_: Throwable) {
        }
    }

    fun applyJsonFields(jsonObject: JSONObject?) {
        jsonObject?.let {
            // optString returns an empty string for a missing key, so a nested object without
            // these keys still overwrites title and sizeKey with empty strings.
            val title = it.optString(StringDecoder.decode("", ""))
            val spaceId = it.optString(StringDecoder.decode("", ""))
            this.title = title
            sizeKey = spaceId
        }
    }

    fun applyTextFields(localMap: Map<String, Any>) {
        applyBaseFields(localMap)
        // Unlike the JSON fields, unitId is replaced only by a non-empty value, so an absent or
        // empty entry keeps the current one.
        val localUnitId = if (localMap[StringDecoder.decode("", "")] != null) localMap[StringDecoder.decode("", "")].toString() else ""
        val maxRetriesValue = if (localMap[StringDecoder.decode("", "")] != null) localMap[StringDecoder.decode("", "")].toString() else ""
        if (!TextUtils.isEmpty(localUnitId)) {
            unitId = localUnitId
        }
        try {
            if (!TextUtils.isEmpty(maxRetriesValue)) {
                // A value such as "3.0" or "abc" throws here; the catch leaves maxRetries at its
                // last value, -1 by default.
                maxRetries = maxRetriesValue.toInt()
            }
        } catch (_: Throwable) {
        }
    }

    fun applyBaseFields(localMap: Map<String, Any>) {
        applyDimensions(localMap)
        try {
            if (localMap.containsKey(StringDecoder.decode("", ""))) {
                // A key that is present with a null value becomes the text "null", which fails
                // toInt and keeps the old bid.
                bidPrice = localMap[StringDecoder.decode("", "")].toString().toInt()
            }
        } catch (_: Throwable) {
        }
        val mediaImageUrl = if (localMap[StringDecoder.decode("", "")] != null) localMap[StringDecoder.decode("", "")].toString() else ""
        val mediaLandingUrl = if (localMap[StringDecoder.decode("", "")] != null) localMap[StringDecoder.decode("", "")].toString() else ""
        if (!TextUtils.isEmpty(mediaImageUrl)) {
            imageUrl = mediaImageUrl
        }
        if (!TextUtils.isEmpty(mediaLandingUrl)) {
            landingUrl = mediaLandingUrl
        }
    }

    fun applyDimensions(localMap: Map<String, Any>) {
        val widthValue = if (localMap.containsKey(StringDecoder.decode("", ""))) localMap[StringDecoder.decode("", "")].toString() else ""
        // Height comes from the first of the two keys that is present; the second is read only
        // when the first is absent.
        val heightValue = when {
            localMap.containsKey(StringDecoder.decode("", "")) -> localMap[StringDecoder.decode("", "")]
            localMap.containsKey(StringDecoder.decode("", "")) -> localMap[StringDecoder.decode("", "")]
            else -> null
        }
        val originalWidth = width
        val originalHeight = height

        try {
            if (!TextUtils.isEmpty(widthValue)) {
                width = widthValue.toDouble().toInt()
            }
        } catch (_: Throwable) {
        }

        try {
            heightValue?.let {
                height = it.toString().toDouble().toInt()
            }
        } catch (_: Throwable) {
        }

        // Fall back to the previous size when the parsed values are not usable
        if (width <= 0) {
            width = originalWidth
        }
        // Only a negative height is undone, so a parsed height of 0 stays, whereas a width of 0 is
        // set back.
        if (height < 0) {
            height = originalHeight
        }
    }

    fun applyPlaybackFields(localMap: Map<String, Any>) {
        applyBaseFields(localMap)
        val splashSkippable = localMap[StringDecoder.decode("", "")]
        val splashImage = localMap[StringDecoder.decode("", "")]
        val splashDuration = localMap[StringDecoder.decode("", "")]
        if (splashSkippable is Boolean) {
            // Only a real Boolean is taken; a String "true" or a number under this key is ignored.
            isSkippable = splashSkippable.toString().toBoolean()
        }
        if (splashImage is Bitmap) {
            this.splashImage = splashImage
        }
        if (splashDuration is Int) {
            // Only an Int is taken, so a Long or String duration leaves duration at its last
            // value, 0 by default.
            duration = splashDuration.toString().toInt()
        }
    }

    fun applyRequestInfo(localMap: Map<String, Any>) {
        applyBaseFields(localMap)
        try {
            if (localMap.containsKey(StringDecoder.decode("", ""))) {
                val requestInfoValue = localMap[StringDecoder.decode("", "")]
                // Any other type under this key is ignored, and requestInfo keeps its earlier
                // value, which may be null.
                if (requestInfoValue is MediationSplashRequestInfo) {
                    requestInfo = requestInfoValue
                }
            }
        } catch (_: Throwable) {
        }
    }

    fun applyLocalMap(localMap: Map<String, Any>) {
        applyBaseFields(localMap)
    }

    // Maps the configured size key to fixed dp dimensions, then lets the local map override them
    fun applyAdSize(localMap: Map<String, Any>) {
        // A null or empty sizeKey skips the table, so the size stays at its last value, such as
        // the screen size from the constructor.
        if (!TextUtils.isEmpty(sizeKey)) {
            when (sizeKey) {
                StringDecoder.decode("", "") -> {
                    width = DisplayUtils.dpToPx(320f).toInt()
                    height = DisplayUtils.dpToPx(50f).toInt()
                }
                StringDecoder.decode("", "") -> {
                    width = DisplayUtils.dpToPx(320f).toInt()
                    height = DisplayUtils.dpToPx(100f).toInt()
                }
                StringDecoder.decode("", "") -> {
                    width = DisplayUtils.dpToPx(300f).toInt()
                    height = DisplayUtils.dpToPx(250f).toInt()
                }
                StringDecoder.decode("", "") -> {
                    width = DisplayUtils.dpToPx(728f).toInt()
                    height = DisplayUtils.dpToPx(90f).toInt()
                }
                StringDecoder.decode("", "") -> {
                    width = DisplayUtils.dpToPx(468f).toInt()
                    height = DisplayUtils.dpToPx(60f).toInt()
                }
                else -> {
                    width = DisplayUtils.dpToPx(320f).toInt()
                    height = DisplayUtils.dpToPx(50f).toInt()
                }
            }
        }
        // Local values win over the table: a key that maps to 300 by 250 dp, with a local width of
        // "600", ends with width 600 pixels and the table height.
        applyDimensions(localMap)
    }
}
