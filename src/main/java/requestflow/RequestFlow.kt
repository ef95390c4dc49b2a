package requestflow

import RequestBuilder.GrpcCall
import app.adapters.ClassTokens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Sends the call when collected, on the IO dispatcher, and emits its answer read as [type]. */
@Suppress("UNCHECKED_CAST")
fun <T> GrpcCall.toFlow(type: ClassTokens.ResponseClassToken): Flow<T> =
    flow { emit(execute(type) as T) }.flowOn(Dispatchers.IO)
