/*
 * Sends withdraw requests and fetches coin balances, reporting each outcome to a caller-supplied
 * callback with a WithdrawErrorCode. The withdraw path runs a PrePay request on DefaultScope and
 * turns thrown errors into NO_INTERNET or FAILED. A success code increments the shared pointsFlow
 * counter and writes it to PreferenceStore. Every response that reaches collect, whether it
 * succeeds or not, also stores the WithdrawItem through the wallet DAO in the background. The
 * portfolio path retries non-connection failures after a pause and sorts balances before handing
 * them over.
 */
package NorsaLin

import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.prefs.PreferenceStore
import app.util2.StringDecoder
import java.net.ConnectException

internal object WalletManager {
    /**
     * In this object it changes only in withdraw, by one for each response with a success code.
     */
    val pointsFlow = MutableStateFlow(0)

    /**
     * Sends the withdraw request for [walletItemData] and reports the result to [withdrawCallback].
     */
    fun withdraw(
        walletItemData: WithdrawItem,
        withdrawCallback: WithdrawCallback?,
    ) {
        val body = PrePay.PrePayReq.newBuilder()
            .setUserHash(null)
            .setAmount(null)
            .setSignature(null)
            .setSalt(null)
            .setCountryCode(null)
            .setCryptoType( null)
            .setAddress(null)
            .setIdentifier(null)
            .build()
        // withdraw returns at once, and the request and every callback run later on DefaultScope,
        // so callers get no result on return.
        DefaultScope.launch {
            val requestBody = ApiClient.buildRequest(StringDecoder.decode("", ""), body)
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
                    ErrorLogger.logError(
                        e.toString()
                    )
                    // Any other exception becomes FAILED, and on either exception path the item is
                    // not saved to the database.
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
                        // For example, 3 becomes 4, and 4 is the value written to preferences just
                        // below, so the stored count follows the flow.
                        pointsFlow.value += 1
                        //save points
                        PreferenceStore.getInstance().putInt(
                            StringDecoder.decode("", ""),
                            pointsFlow.value
                        )
                        // The callback fires before the database write starts, so a listener that
                        // reads the DAO at once may not see this item yet.
                        withdrawCallback?.onResult(
                            WithdrawErrorCode.SUCCESS,
                            walletItemData
                        )
                        with(ProcessLifecycleOwner.get().lifecycleScope) {
                            launch(Dispatchers.IO) {
                                WithdrawDatabaseHolder.instance.walletDao()
                                    .saveWalletItem(walletItemData)
                            }
                        }


                    } else {
                        // Any other response code is reported as FAILED, yet the item is still
                        // saved just as it is on success.
                        withdrawCallback?.onResult(
                            WithdrawErrorCode.FAILED,
                            walletItemData
                        )
                        //save walletItem to db
                        with(ProcessLifecycleOwner.get().lifecycleScope) {
                            launch(Dispatchers.IO) {
                                WithdrawDatabaseHolder.instance.walletDao()
                                    .saveWalletItem(walletItemData)
                            }
                        }
                    }

                }
        }
    }

    /**
     * Requests the coin balances and hands them to [withdrawListCallback],
     * sorted by the number at the end of their label.
     */
    suspend fun getPortfolio(
        withdrawListCallback: ((List<CoinBalance?>?, WithdrawErrorCode) -> Unit)?
    ) {
        val userHash = md5("")
        val body = SessionReq.newBuilder()
            .setUid(userHash)
            .build().appLaunchCmd()
        ApiClient
            .requestGrpcApi<
                    SessionReq,
                    TodoItem
                    >(
                "",
                "",
                body,
                userHash,
                null,
                null
            )
            .catch { e ->
                if (e !is ConnectException) {
                    ErrorLogger.logError(e.toString())
                    // Each retry is a nested call inside this catch, so the outer call stays
                    // suspended until a retry ends with data or with a ConnectException.
                    delay(5000)
                    getPortfolio(withdrawListCallback)
                    return@catch
                }
                // Only a ConnectException stops the retries, and it reports NO_INTERNET with a
                // null list.
                withdrawListCallback?.invoke(
                    null,
                    WithdrawErrorCode.NO_INTERNET
                )
            }
            .collect { response: TodoItem ->
                withdrawListCallback?.invoke(
                    response.data.coinBalanceList.sortedBy {
                        // A null anywhere in the chain gives a null key, and sortedBy puts null
                        // keys first. Otherwise the text after the last separator is read as an
                        // integer, so a label ending in 10 sorts after one ending in 9.
                        it?.additional?.label?.split(StringDecoder.decode("", ""))?.last()?.toInt()
                    },
                    WithdrawErrorCode.SUCCESS
                )
            }
    }

}
