package app.adapters

import RequestBuilder.GrpcCall
import androidx.core.app.proto.Response
import kotlinx.coroutines.flow.Flow
import requestflow.toFlow

object FlowUtils {
    object StoreFlows {
        fun requestFlow(
            grpcCall: GrpcCall,
            responseToken: ClassTokens.ResponseClassToken
        ): Flow<Response.CommonResponse> = grpcCall.toFlow(responseToken)
    }
}
