/*
 * Describes one entry in the account function list by its string resource, drawable resource and
 * integer code.
 */
package app.account

import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import support.CharAppender
import app.util2.StringTable

data class FunctionItem(
    val functionNameRes: Int,
    val functionIconRes: Int,
    val functionCode: Int
) {
    /**
     * Starts from a decoded string, appends each field in declaration order, then lets
     * CharAppender append ')' and return the finished text.
     */
    override fun toString(): String {
        val sb = StringBuilder().apply {
            append(StringTable.decode("", ""))
        }
        TextAppender.append(sb, functionNameRes, "", "")
        TextAppender.append(sb, functionIconRes, "", "")
        return CharAppender.append(sb, functionCode, ')')
    }
}
