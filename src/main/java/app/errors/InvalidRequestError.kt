/*
 * Declares InvalidRequestError, an ApiError with fixed code -8001 and decoded message.
 */
package app.errors

import app.util2.StringTable

class InvalidRequestError : ApiError(
    -8001,
    StringTable.decode("", "")
)
