package RequestBuilder

import okhttp3.OkHttpClient

/**
 * Holds the one HTTP client of the app and starts its server requests.
 * The server address is a setting: the system property [SERVER_URL_KEY].
 */
object ObjectStore {
    const val SERVER_URL_KEY = "app.server.url"

    val client: OkHttpClient by lazy { OkHttpClient() }

    fun baseUrl(): String? = System.getProperty(SERVER_URL_KEY)

    fun request(api: String): GrpcCall = GrpcCall(api)
}
