/*
 * Declares ThrottledError, an ApiError with fixed code -9002 and decoded message.
 */
package app.errors

import app.util2.StringTable

class ThrottledError : ApiError(
    -9002,
    StringTable.decode("", "")
)
