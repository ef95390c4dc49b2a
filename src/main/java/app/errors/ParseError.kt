/*
 * Declares ParseError, an ApiError with fixed code -4001 and decoded message.
 */
package app.errors

import app.util2.StringTable

class ParseError : ApiError(
    -4001,
    StringTable.decode("", "")
)
