package app.auth.wechat

import app.util2.StringTable.StringDecoder
import formatting.IntFieldAppender
import formatting.TextFieldAppender
import textformat.ClosingAppender

data class ErrorInfo(
    val errorCode: Int,
    val code: String?,
    val stateStr: String?
) {
    override fun toString(): String {
        val sb = StringBuilder().apply {
            append(StringDecoder.decode("", ""))
            IntFieldAppender.appendIntKeyed(this, errorCode, "", "")
            TextFieldAppender.appendTextKeyed(this, code, "", "")
        }
        return ClosingAppender.appendChar(sb, stateStr, ')')
    }
}
