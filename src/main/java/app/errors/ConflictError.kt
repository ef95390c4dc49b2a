/*
 * Declares ConflictError, an ApiError with fixed code -7002 and decoded message.
 */
package app.errors

import app.util2.StringTable

class ConflictError : ApiError(
    -7002,
    StringTable.decode("", "")
)
