package app.errors

import app.ads.feed.IntFieldAppender
import app.util2.StringTable
import support.CharAppender

open class ApiError(
    val errorCode: Int,
    val errorMessage: String?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        IntFieldAppender.append(builder, errorCode, "", "")
        return CharAppender.append(builder, errorMessage, ')')
    }
}
