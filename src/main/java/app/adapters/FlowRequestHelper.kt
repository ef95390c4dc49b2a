/*
 * Turns a prepared gRPC call into a flow of common responses.
 */
package app.adapters

import androidx.core.app.proto.Response
import kotlinx.coroutines.flow.Flow

object FlowRequestHelper {
    fun executeRequest(
        messageText: String,
        messageKey: String,
        checkedToken: ClassTokens.ResponseClassToken,
        grpcCall: RequestBuilder.GrpcCall,
        responseToken: ClassTokens.ResponseClassToken
    ): Flow<Response.CommonResponse> {
        // Only grpcCall and responseToken are passed on to requestFlow.
        return FlowUtils.StoreFlows.requestFlow(grpcCall, responseToken)
    }

}
