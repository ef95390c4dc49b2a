/*
 * Holds endpoint and credential strings that are decoded once, when the object is first accessed,
 * plus helpers that build, sign and dispatch request parameter maps. buildParams places fixed
 * entries (app id, server time in seconds, package names, version code) ahead of the caller's
 * params. signRequest turns such a map into an MD5 hex signature over sorted key=value pairs, and
 * createRequest hands params to the ObjectStore request chain for the named api.
 */
package app.request

import android.content.pm.PackageManager
import apiconfig.ApiName
import callback.FeatureFlags
import app.json.TimeSync
import okio.ByteString.Companion.encodeUtf8
import RequestBuilder.ObjectStore
import service.ServiceProvider
import app.util.AppContextHolder
import app.util2.StringDecoder

object PureRequest {
    @ApiName(name = "TestPureUrl")
    @JvmField
    val testPureUrl: String = StringDecoder.decode("", "")

    @ApiName(name = "PureUrl")
    @JvmField
    val pureUrl: String = StringDecoder.decode("", "")

    @JvmField
    val secretKey: String = StringDecoder.decode("", "")

    @JvmField
    val appKey: String = StringDecoder.decode("", "")

    @JvmField
    val appSecret: String = StringDecoder.decode("", "")

    @JvmField
    val signSuffix: String = StringDecoder.decode("", "")

    @JvmField
    val appId: String = StringDecoder.decode("", "")

    // MD5 over appId + sorted "key=value" pairs (two keys skipped) + one entry's value + suffix
    fun signRequest(pureRequestBody: LinkedHashMap<String, Any?>): String {
        var signStr = ""

        // Sorting by key makes the signature independent of the map's insertion order.
        val treeMap = (pureRequestBody as Map<String, *>).toSortedMap()
        val iterator: Iterator<Any?> = treeMap.entries.iterator()

        while (iterator.hasNext()) {
            val entry = iterator.next() as MutableMap.MutableEntry<*, *>
            // Entries whose key equals either decoded string are left out of the joined pairs;
            // values are concatenated with toString, so a null value appears as "null".
            if (entry.key != StringDecoder.decode("", "") && entry.key != StringDecoder.decode("", "")) {
                val keyValue = entry.value
                signStr = signStr + entry.key + '=' + keyValue + '&'
            }
        }

        // Dropping the trailing '&' throws when signStr is empty, as with an empty map or all keys
        // skipped. For {b=2, a=1}, "a=1&b=2&" becomes appId + "a=1&b=2" + the value at one key
        // (the text "null" if that key is absent) + signSuffix, and the result is then MD5-hashed
        // as UTF-8 into lowercase hex.
        return signStr
            .substring(0, signStr.length - 1)
            .let { appId + it }
            .let { it + treeMap[StringDecoder.decode("", "")] }
            .let { it + signSuffix }
            .let { it.encodeUtf8().md5().hex() }
    }

    fun createRequest(api: String, params: Map<String, Any?>) =
        ObjectStore
            .request(api)
            .build()
            .request(params)

    @Throws(PackageManager.NameNotFoundException::class)
    fun buildParams(params: Map<String, Any?>): LinkedHashMap<String, Any?> {
        val appIdEntry = StringDecoder.decode("", "") to appId
        // Server time is divided by 1000 with truncation.
        val timeEntry = StringDecoder.decode("", "") to (TimeSync.getServerTime() / 1000)
        val pkgKey = StringDecoder.decode("", "")
        ServiceProvider.getInstance().deviceInfo()
        val pkgOverride = FeatureFlags.getPackageOverride()
        val packageName = AppContextHolder.context!!.packageName
        // The package entry uses the same override rule as DeviceParamsBuilder, while the next
        // entry always holds the real package name.
        val pkgEntry = pkgKey to (pkgOverride ?: packageName)
        val hostPkgEntry = StringDecoder.decode("", "") to AppContextHolder.context!!.packageName
        val versionKey = StringDecoder.decode("", "")
        val versionEntry = versionKey to AppContextHolder.context!!.packageManager.getPackageInfo(
            AppContextHolder.context!!.packageName,
            0,
        ).versionCode
        val preConfig = linkedMapOf<String, Any?>(
            appIdEntry,
            timeEntry,
            pkgEntry,
            hostPkgEntry,
            versionEntry,
        )
        // Caller params with the same key overwrite a fixed entry's value but keep that key's
        // original position in the LinkedHashMap.
        preConfig.putAll(params)
        return preConfig
    }
}
