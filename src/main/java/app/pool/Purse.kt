/*
 * Holds a mutable count and money pair, which default to 8 and 128. Its string form is built
 * through the shared appender helpers and ends with ')'.
 */
package app.pool

import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import support.CharAppender
import app.util2.StringTable.StringDecoder

data class Purse(
    var count: Int = 8,
    var money: Int = 128
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        IntAppender.appendIntKeyed(builder, count, "", "")
        return CharAppender.append(builder, money, ')')
    }
}
