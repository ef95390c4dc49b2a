/*
 * Keeps the wallet's live state in three state flows and a set of preference-backed counters and
 * flags, and sends the user-info and withdrawal requests to the server. withdraw builds and signs
 * a pre-pay request, sends it in the process lifecycle scope and, on success, lowers the balance,
 * adds one to the withdrawal count and stores that count before calling back. The nested loop
 * objects collect the flows: two copy counts into preferences, and one re-requests user info when
 * pointsFlow emits. CountParser sets the balance from a JSON response, and the two increment
 * objects raise the stored counter that retryCount reads.
 */
package NorsaLin

import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.prefs.PreferenceStore
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AppLogger
import org.json.JSONObject
import java.net.ConnectException

object WalletManager {

    // The user's coins; rewards add to it, a paid withdrawal takes from it
    val balanceFlow = MutableStateFlow(0)

    // The coins the wallet config reports
    val pendingCountFlow = MutableStateFlow(0)

    // Withdrawals paid so far
    val pointsFlow = MutableStateFlow(0)

    val balance: Int
        get() = balanceFlow.value

    /**
     * Read from preferences on every access, so it is 0 until something has stored a value.
     */
    val retryCount: Int
        get() = PreferenceStore.getInstance().getInt(StringDecoder.decode("", ""), 0)

    /**
     * Null until applyWalletConfig runs.
     */
    private var paymentPolicyData: CoinInfo? = null

    /**
     * Null when no config has been applied or its item list is null or empty.
     */
    fun getFirstPolicy(): CoinBalance? = paymentPolicyData?.items?.firstOrNull()

    /**
     * Defaults to true until disableAutoCheck stores false; nothing here turns it back on.
     */
    fun isAutoCheckEnabled(): Boolean = PreferenceStore.getInstance().getBoolean(StringDecoder.decode("", ""), true)

    fun disableAutoCheck() {
        PreferenceStore.getInstance().putBoolean(StringDecoder.decode("", ""), false)
    }

    /**
     * Like isAutoCheckEnabled, true until disableNotify stores false.
     */
    fun isNotifyEnabled(): Boolean = PreferenceStore.getInstance().getBoolean(StringDecoder.decode("", ""), true)

    fun disableNotify() {
        PreferenceStore.getInstance().putBoolean(StringDecoder.decode("", ""), false)
    }

    fun applyWalletConfig(walletConfigData: CoinInfo) {
        paymentPolicyData = walletConfigData
        // A null coin count becomes 0, so the flow never holds null.
        pendingCountFlow.value = walletConfigData.coin ?: 0
    }

    fun decrementRetryCount() {
        // Clamped at 0: a stored 0 stays 0 rather than becoming -1.
        PreferenceStore.getInstance().putInt(StringDecoder.decode("", ""), maxOf(retryCount - 1, 0))
    }

    // Server time (ms) of the last hourly return of a watched reward ad
    var lastRefreshTime = 0L

    /**
     * Asks the server for the user's info; [callback] hears whether the user is known there.
     */
    suspend fun uploadUserInfo(callback: LoadCallback? = null) {
        val req = GetUserInfoReq.newBuilder()
            .setCommon(DeviceParamsBuilder.buildCommonParams())
            .build()
        val signedRequest = RequestSigner.signedRequestV2(StringDecoder.decode("", ""), req)
        val responseType = TypeTokens.of(Response.CommonResponse::class.java)
        FlowRequestHelper
            .executeRequest("", "", responseType, signedRequest, responseType)
            .catch { e ->
                AppLogger.logError(e.toString())
                // catch only sees failures from the request flow itself, and collect then receives
                // nothing, so the callback hears exactly one outcome.
                callback?.onFailed()
            }
            .collect { response: Response.CommonResponse ->
                if (response.code == 200) callback?.onSuccess() else callback?.onFailed()
            }
    }

    /**
     * Sends the withdraw request for [walletItemData] and reports the result to [withdrawCallback].
     */
    fun withdraw(
        walletItemData: WithdrawItem,
        withdrawCallback: WithdrawCallback?,
    ) {
        // Both the cash amount and the gold amount are set from the same cash field of the item.
        val body = PrePay.PrePayReq.newBuilder()
            .setCommon(DeviceParamsBuilder.buildCommonParams())
            .setWithdrawalType(1)
            .setFlag(walletItemData.flag ?: "")
            .setAmount(walletItemData.cash)
            .setGoldAmount(walletItemData.cash)
            .setTaskId(StringDecoder.decode("", ""))
            .setPayMode(1)
            .build()
        // withdraw does not suspend; the request runs in the process-wide scope, so it is not
        // cancelled when a screen closes, and the callback runs on that scope's main dispatcher.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val requestBody = RequestSigner.signedRequestV2(StringDecoder.decode("", ""), body)
            val responseType = TypeTokens.of(Response.CommonResponse::class.java)
            FlowRequestHelper
                .executeRequest(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    responseType,
                    requestBody,
                    responseType
                )
                .catch { e ->
                    AppLogger.logError(
                        e.toString()
                    )
                    // Only a ConnectException is reported as no internet; any other error,
                    // including a bad response, is reported as FAILED.
                    val errorCode = if (e is ConnectException) {
                        WithdrawErrorCode.NO_INTERNET
                    } else {
                        WithdrawErrorCode.FAILED
                    }
                    withdrawCallback?.onResult(
                        errorCode,
                        walletItemData
                    )

                }.collect { response: Response.CommonResponse ->
                    // 600076 is treated as a success as well
                    if (response.code == 200 || response.code == 600076) {
                        // Clamped at 0: a balance of 30 with a withdrawal of 50 becomes 0, not
                        // -20.
                        balanceFlow.value = maxOf(balanceFlow.value - walletItemData.cash, 0)
                        // This new value is both persisted below and picked up by
                        // RefreshTriggerLoop, which then re-requests user info.
                        pointsFlow.value += 1
                        //save points
                        PreferenceStore.getInstance().putInt(
                            StringDecoder.decode("", ""),
                            pointsFlow.value
                        )
                        withdrawCallback?.onResult(
                            WithdrawErrorCode.SUCCESS,
                            walletItemData
                        )
                    } else {
                        // Any code other than the two accepted ones is a plain failure; the
                        // balance and count are left unchanged.
                        withdrawCallback?.onResult(
                            WithdrawErrorCode.FAILED,
                            walletItemData
                        )
                    }
                }
        }
    }

    /**
     * Implementing FlowCollector lets this object be passed straight to a flow's collect.
     */
    object CountParser : FlowCollector<String> {

        override suspend fun emit(value: String) {
            parseAndStore(value)
        }

        // Stores the count from the response's content JSON, or 0 when it is missing.
        suspend fun parseAndStore(json: String) {
            val root = parseApiResponse(json)
            val data = root?.data

            val content = data?.content
            // The content is a JSON string nested inside the parsed response; a malformed string
            // makes the JSONObject constructor throw, and the error propagates to whoever is
            // collecting.
            val dataObject = content?.let { JSONObject(it) }

            val count = dataObject?.getInt(app.util2.StringDecoder.decode("", ""))
            // A missing response, data or content all leave the balance at 0, overwriting any
            // earlier value.
            balanceFlow.value = count ?: 0
        }
    }

    object CountPersistLoop {

        object SavedCountCollector : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                saveCount(value)
            }

            suspend fun saveCount(count: Int) {
                PreferenceStore.getInstance().putInt(app.util2.StringDecoder.decode("", ""), count)
            }
        }

        /**
         * Collecting a StateFlow never completes, so this call suspends until its coroutine is
         * cancelled; it stores the current value first, then each change.
         */
        suspend operator fun invoke() {
            pendingCountFlow.collect(SavedCountCollector)
        }
    }

    object StateCountPersistLoop {

        object StateCountCollector : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                saveCount(value)
            }

            suspend fun saveCount(count: Int) {
                PreferenceStore.getInstance().putInt(app.util2.StringDecoder.decode("", ""), count)
            }
        }

        /**
         * Like CountPersistLoop, but persists balanceFlow; it runs until cancelled.
         */
        suspend operator fun invoke() {
            balanceFlow.collect(StateCountCollector)
        }
    }

    object RefreshTriggerLoop {

        object RefreshTriggerCollector : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                refresh(value)
            }

            /**
             * The count is not used; each emission starts a fresh user-info request without a
             * callback.
             */
            suspend fun refresh(count: Int) {
                uploadUserInfo()
            }
        }

        /**
         * Because a StateFlow emits its current value at once, one request goes out when the loop
         * starts, then one per new withdrawal count.
         */
        suspend operator fun invoke() {
            pointsFlow.collect(RefreshTriggerCollector)
        }
    }

    object IncrementOnNonEmpty : (app.taskreward.TaskRewardInfo) -> Unit {

        override fun invoke(event: app.taskreward.TaskRewardInfo) {

            // Events with an empty task position leave the counter unchanged.
            if (event.taskPosition.isNotEmpty()) {

                // Read-then-write: a stored 3 becomes 4.
                val newValue = retryCount + 1

                val key = app.util2.StringDecoder.decode("", "")
                PreferenceStore.getInstance().putInt(key, newValue)
            }
        }
    }

    object IncrementByTwo : (app.taskreward.RewardAmount2) -> Unit {

        override fun invoke(event: app.taskreward.RewardAmount2) {

            // Always adds two, for example 3 becomes 5, with no check on the event's contents.
            val newValue = retryCount + 2

            val key = app.util2.StringDecoder.decode("", "")
            PreferenceStore.getInstance().putInt(key, newValue)
        }
    }
}
