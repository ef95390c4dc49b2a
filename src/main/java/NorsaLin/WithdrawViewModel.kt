/*
 * Holds the withdrawal screen's state and sends withdrawal requests. applyWalletConfig copies a
 * CoinInfo into itemList, dayCount, the shared WalletManager pending count and the AdViewCounter.
 * checkWithdraw then compares one item against those values and reports the result through the
 * listener. requestWithdraw builds a signed PrePayReq and reports SUCCESS or FAILED. dayCount
 * starts at 0 until applyWalletConfig runs.
 */
package NorsaLin

import android.app.Application
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.account.AccountManager
import app.adapters.FlowRequestHelper
import app.adapters.StringResourceViewModel
import app.adapters.TypeTokens
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.util.AppContextHolder
import app.util2.StringDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawViewModel(
    application: Application
) : StringResourceViewModel(
    application) {

    /**
     * Stays null until applyWalletConfig runs, then holds the config's items as given.
     */
    val itemList = MutableStateFlow<List<CoinBalance?>?>(null)

    /**
     * Login-day count taken from the first config item and compared against needLoginDays in
     * checkWithdraw.
     */
    val dayCount = MutableStateFlow(0)

    fun requestWithdraw(walletItemData: CoinBalance,withdrawCallback: WithdrawListener?){
        // Package info is read only for the app label used in the description; a null context or
        // applicationInfo throws here.
        val packageInfo = AppContextHolder.context!!.packageManager.getPackageInfo(AppContextHolder.context!!.packageName, 0)
        // Amount and gold amount both get the item's coin, and openid falls back to an empty
        // string when no user is loaded.
        val prePayReq = PrePay.PrePayReq.newBuilder().setCommon(
            DeviceParamsBuilder.buildCommonParams() //公共参数，DeviceParamsBuilder.buildCommonParams()工具构造
        ).setOpenid(AccountManager.userInfo.value?.openid ?: "")//用户ID
            .setWithdrawalType(1).setFlag(walletItemData.additional?.label)
            .setAmount(walletItemData.coin).setGoldAmount(walletItemData.coin)
            .setTaskId(StringDecoder.decode("",""))
            .setDesc(AppContextHolder.context!!.resources.getString(packageInfo.applicationInfo!!.labelRes)+StringDecoder.decode("","")).setPayMode(1).build()

        viewModelScope.launch {
            val apiUrl = StringDecoder.decode("","")

            val caller = RequestSigner.signedRequest(
                apiUrl,
                prePayReq
            )

            val token =
                TypeTokens.of(Response.CommonResponse::class.java)

            val flow: Flow<Response.CommonResponse> = FlowRequestHelper.executeRequest(
                "",
                "",
                token,
                caller,
                token
            ).catch {
                // Any upstream error reports FAILED; catch absorbs it, so collect then ends
                // without emitting.
                withdrawCallback?.onResult(WithdrawErrorCode.FAILED,walletItemData)
            }

            flow.collect { response ->

                if(response.code == 200 || response.code == 600076){
                    withdrawCallback?.onResult(WithdrawErrorCode.SUCCESS,walletItemData)
                }else{
                    withdrawCallback?.onResult(WithdrawErrorCode.FAILED,walletItemData)
                }
            }
        }
    }


    fun applyWalletConfig(walletConfigData:CoinInfo){
        itemList.value = walletConfigData.items
        // Writes into WalletManager's shared flow so other readers see the balance; a null coin
        // becomes 0.
        WalletManager.pendingCountFlow.value = walletConfigData.coin ?: 0
        // Only the first item supplies loginDay and viewCount; null items give 0, while an empty
        // non-null list makes get(0) throw.
        dayCount.value = walletConfigData.items?.get(0)?.additional?.loginDay ?: 0
        AdViewCounter.adViewCount = walletConfigData.items?.get(0)?.additional?.viewCount ?: 0
    }

    fun checkWithdraw(walletItemData: CoinBalance,withdrawCallback: WithdrawListener?){
        // Checks run in order: coins, then ad views, then login days. Only the first unmet one is
        // reported. Example: coin 100 against a pending 80 gives COIN_DISCONTENT even if ad views
        // are also short.
        if(walletItemData.coin > WalletManager.pendingCountFlow.value){
            withdrawCallback?.onResult(WithdrawErrorCode.COIN_DISCONTENT,walletItemData)
            return
        }

        // A missing needViewCount counts as 0, so this check passes.
        if((walletItemData.additional?.needViewCount ?: 0) > AdViewCounter.adViewCount){
            withdrawCallback?.onResult(WithdrawErrorCode.VIEW_COUNT_DISCONTENT,walletItemData)
            return
        }
        AppLogger.log(StringDecoder.decode("","")+walletItemData.additional?.needLoginDays+StringDecoder.decode("","")+dayCount.value)
        if((walletItemData.additional?.needLoginDays ?: 0) > dayCount.value){
            withdrawCallback?.onResult(WithdrawErrorCode.LOGIN_DAY_DISCONTENT,walletItemData)
            return
        }
        // START_WITHDRAW only signals that all checks passed; no request is sent here.
        withdrawCallback?.onResult(WithdrawErrorCode.START_WITHDRAW,walletItemData)
    }
}
