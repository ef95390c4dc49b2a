/*
 * Holds five string fields and replaces the data class's generated hashCode and toString with
 * versions built from shared helpers; equals stays generated and compares all five fields, which
 * are also all the fields the hash uses.
 */
package app.ads.model

import app.ads.feed.TextAppender
import app.util2.StringTable
import support.CharAppender
import support.HashCombiner

data class DeepLinkInfo(
    val deepLink: String,
    val coverUrl: String,
    val linkUrl: String,
    val channel: String,
    val taskId: String
) {
    /**
     * Starts from deepLink's hash times 31, passes the running value with multiplier 31 through
     * HashCombiner.combine for each of the middle three fields, then adds taskId's hash without a
     * final multiply.
     */
    override fun hashCode(): Int {
        val first = deepLink.hashCode() * 31
        val second = HashCombiner.combine(coverUrl, first, 31)
        val third = HashCombiner.combine(linkUrl, second, 31)
        val fourth = HashCombiner.combine(channel, third, 31)
        return taskId.hashCode() + fourth
    }

    /**
     * Appends a decoded prefix, the first four fields through TextAppender, then taskId and a
     * closing ')' through CharAppender.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        TextAppender.append(builder, deepLink, "", "")
        TextAppender.append(builder, coverUrl, "", "")
        TextAppender.append(builder, linkUrl, "", "")
        TextAppender.append(builder, channel, "", "")
        return CharAppender.append(builder, taskId, ')')
    }
}
