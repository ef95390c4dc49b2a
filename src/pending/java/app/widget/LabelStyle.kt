package app.widget

import app.format.StringBuilderCloser
import app.text.StringBuilderAppender
import app.util2.StringTable

data class LabelStyle(val name: String, val backgroundColor: Int) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        StringBuilderAppender.appendField(builder, name, "", "")
        return StringBuilderCloser.appendLast(builder, backgroundColor, ')')
    }
}
