/*
 * Holds a three-field lookup key with value equality, a hash built from all three fields, and a
 * text form that lists cz, sp and date in order.
 */
package app.coin.reward

import app.ads.feed.TextAppender
import app.util2.StringTable.StringDecoder
import support.CharAppender
import support.HashCombiner

data class LookupRequest(
    var cz: String,
    var sp: String,
    var date: String
) {
    /**
     * Equal only when cz, sp and date all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookupRequest) return false
        if (cz != other.cz) return false
        if (sp != other.sp) return false
        if (date != other.date) return false
        return true
    }

    override fun hashCode(): Int {
        // The fields are var, so changing one changes this hash and can strand an entry in a
        // hash-based collection.
        val result = cz.hashCode() * 31
        val combined = HashCombiner.combine(sp, result, 31)
        return date.hashCode() + combined
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        TextAppender.append(builder, cz, "", "")
        TextAppender.append(builder, sp, "", "")
        // date is appended last, followed by a closing parenthesis.
        return CharAppender.append(builder, date, ')')
    }
}
