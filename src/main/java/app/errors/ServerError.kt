/*
 * Declares ServerError, an ApiError with fixed code -9004 and decoded message.
 */
package app.errors

import app.util2.StringTable

class ServerError : ApiError(
    -9004,
    StringTable.decode("", "")
)
