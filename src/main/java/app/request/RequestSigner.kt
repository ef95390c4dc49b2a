package app.request

import RequestBuilder.GrpcCall
import RequestBuilder.ObjectStore
import apiconfig.ApiKey
import apiconfig.ApiName
import app.json.TimeSync
import app.util.AesCipherUtils
import app.util.AppContextHolder
import app.util2.StringDecoder
import com.google.okhtp3ex.Entry
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat
import kotlin.jvm.JvmStatic
import okio.ByteString.Companion.encodeUtf8
import options.RequestOptions
import org.json.JSONObject
import java.util.SortedMap

object RequestSigner {

    @JvmField val keyPrefix = StringDecoder.decode("", "")

    @ApiKey
    @JvmField val keyHash  = StringDecoder.decode("", "")
    @ApiName(name = "TestBaseUrl")
    @JvmField val testBaseUrl  = StringDecoder.decode("", "")
    @ApiName(name = "BaseFeeUrl")
    @JvmField val baseFeeUrl  = StringDecoder.decode("", "")
    @JvmField val keySuffix = StringDecoder.decode("", "")
    @JvmField val keyVersion = StringDecoder.decode("", "")
    @JvmField val tokenKey = StringDecoder.decode("", "")
    @JvmField val tokenHeader = StringDecoder.decode("", "")

    @JvmField val uidKey = StringDecoder.decode("", "")
    @JvmField val baseUrlKey = StringDecoder.decode("", "")
    @JvmField val bodyKey = StringDecoder.decode("", "")
    @JvmField val clientKey = StringDecoder.decode("", "")
    @JvmField val secretKey = StringDecoder.decode("", "")

    @JvmField val appId = StringDecoder.decode("", "")
    @JvmField val signHeader = StringDecoder.decode("", "")
    @JvmField val timeHeader = StringDecoder.decode("", "")
    @JvmField val nonceHeader = StringDecoder.decode("", "")
    @JvmField val requestPath = StringDecoder.decode("", "")

    @JvmField val ticketKey = StringDecoder.decode("", "")
    @JvmField val requestType = StringDecoder.decode("", "")
    @JvmField val regionKey = StringDecoder.decode("", "")
    @JvmField val deviceIdKey = StringDecoder.decode("", "")
    @JvmField val sessionKey = StringDecoder.decode("", "")
    @JvmField val userAgentKey = StringDecoder.decode("", "")
    @JvmField val localeKey = StringDecoder.decode("", "")
    @JvmField val pathPrefix = StringDecoder.decode("", "")
    @JvmField val versionKey = StringDecoder.decode("", "")
    @JvmField val platformKey = StringDecoder.decode("", "")
    @JvmField val channelKey = StringDecoder.decode("", "")
    @JvmField val bundleKey = StringDecoder.decode("", "")
    @JvmField val osKey = StringDecoder.decode("", "")
    @JvmField val countryKey = StringDecoder.decode("", "")
    @JvmField val languageKey = StringDecoder.decode("", "")

    @JvmStatic
    fun encrypt(value : String): String {
        return AesCipherUtils.decryptAesWithIv(value, Entry.decode())
    }

    @JvmStatic
    fun md5Hex(input: String): String? {
        return input.encodeUtf8().md5().hex()
    }

    fun signMessage(req: MessageOrBuilder): String {
        val json = JsonFormat.printer().includingDefaultValueFields().preservingProtoFieldNames().print(req)
        val paramsMap = sortedMapOf<String, Any>()
        val jsonObject = JSONObject(json)
        for (key in jsonObject.keys()) {
            // The fields of this nested object are flattened into the top level
            if (key == StringDecoder.decode("", ""))
            {
                val jsonObj2 = jsonObject.getJSONObject(key)
                for (s in jsonObj2.keys()){
                    paramsMap[s] = jsonObj2.get(s).toString()
                }
            }
            else{
                paramsMap[key] = jsonObject.get(key).toString()
            }
        }
        return heartBeatSign(paramsMap).substring(0, 15)
    }
    fun heartBeatSign(paramsMap: SortedMap<String, Any>): String {
        return Entry.HeartBeat(AppContextHolder.context!!,paramsMap)
    }
    fun signedRequest(api: String, msg: MessageOrBuilder): GrpcCall {
        val signer = signMessage(msg)
        return ObjectStore.request(api)
            .withOptions(RequestOptions(null))
            .addHeader(StringDecoder.decode("", ""), AppContextHolder.context!!.packageName + ":" + AppContextHolder.context!!.packageManager.getPackageInfo(AppContextHolder.context!!.packageName, 0).versionCode)
            .addHeader(StringDecoder.decode("", ""), (TimeSync.getServerTime() / 1000).toString() + signer)
            .call(msg)
    }

    fun signedRequestV2(
        api: String,
        msg: MessageOrBuilder
    ): GrpcCall {
        val signer = signMessage(msg)
        return (ObjectStore.request(api).build() as GrpcCall)
            .withOptions(RequestOptions(null))
            .addHeader(
                StringDecoder.decode("", ""),
                AppContextHolder.context!!.packageName + ":" + AppContextHolder.context!!.packageManager.getPackageInfo(
                    AppContextHolder.context!!.packageName,
                    0
                ).versionCode
            )
            .addHeader(
                StringDecoder.decode("", ""),
                (TimeSync.getServerTime() / 1000).toString() + signer
            )
            .call(msg)
    }
}
