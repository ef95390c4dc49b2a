/*
 * Holds a withdrawal task's label, its view and login-day progress beside the needed counts, and a
 * canWithDraw flag; toString lists them in declared order.
 */
package NorsaLin

import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import app.util2.StringDecoder

data class WithdrawTask(
	val label: String?,
	val viewCount: Int,
	val needViewCount: Int,
	val loginDay: Int,
	val needLoginDays: Int,
	val canWithDraw: Boolean
) {
    override fun toString(): String {
        val sb = StringBuilder()
        StringDecoder.decode("", "").let { sb.append(it) }
        TextAppender.append(sb, label, "", "")
        IntAppender.appendIntKeyed(sb, viewCount, "", "")
        IntAppender.appendIntKeyed(sb, needViewCount, "", "")
        IntAppender.appendIntKeyed(sb, loginDay, "", "")
        IntAppender.appendIntKeyed(sb, needLoginDays, "", "")
        // canWithDraw is appended directly rather than through a keyed helper, and then ')' ends
        // the text.
        sb.append(canWithDraw)
        return sb.append(')')
            .toString()
    }
}
