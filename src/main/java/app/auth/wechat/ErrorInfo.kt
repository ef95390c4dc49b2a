/*
 * Holds an error's numeric code plus optional code and state texts, and toString joins them by
 * appending each field in turn to one builder.
 */
package app.auth.wechat

import app.util2.StringTable.StringDecoder
import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import support.CharAppender

data class ErrorInfo(
    val errorCode: Int,
    val code: String?,
    val stateStr: String?
) {
    override fun toString(): String {
        val sb = StringBuilder().apply {
            append(StringDecoder.decode("", ""))
            IntAppender.appendIntKeyed(this, errorCode, "", "")
            TextAppender.appendTextKeyed(this, code, "", "")
        }
        // stateStr may be null; it goes to CharAppender together with the ')' character, and the
        // result of that call is the returned string.
        return CharAppender.append(sb, stateStr, ')')
    }
}
