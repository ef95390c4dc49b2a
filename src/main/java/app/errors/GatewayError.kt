/*
 * Declares GatewayError, an ApiError with fixed code -9003 and decoded message.
 */
package app.errors

import app.util2.StringTable

class GatewayError : ApiError(
    -9003,
    StringTable.decode("", "")
)
