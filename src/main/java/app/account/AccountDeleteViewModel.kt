/*
 * Holds the state for an account-deletion screen: a fixed list of four function entries exposed
 * through functionList, and the result of a deletion request in accountDelResp, which starts as
 * null. deleteAccount builds a request from common device parameters and the current user's
 * openid, signs it, runs it on viewModelScope and stores the parsed reply only on success.
 */
package app.account

import android.app.Application
import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.R
import app.adapters.FlowRequestHelper
import app.adapters.StringResourceViewModel
import app.adapters.TypeTokens
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.util2.StringTable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AccountDeleteViewModel(application: Application) : StringResourceViewModel(application) {

    /**
     * Built on first access; every later getFunctions call returns that same list instance.
     */
    private val functionsLazy = lazy {
        listOf(
            FunctionItem(
                functionNameRes = R.string.function_name_type_one,
                functionIconRes = R.drawable.function_icon_type_one,
                functionCode = FunctionCodes.TYPE_ONE
            ),
            FunctionItem(
                functionNameRes = R.string.function_name_type_two,
                functionIconRes = R.drawable.function_icon_type_two,
                functionCode = FunctionCodes.TYPE_TWO
            ),
            FunctionItem(
                functionNameRes = R.string.function_name_type_three,
                functionIconRes = R.drawable.function_icon_type_three,
                functionCode = FunctionCodes.TYPE_THREE
            ),
            FunctionItem(
                functionNameRes = R.string.function_name_type_four,
                functionIconRes = R.drawable.function_icon_type_four,
                functionCode = FunctionCodes.TYPE_FOUR
            )
        )
    }

    /**
     * Must stay declared after functionsLazy, because property initialisers run in order and
     * getFunctions would otherwise read a still-null field during construction.
     */
    val functionList = MutableStateFlow(getFunctions())
    val accountDelResp = MutableStateFlow<AccountDel.AccountDelResp?>(null)
    fun getFunctions(): List<FunctionItem> = functionsLazy.value

    fun deleteAccount() {

        // With no user info loaded, the openid falls back to an empty string and the request is
        // still sent.
        val mAccountDelReq = AccountDel.AccountDelReq
            .newBuilder()
            .setCommon(DeviceParamsBuilder.buildCommonParams())
            .setOpenid(AccountManager.userInfo.value?.openid ?: "")
            .build()
        viewModelScope.launch {
            val request = RequestSigner.signedRequest(StringTable.decode("", ""), mAccountDelReq)
            val responseType = TypeTokens.of(Response.CommonResponse::class.java)
            // Only a reply with code 200 updates accountDelResp, by parsing its data payload as
            // AccountDelResp; any other code leaves the previous value unchanged.
            FlowRequestHelper.executeRequest("", "", responseType, request, responseType)
                .catch {
                    // Request failures are ignored; accountDelResp keeps its current value.
                }
                .collect { resp ->
                    if (resp.code == 200) accountDelResp.value = AccountDel.AccountDelResp.parseFrom(resp.data.value)
                }
        }
    }
}
