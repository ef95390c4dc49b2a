package RequestBuilder

import app.adapters.ClassTokens
import app.errors.ApiError
import app.errors.ConflictError
import app.errors.ForbiddenError
import app.errors.GatewayError
import app.errors.GenericError
import app.errors.InvalidRequestError
import app.errors.NetworkError
import app.errors.NotFoundError
import app.errors.NullBodyError
import app.errors.OfflineError
import app.errors.RetryError
import app.errors.ServerError
import app.errors.ThrottledError
import app.errors.TimeoutError
import app.errors.UnauthorizedError
import com.google.protobuf.Message
import com.google.protobuf.MessageOrBuilder
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import options.RequestOptions
import org.json.JSONObject

/**
 * One request to the server: the api path, its headers and the message it carries.
 * Without a message it is sent as GET; with one, as POST of the message's bytes.
 */
class GrpcCall(val api: String) {
    private var options: RequestOptions? = null
    private val headers = mutableListOf<Pair<String, String>>()
    private var body: RequestBody? = null

    fun withOptions(options: RequestOptions): GrpcCall {
        this.options = options
        return this
    }

    fun addHeader(name: String, value: String): GrpcCall {
        headers.add(name to value)
        return this
    }

    fun call(msg: MessageOrBuilder): GrpcCall {
        body = (msg as Message).toByteArray().toRequestBody(PROTOBUF)
        return this
    }

    /** Carries [params] as a JSON object. */
    fun request(params: Map<String, Any?>): GrpcCall {
        body = JSONObject(params).toString().toRequestBody(JSON)
        return this
    }

    fun build(): GrpcCall = this

    /**
     * Sends the request and reads the answer as [type].
     * Failures are thrown as the matching [ApiError].
     */
    fun execute(type: ClassTokens.ResponseClassToken): Any {
        val url = (options?.baseUrl ?: ObjectStore.baseUrl())?.toHttpUrlOrNull()?.resolve(api)
            ?: throw OfflineError()
        val builder = Request.Builder().url(url)
        // A header whose name is hidden and reads empty cannot be sent
        for ((name, value) in headers) {
            if (name.isNotEmpty()) builder.addHeader(name, value)
        }
        body?.let { builder.post(it) }
        val response = try {
            ObjectStore.client.newCall(builder.build()).execute()
        } catch (e: SocketTimeoutException) {
            throw TimeoutError()
        } catch (e: UnknownHostException) {
            throw OfflineError()
        } catch (e: ConnectException) {
            throw OfflineError()
        } catch (e: IOException) {
            throw NetworkError()
        }
        response.use {
            if (!it.isSuccessful) throw errorFor(it.code)
            val bytes = it.body?.bytes()
            if (bytes == null || bytes.isEmpty()) throw NullBodyError()
            return type.parse(bytes)
        }
    }

    private fun errorFor(httpCode: Int): ApiError = when (httpCode) {
        400 -> InvalidRequestError()
        401 -> UnauthorizedError()
        403 -> ForbiddenError()
        404 -> NotFoundError()
        408 -> TimeoutError()
        409 -> ConflictError()
        429 -> ThrottledError()
        502, 504 -> GatewayError()
        503 -> RetryError()
        in 500..599 -> ServerError()
        else -> GenericError()
    }

    private companion object {
        val PROTOBUF = "application/x-protobuf".toMediaType()
        val JSON = "application/json".toMediaType()
    }
}
