/*
 * Declares ForbiddenError, an ApiError with fixed code -7003 and decoded message.
 */
package app.errors

import app.util2.StringTable

class ForbiddenError : ApiError(
    -7003,
    StringTable.decode("", "")
)
