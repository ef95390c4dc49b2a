/*
 * Carries nullable coin, balance-list and update-time values; toString builds its text from
 * decoded labels and these fields.
 */
package NorsaLin

import support.CharAppender
import app.util2.StringDecoder

data class CoinInfo(
	val coin: Int?,
	val items: List<CoinBalance?>?,
	val updateTime: String?
) {
	override fun toString(): String {
		var builder = StringBuilder().append(StringDecoder.decode("", "")).append(coin)
		builder = builder.append(StringDecoder.decode("", "")).append(items)
		builder = builder.append(StringDecoder.decode("", ""))
		// updateTime and the ')' character go through CharAppender as the last step.
		return CharAppender.append(builder, updateTime, ')').toString()
	}
}
