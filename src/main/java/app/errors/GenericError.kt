/*
 * Declares GenericError, an ApiError with fixed code -9005 and decoded message.
 */
package app.errors

import app.util2.StringTable

class GenericError : ApiError(
    -9005,
    StringTable.decode("", "")
)
