package NorsaLin

import builders.IntFieldAppender
import builders.StringFieldAppender
import app.util2.StringDecoder

data class WithdrawTask(
	val flag: String?,
	val viewCount: Int,
	val needViewCount: Int,
	val loginDay: Int,
	val needLoginDays: Int,
	val canWithDraw: Boolean
) {
    override fun toString(): String {
        val sb = StringBuilder()
        StringDecoder.decode("", "").let { sb.append(it) }
        StringFieldAppender.append(sb, flag, "", "")
        IntFieldAppender.append(sb, viewCount, "", "")
        IntFieldAppender.append(sb, needViewCount, "", "")
        IntFieldAppender.append(sb, loginDay, "", "")
        IntFieldAppender.append(sb, needLoginDays, "", "")
        sb.append(canWithDraw)
        return sb.append(')')
            .toString()
    }
}
