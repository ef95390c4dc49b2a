/*
 * Declares NotFoundError, an ApiError with fixed code -7001 and decoded message.
 */
package app.errors

import app.util2.StringTable

class NotFoundError : ApiError(
    -7001,
    StringTable.decode("", "")
)
