/*
 * Base runtime exception that carries a numeric error code and an optional message, which is also
 * passed up as the exception's own message.
 */
package app.errors

import app.ads.feed.IntAppender
import app.util2.StringTable
import support.CharAppender

open class ApiError(
    val errorCode: Int,
    val errorMessage: String?
) : RuntimeException(errorMessage) {
    /**
     * Renders a decoded prefix, the code through IntAppender, then the message and a closing ')'.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        IntAppender.appendIntKeyed(builder, errorCode, "", "")
        return CharAppender.append(builder, errorMessage, ')')
    }
}
