/*
 * Declares TimeoutError, an ApiError with fixed code -9006 and decoded message.
 */
package app.errors

import app.util2.StringTable

class TimeoutError : ApiError(
    -9006,
    StringTable.decode("", "")
)
