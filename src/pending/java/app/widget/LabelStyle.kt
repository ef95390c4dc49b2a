/*
 * Pairs a name with a background color; toString builds text from a prefix, the name, then the
 * color closed by ')'.
 */
package app.widget

import app.format.StringBuilderCloser
import app.ads.feed.TextAppender
import app.util2.StringTable

data class LabelStyle(val name: String, val backgroundColor: Int) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        TextAppender.append(builder, name, "", "")
        return StringBuilderCloser.appendLast(builder, backgroundColor, ')')
    }
}
