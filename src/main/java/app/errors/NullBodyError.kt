/*
 * Declares NullBodyError, an ApiError with fixed code -7005 and decoded message.
 */
package app.errors

import app.util2.StringTable

class NullBodyError : ApiError(
    -7005,
    StringTable.decode("", "")
)
