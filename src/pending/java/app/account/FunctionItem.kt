package app.account

import app.ads.feed.Formatting
import support.CharAppender
import app.util2.StringTable

data class FunctionItem(
    val functionNameRes: Int,
    val functionIconRes: Int,
    val functionCode: Int
) {
    override fun toString(): String {
        val sb = StringBuilder().apply {
            append(StringTable.decode("", ""))
        }
        Formatting.appendField(sb, functionNameRes, "", "")
        Formatting.appendField(sb, functionIconRes, "", "")
        return CharAppender.append(sb, functionCode, ')')
    }
}
