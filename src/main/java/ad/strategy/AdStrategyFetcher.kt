/*
 * Builds an ad strategy request with common device parameters, signs it and sends it from the
 * process-wide lifecycle scope, so the call outlives any single screen. Each response goes to a
 * ResponseCollector, which picks between the two callbacks. Errors raised by the request flow are
 * logged and reported through onFailed.
 */
package ad.strategy

import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import logging.AppLogger
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.util2.StringDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 广告策略拉取器
 */
object AdStrategyFetcher {

    fun fetchStrategy(onSuccess: () -> Unit, onFailed: () -> Unit) {
        AppLogger.i(StringDecoder.decode("", ""))

        val request = AdSetting.GetAdStrategyRequest.newBuilder()
            .setCommon(DeviceParamsBuilder.buildCommonParams())
            .build()

        val collector = ResponseCollector(onSuccess, onFailed)

        // Returns at once; the callbacks run later on this coroutine.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val body = RequestSigner.signedRequest(StringDecoder.decode("", ""), request)
            // The same response type is passed for both type arguments of the request helper
            val responseType = TypeTokens.of(Response.CommonResponse::class.java)
            FlowRequestHelper.executeRequest(
                "",
                "",
                responseType,
                body,
                responseType
            )
                .catch { e ->
                    AppLogger.i("${StringDecoder.decode("", "")}${e.message}")
                    // catch sees only upstream request errors; an exception thrown inside the
                    // collector, such as a parse failure, propagates past it.
                    onFailed()
                }
                .collect(collector)
        }
    }
}
