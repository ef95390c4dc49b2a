package options

/**
 * Options of one request: the server address it goes to, or null for the configured server
 * (RequestBuilder.ObjectStore.baseUrl()).
 */
class RequestOptions(val baseUrl: String?)
