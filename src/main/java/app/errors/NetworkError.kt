/*
 * Declares NetworkError, an ApiError with fixed code -9007 and decoded message.
 */
package app.errors

import app.util2.StringTable

class NetworkError : ApiError(
    -9007,
    StringTable.decode("", "")
)
