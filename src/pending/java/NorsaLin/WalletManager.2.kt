/*
 * Loads the payment policy and submits withdrawals through RemoteAPIRepositoryHolder, collecting
 * each flow in the process-wide lifecycle scope so results arrive through callbacks instead of
 * return values. fetchPaymentPolicy caches a successful response in paymentPolicyData and
 * firstPolicy. ADTaskPositionHandler reads firstPolicy after such a load to build a WithdrawItem
 * and save it through the withdraw DAO. RefreshCoroutine calls uploadUserInfo only while the task
 * store reports it is not ready.
 */
package NorsaLin

import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import FentaZa.TaskInfo
import app.util2.StringDecoder

object WalletManager {
    // From WalletManager.kt: not in the built WalletManager yet, it needs app.task.TaskStore (pending)
    object RefreshCoroutine {
        suspend operator fun invoke() {
            val ready = app.task.TaskStore.isReady()
            if (!ready) uploadUserInfo()
        }
    }

    private var paymentPolicyData: PaymentPolicyData? = null
    /**
     * Set only on fetchPaymentPolicy's success path and null until then, so every reader goes
     * through safe calls.
     */
    var firstPolicy: PaymentPolicy? = null

    /**
     * Returns right after launching collection, and the outcome arrives later through callback on
     * the lifecycle scope's main-thread context.
     */
    suspend fun fetchPaymentPolicy(callback: LoadCallback?) {
        RemoteAPIRepositoryHolder.getInstance()
            .fetchWalletConfig().transform { response: Response<PaymentPolicyData> ->
                if (response.isSucceed) {
                    emit(Response.CommonResponse.Success(response.data))
                } else {
                    emit(Response.CommonResponse.Fail(Throwable()))
                }
            }.catch {
                callback?.onFailed()
            }.onEach {
                if (it is Response.CommonResponse.Success) {
                    val policy = it.data as PaymentPolicyData
                    paymentPolicyData = policy
                    // Needs at least one payment; an empty list throws here, downstream of catch,
                    // so the callback is not notified.
                    firstPolicy = policy.payments[0]
                    callback?.onSuccess()
                } else {
                    callback?.onFailed()
                }
            }
            .launchIn(ProcessLifecycleOwner.get().lifecycleScope)
    }

    fun withdraw(walletItemData: WithdrawItem, withdrawCallback: WithdrawCallback?) {
        RemoteAPIRepositoryHolder.getInstance()
            .withdraw(walletItemData).transform { response ->
                if (response.isSucceed) {
                    emit(Response.CommonResponse.Success(response.data))
                } else {
                    emit(Response.CommonResponse.Fail(Throwable()))
                }
            }.catch {
                // The callback is reached only from this catch, with FAILED, when the flow throws.
                withdrawCallback?.onResult(WithdrawStatus.FAILED, walletItemData)
            }
            .launchIn(ProcessLifecycleOwner.get().lifecycleScope)
    }

    /**
     * Both branches load the policy afresh and save a WithdrawItem; they differ only in which
     * boolean is true, the seventh argument in the first branch and the tenth in the second.
     */
    val ADTaskPositionHandler = { info: TaskInfo ->
        if (info.taskPosition == StringDecoder.decode("", "")) {
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                fetchPaymentPolicy(object : LoadCallback {
                    override fun onSuccess() {
                        // Relaunched on IO because onSuccess runs on the collector's main-thread
                        // context, and this keeps the DAO write off the main thread.
                        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                            val label = firstPolicy?.additional?.label
                            // needViewCount falls back to 5 when firstPolicy, its additional or
                            // the count is null, while label may stay null.
                            WithdrawDatabaseHolder.getWithdrawDao().saveItem(
                                WithdrawItem(
                                    0,
                                    30,
                                    30,
                                    label,
                                    1,
                                    firstPolicy?.additional?.needViewCount ?: 5,
                                    true,
                                    false,
                                    false,
                                    false
                                )
                            )
                        }
                    }

                    // Failures are ignored, so no item is saved when the policy cannot be loaded.
                    override fun onFailed() {}
                })
            }
        } else if (info.taskPosition == StringDecoder.decode("", "")) {
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                fetchPaymentPolicy(object : LoadCallback {
                    override fun onSuccess() {
                        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                            val label = firstPolicy?.additional?.label
                            WithdrawDatabaseHolder.getWithdrawDao().saveItem(
                                WithdrawItem(
                                    0,
                                    30,
                                    30,
                                    label,
                                    1,
                                    firstPolicy?.additional?.needViewCount ?: 5,
                                    false,
                                    false,
                                    false,
                                    true
                                )
                            )
                        }
                    }

                    override fun onFailed() {}
                })
            }
        }
    }
}
