/*
 * Keeps the account state (login flag, ECPM level and the cached user info message) in StateFlows
 * seeded from PreferenceStore, and updates them from signed network calls. Each call builds a
 * proto request with common device params, signs it with RequestSigner, runs it through
 * FlowRequestHelper and collects a CommonResponse, unpacking data into the specific response only
 * when code is 200. A collector started at init watches loggedIn and fetches user info whenever it
 * turns true, which login and the reportEcpm response can both cause. fetchUserInfo,
 * reportMarketing and the remote ECPM level call read openid from userInfo, so they depend on user
 * info having been loaded or cached first.
 */
package app.account

import ad.timeout.AdSlotLoader
import analytics.events.EventTracker
import androidx.core.app.proto.El.GetEcpmLevelReq
import androidx.core.app.proto.El.GetEcpmLevelResp
import androidx.core.app.proto.GetMarketingRisk.GetMarketingReq
import androidx.core.app.proto.GetMarketingRisk.GetMarketingResp
import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.Load.LoadReq
import androidx.core.app.proto.Load.LoadResp
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import logging.AppLogger
import app.pool.report
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.prefs.PreferenceStore
import app.util2.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

object AccountManager {
    /**
     * Preference keys are decoded once when the object initializes; KEY_ECPM_LEVEL is public so
     * other code can read the stored level directly.
     */
    private val KEY_LOGGED = StringDecoder.decode("", "")
    private val KEY_USER_INFO_BLOB = StringDecoder.decode("", "")
    private val KEY_ECPM = StringDecoder.decode("", "")
    private val KEY_ECPM_REPORTED = StringDecoder.decode("", "")
    val KEY_ECPM_LEVEL = StringDecoder.decode("", "")


    // 已登录状态（Flow，默认从 PreferenceStore 读取）
    private val loggedIn = MutableStateFlow(PreferenceStore.getInstance().getBoolean(KEY_LOGGED, false))
    // ECPM 层级
    private val ecpmLevelState = MutableStateFlow(PreferenceStore.getInstance().getInt(KEY_ECPM_LEVEL, 0))
    // 用户信息存储：使用 Proto 字段
    val userInfo = MutableStateFlow<GetUserInfoResp?>(
        PreferenceStore.getInstance().getBytes(KEY_USER_INFO_BLOB,null)?.let { blob ->
            GetUserInfoResp.parseFrom(blob)
        }
    )
    /**
     * Runs after the field initializers above, so loggedIn already holds the persisted value. A
     * StateFlow hands its current value to a new collector first, so a stored true triggers
     * fetchUserInfo at startup; setting the same value again emits nothing. This collection never
     * completes.
     */
    init {

        GlobalScope.launch {
            loggedIn.collect(LoginStateCollector)
        }
    }
    object LoginStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onLoginChanged(value)
        }
        private suspend fun onLoginChanged(isLoggedIn: Boolean) {
            AppLogger.log(StringDecoder.decode("", "") + isLoggedIn)
            if (isLoggedIn) {
                // No callback is passed, so the result only reaches userInfo and the preference
                // blob; openid is sent as "" when nothing is cached yet.
                fetchUserInfo(GlobalScope)
            }
        }
    }
    fun getInstance(): AccountManager = this

    /**
     * The persisted flag is cleared before the flow, and the false emission reaches
     * LoginStateCollector, which only logs it.
     */
    fun logout() {
        PreferenceStore.getInstance().putBoolean(KEY_LOGGED, false)
        loggedIn.value = false
        userInfo.value = null
        // 同时清掉缓存的用户信息
        PreferenceStore.getInstance().remove(KEY_USER_INFO_BLOB)
    }

    fun isLoggedIn(): Boolean = loggedIn.value

    fun getLoggedInFlow(): MutableStateFlow<Boolean> = loggedIn

    fun getEcpm(): Int {
        return PreferenceStore.getInstance().getInt(KEY_ECPM, 0)
    }

    fun getEcpmLevel(): Int {
        // 直接返回MutableStateFlow的当前值
        return ecpmLevelState.value
    }
    fun getEcpmLevelFlow(): MutableStateFlow<Int> {
        return ecpmLevelState
    }

    fun getUserInfoFlow(): MutableStateFlow<GetUserInfoResp?> = userInfo
    /**
     * Removes only the stored blob; the in-memory userInfo keeps its value until logout or the
     * next process start.
     */
    fun clearUserInfo() {
        PreferenceStore.getInstance().remove(KEY_USER_INFO_BLOB)
    }
    /**
     * One-shot guard: the reported flag is set before the request is launched, so a second call
     * made while it is true sends nothing, even with a different value. For example,
     * reportEcpm(500) stores 500 and sends it; a later reportEcpm(900) is ignored unless the first
     * request failed.
     */
    fun reportEcpm(ecpm: Int) {
        val alreadyReported = PreferenceStore.getInstance().getBoolean(KEY_ECPM_REPORTED, false)
        if (!alreadyReported) {
            PreferenceStore.getInstance().putBoolean(KEY_ECPM_REPORTED, true)
            // 保存 ECPM 值以供后续查询
            PreferenceStore.getInstance().putInt(KEY_ECPM, ecpm)
            GlobalScope.launch(Dispatchers.IO) {
                val loadReq = LoadReq.newBuilder()
                    .setCommon(DeviceParamsBuilder.buildCommonParams())
                    .setEcpm(ecpm)
                    .build()
                RequestSigner.signedRequest(StringDecoder.decode("", ""), loadReq).let { it ->
                    val token = TypeTokens.of(CommonResponse::class.java)
                    FlowRequestHelper.executeRequest(
                        "",
                        "",
                        token,
                        it,
                        token
                    ).catch {
                        // Any exception in the request flow clears the flag so the next reportEcpm
                        // call can send again.
                        PreferenceStore.getInstance().putBoolean(KEY_ECPM_REPORTED, false)
                    }.collect(LoadResponseCollector)
                }
            }
        }
    }
    /**
     * The request is built on the caller's thread before launching, and the caller's scope sets
     * the request's lifetime. On code 200, loggedIn becomes true before onConfirm, so the init
     * collector starts fetchUserInfo. Non-200 codes and exceptions from the request both call
     * onDecline; catch only covers upstream errors, not ones thrown inside the collect block.
     */
    fun login(scope: CoroutineScope, platform: Int, code: String,  loginCallback: ConsentActionListener? = null) {
        val userLoginReq = UserLoginReq.newBuilder()
            .setCommon(DeviceParamsBuilder.buildCommonParams())
            .setPlatform(platform)
            .setCode(code)
            .build()

        scope.launch {
            RequestSigner.signedRequest(StringDecoder.decode("", ""), userLoginReq).let { it ->
                val token = TypeTokens.of(CommonResponse::class.java)
                FlowRequestHelper.executeRequest(
                    "",
                    "",
                    token,
                    it,
                    token
                ).catch {
                    loginCallback?.onDecline()
                }.collect { commonResponse ->
                    if (commonResponse.code == 200) {
                        report(StringDecoder.decode("", ""))
                        PreferenceStore.getInstance().putBoolean(KEY_LOGGED, true)
                        loggedIn.value = true
                        loginCallback?.onConfirm()
                    } else {
                        report(StringDecoder.decode("", "") + commonResponse.code)
                        loginCallback?.onDecline()
                    }
                }
            }
        }
    }
    /**
     * Protobuf string getters return an empty string rather than null, so in effect this checks
     * only that userInfo holds a message.
     */
    fun reportMarketing(){
        if (userInfo.value?.openid != null) {
            val req = GetMarketingReq.newBuilder().setCommon(DeviceParamsBuilder.buildCommonParams()).setOpenid(userInfo.value?.openid!!).build()
            GlobalScope.launch {
                val call = RequestSigner.signedRequest(StringDecoder.decode("", ""), req)
                val token = TypeTokens.of(CommonResponse::class.java)
                FlowRequestHelper.executeRequest(
                    "",
                    "",
                    token,
                    call,
                    token
                ).catch {
                    // Failures are ignored.
                }.collect(MarketingResponseCollector)
            }
        }
    }
    /**
     * With local true everything runs synchronously and onResult is called on the caller's thread.
     * Otherwise the request runs on GlobalScope and onResult is called only for code 200; failures
     * just log, and the stored level is left unchanged.
     */
    fun computeEcpmLevel(
        price: Int,
        local: Boolean = false,
        onResult: (Int) -> Unit
    ) {
        AppLogger.log(StringDecoder.decode("", "") + price)
        EventTracker.logEvent(StringDecoder.decode("", ""))


        if (local) {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // 本地计算：不发送网络请求
            val dummyLevel = when {
                // Integer division by 10000 picks the tier: price 2,999,999 gives 299, level 1;
                // 5,000,000 gives 500, level 2; 15,000,000 gives 1500, level 4. Negative prices
                // fall into level 1.
                price / 10000 < 300 -> 1
                price / 10000 < 800 -> 2
                price / 10000 < 1500 -> 3
                else -> 4
            }
            // The level is persisted, then published, then the ad cache is cleared so later ad
            // loads see the new level; the callback runs last. The remote branch keeps the same
            // order.
            PreferenceStore.getInstance().putInt(KEY_ECPM_LEVEL, dummyLevel)
            ecpmLevelState.value = dummyLevel
            AppLogger.log(StringDecoder.decode("", "") + dummyLevel)
            AdSlotLoader.getInstance().clearAdCache()
            onResult(dummyLevel)
        } else {
            // openid falls back to "" when no user info is cached, so the request is still sent.
            val req = GetEcpmLevelReq.newBuilder()
                .setCommon(DeviceParamsBuilder.buildCommonParams())
                .setOpenid(userInfo.value?.openid ?: "")
                .setPr(price) // 发送 ECPM 价值
                .build()
            GlobalScope.launch {
                val call = RequestSigner.signedRequest(StringDecoder.decode("", ""), req)
                val token = TypeTokens.of(CommonResponse::class.java)
                FlowRequestHelper.executeRequest(
                    "",
                    "",
                    token,
                    call,
                    token
                ).catch { e ->
                    AppLogger.logError(StringDecoder.decode("", "") + e)
                }.collect { commonResponse ->
                    if (commonResponse.code == 200) {
                        EventTracker.logEvent(StringDecoder.decode("", ""))
                        // The payload bytes inside data are parsed as the level response.
                        val ecpmLevelResp = GetEcpmLevelResp.parseFrom(commonResponse.data.value.toByteArray())
                        PreferenceStore.getInstance().putInt(KEY_ECPM_LEVEL, ecpmLevelResp.level)
                        ecpmLevelState.value = ecpmLevelResp.level
                        AppLogger.log(StringDecoder.decode("", "") + ecpmLevelResp.level)
                        AdSlotLoader.getInstance().clearAdCache()
                        onResult(ecpmLevelResp.level)
                    } else {
                        // 请求失败：只记录日志，结果不保存
                        AppLogger.logWarning(StringDecoder.decode("", "") + commonResponse.msg)
                    }
                }
            }
        }
    }
    /**
     * Handles the reportEcpm response. Code 200 confirms the reported flag, and loggedIn is then
     * set from logined, where 1 means true. A change to true starts fetchUserInfo. A change to
     * false leaves KEY_LOGGED and userInfo as they were, unlike logout.
     */
    object LoadResponseCollector : FlowCollector<CommonResponse> {
        override suspend fun emit(value: CommonResponse) {
            onLoadResponse(value)
        }
        private suspend fun onLoadResponse(commonResponse: CommonResponse) {
            if (commonResponse.code == 200) {
                PreferenceStore.getInstance().putBoolean(KEY_ECPM_REPORTED, true)
                val loadResp = LoadResp.parseFrom(commonResponse.data.value.toByteArray())
                AppLogger.log(StringDecoder.decode("", "") + loadResp)
                // 实际更新 loggedIn 的值
                loggedIn.value = loadResp.logined == 1
            } else {
                AppLogger.log(StringDecoder.decode("", ""))
                // Reopens the one-shot guard so a later reportEcpm call can retry.
                PreferenceStore.getInstance().putBoolean(KEY_ECPM_REPORTED, false)
            }
        }
    }
    /**
     * Collects the reportMarketing response; non-200 responses are dropped.
     */
    object MarketingResponseCollector : FlowCollector<CommonResponse> {
        override suspend fun emit(value: CommonResponse) {
            onMarketingResponse(value)
        }
        private fun onMarketingResponse(commonResponse: CommonResponse) {
            if (commonResponse.code == 200) {
                val marketingResp = GetMarketingResp.parseFrom(commonResponse.data.value.toByteArray())
            }
        }
    }
    /**
     * The caller's scope controls the request. onRequestRefresh is called both for exceptions and
     * for non-200 codes, and the cached userInfo is kept on either failure.
     */
    fun fetchUserInfo(
        scope: CoroutineScope,
        userInfoCallback: UserInfoListener? = null
    ) {
        AppLogger.log(StringDecoder.decode("", ""))

        val req = GetUserInfoReq.newBuilder()
            .setCommon(DeviceParamsBuilder.buildCommonParams())
            .setOpenid(userInfo.value?.openid ?: "") // 确保传递 openid
            .build()

        scope.launch {
            // let returns the request flow, so catch and collect chain onto it.
            RequestSigner.signedRequest(StringDecoder.decode("", ""), req).let {
                    val token = TypeTokens.of(CommonResponse::class.java)
                    FlowRequestHelper.executeRequest(
                        "",
                        "",
                        token,
                        it,
                        token
                    )
                }
                .catch {
                    userInfoCallback?.onRequestRefresh()
                }
                .collect { commonResponse ->
                    if (commonResponse.code == 200) {
                        AppLogger.log(StringDecoder.decode("", ""))
                        // Raw bytes are stored before parsing; the userInfo initializer parses
                        // this same blob on the next start.
                        PreferenceStore.getInstance().putBytes(KEY_USER_INFO_BLOB, commonResponse.data.value.toByteArray())
                        userInfo.value = GetUserInfoResp.parseFrom(commonResponse.data.value.toByteArray())
                        // userInfo was assigned just above, so the value passed to the callback is
                        // not null.
                        userInfoCallback?.onUserInfoLoaded(userInfo.value!!)
                    } else {
                        AppLogger.log(StringDecoder.decode("", ""))
                        userInfoCallback?.onRequestRefresh()
                    }
                }
        }
    }
}
