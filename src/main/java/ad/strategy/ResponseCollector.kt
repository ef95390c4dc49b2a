/*
 * Receives each CommonResponse from the request flow and branches on its code: for 200 the payload
 * is parsed as an ad strategy, encrypted, handed to SdkEntry, and onSuccess runs; any other code
 * is logged and triggers onFailed.
 */
package ad.strategy

import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import app.ads.stubTwo.SdkEntry
import logging.AppLogger
import app.request.RequestSigner
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseCollector(
    private val onSuccess: () -> Unit,
    private val onFailed: () -> Unit
) : FlowCollector<Response.CommonResponse> {

    override suspend fun emit(value: Response.CommonResponse) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: Response.CommonResponse) {
        if (response.code == 200) {
            AppLogger.i(StringDecoder.decode("", ""))

            val strategyResponse = AdSetting.GetAdStrategyResponse.parseFrom(response.data.value)
            val encryptedStrategy = RequestSigner.encrypt(strategyResponse.strategy)

            // Stored before onSuccess, so the callback can rely on the strategy already being set.
            SdkEntry.setStrategy(encryptedStrategy)
            onSuccess()
        } else {
            AppLogger.i("${StringDecoder.decode("", "")}${response.code}")
            onFailed()
        }
    }
}
