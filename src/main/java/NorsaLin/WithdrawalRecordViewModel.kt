/*
 * Fetches one page of withdrawal records and publishes it through a state flow. loadPage builds a
 * protobuf request from common device parameters, the current user's openid, the page number and
 * PAGE_SIZE, then signs and sends it inside viewModelScope. Each response is parsed as
 * WithdrawalRecordResp, and its list replaces recordsFlow's value.
 */
package NorsaLin

import android.app.Application
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.adapters.StringResourceViewModel
import app.request.RequestSigner
import app.request.DeviceParamsBuilder
import app.util2.StringTable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 提现记录ViewModel
 */
class WithdrawalRecordViewModel(application: Application) : StringResourceViewModel(application) {
    
    /**
     * Null until the first response arrives; each load replaces the whole list, so a later page
     * overwrites an earlier one instead of appending.
     */
    val recordsFlow = MutableStateFlow<List<WithdrawalRecord>?>(null)
    
    // 每页数据量
    val PAGE_SIZE = 50
    
    /**
     * 加载指定页的记录
     * @param pageIndex 页码
     */
    fun loadPage(pageIndex: Int) {
        val commonParams = DeviceParamsBuilder.buildCommonParams()
        
        // With no user info, openid falls back to an empty string; page 3, for example, requests
        // up to 50 records.
        val reqBuilder = WithdrawalRecordReq.newBuilder()
            .setCommon(commonParams)
            .setOpenid(AccountManager.userInfo.value?.openid ?: "")
            .setPageNum(pageIndex)
            .setPageSize(PAGE_SIZE)
        
        val req = reqBuilder.build()
        
        // The request is built on the caller's thread; only sending and collecting run in the
        // coroutine, which ends with the ViewModel.
        viewModelScope.launch {
            val call = RequestSigner.signedRequest(StringTable.decode("", ""), req)
            val token = TypeTokens.of(CommonResponse::class.java)
            
            // A failure is caught without action, so recordsFlow keeps its previous value.
            FlowRequestHelper.executeRequest(StringTable.decode("", ""), StringTable.decode("", ""), token, call, token)
                .catch { }
                .collect { response ->
                    val resp = WithdrawalRecordResp.parseFrom(response.data.value)
                    // The payload bytes in the response's data are decoded, and their record list
                    // becomes the new value.
                    recordsFlow.value = resp.listList
                }
        }
    }
}
