/*
 * Keeps the current VIP record in a state flow, loads it from preference bytes on first use, and
 * lets readers derive VIP status, expiry and type from it. The record changes in only two places:
 * fetchVipInfo parses the server reply and may persist and publish it, and activateVip builds a
 * record locally, persists it with a timestamp and publishes it. Each property read goes through
 * vipState, so the first read of any of them triggers the stored-bytes load.
 */
package app.account

import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserVipInfo.UserVipInfoReq
import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import logging.AppLogger
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.prefs.PreferenceStore
import app.util2.StringDecoder
import app.util.TimeUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object VipInfoManager {
    @JvmField
    val VIP_INFO_KEY = StringDecoder.decode("", "")
    @JvmField
    val VIP_UPDATE_TIME_KEY = StringDecoder.decode("", "")
    /**
     * Equals 300,000 ms. It is compared against elapsed wall-clock milliseconds in fetchVipInfo.
     */
    const val VIP_REFRESH_INTERVAL_MS = 5 * 60 * 1000

    const val TYPE_EXPIRED = 4
    const val TYPE_LONG_TERM = 3
    const val TYPE_MONTHLY = 2
    const val TYPE_DAILY = 1

    @JvmField
    val vipStateLazy = lazy {
        MutableStateFlow(
            if (PreferenceStore.getInstance().contains(StringDecoder.decode("", "")))
                UserVipInfoResp.parseFrom(PreferenceStore.getInstance().getBytes(StringDecoder.decode("", ""), ByteArray(0)))
            else null
        )
    }

    @JvmStatic
    val isVip: Boolean
        get() = vipState.value?.isVip() ?: false

    val expireTime: Long
        get() = vipState.value?.expireTime ?: 0L

    /**
     * With no record, the type reads as TYPE_EXPIRED, which isVip also treats as non-VIP.
     */
    val userType: Int
        get() = vipState.value?.userType ?: TYPE_EXPIRED

    val vipState: MutableStateFlow<UserVipInfoResp?>
        get() = vipStateLazy.value

    fun fetchVipInfo(onUpdated: (UserVipInfoResp) -> Unit = {}) {
        // Runs in the process-wide lifecycle scope, so the request is not tied to the caller's
        // lifetime.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val req = UserVipInfoReq.newBuilder()
                .setCommon(DeviceParamsBuilder.buildCommonParams())
                .build()
            val path = StringDecoder.decode("", "")
            val signedRequest = RequestSigner.signedRequestV2(path, req)
            val baseResponseTypeToken = TypeTokens.of(CommonResponse::class.java)
            FlowRequestHelper.executeRequest(
                "",
                "",
                baseResponseTypeToken,
                signedRequest,
                baseResponseTypeToken
            )
                .catch { }
                .collect { response ->
                    val info = UserVipInfoResp.parseFrom(response.data.value)
                    // A missing timestamp reads as 0, so the reply is persisted and published. If
                    // the stored time was 120,000 ms ago, 120,000 is not over 300,000, so storage
                    // and state stay unchanged, though onUpdated still receives the parsed info.
                    if (System.currentTimeMillis() - PreferenceStore.getInstance().getLong(StringDecoder.decode("", ""), 0L) > VIP_REFRESH_INTERVAL_MS) {
                        AppLogger.log(StringDecoder.decode("", "") + info)
                        PreferenceStore.getInstance().putBytes(StringDecoder.decode("", ""), response.data.value.toByteArray())
                        vipState.value = info
                    }
                    AppLogger.log(StringDecoder.decode("", "") + info)
                    onUpdated(info)
                }
        }
    }

    /**
     * Returns the expiry in milliseconds. Any type outside 1 to 3 yields 0, which produces a
     * record that isVip rejects.
     */
    fun activateVip(type: Int): Long {
        val expire = when (type) {
            TYPE_DAILY -> TimeUtils.addHours(System.currentTimeMillis(), 24)
            TYPE_MONTHLY -> TimeUtils.addYears(System.currentTimeMillis(), 1)
            TYPE_LONG_TERM -> TimeUtils.addYears(System.currentTimeMillis(), 10)
            else -> 0L
        }
        val info = UserVipInfoResp.newBuilder()
            .setUserType(type)
            .setExpireTime(expire / 1000)
            .build()
        PreferenceStore.getInstance().putBytes(VIP_INFO_KEY, info.toByteArray())
        PreferenceStore.getInstance().putLong(VIP_UPDATE_TIME_KEY, System.currentTimeMillis())
        vipState.value = info
        return expire
    }
}
