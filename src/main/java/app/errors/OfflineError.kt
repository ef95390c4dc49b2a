/*
 * Declares OfflineError, an ApiError with fixed code -9001 and decoded message.
 */
package app.errors

import app.util2.StringTable

class OfflineError : ApiError(
    -9001,
    StringTable.decode("", "")
)
