/*
 * Wraps one non-null flag string; toString starts with a decoded label and finishes by passing
 * flag and ')' to CharAppender.
 */
package NorsaLin

import support.CharAppender
import app.util2.StringDecoder

data class Token(
    val flag: String
) {
    override fun toString(): String {
        val builder = StringBuilder()
        StringDecoder.decode("", "").let { builder.append(it) }
        return CharAppender.append(builder, flag, ')')
            .toString()
    }
}
