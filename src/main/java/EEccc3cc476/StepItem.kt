/*
 * Holds one step's mutable status, which starts at 1 (pending), and an optional title, and builds
 * its text form through shared appender helpers.
 */
package EEccc3cc476

import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import support.CharAppender
import app.util2.StringTable

data class StepItem(
    var status: Int = 1,
    val title: String? = null,
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        IntAppender.appendIntKeyed(builder, status, "", "")
        return CharAppender.append(builder, title, ')')
    }
}
