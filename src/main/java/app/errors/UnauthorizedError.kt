/*
 * Declares UnauthorizedError, an ApiError with fixed code -7006 and decoded message.
 */
package app.errors

import app.util2.StringTable

class UnauthorizedError : ApiError(
    -7006,
    StringTable.decode("", "")
)
