/*
 * Declares RetryError, an ApiError with fixed code -8002 and decoded message.
 */
package app.errors

import app.util2.StringTable

class RetryError : ApiError(
    -8002,
    StringTable.decode("", "")
)
