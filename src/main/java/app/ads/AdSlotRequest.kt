/*
 * Holds one ad slot request as an immutable data class and replaces its generated toString with a
 * hand-built text form.
 */
package app.ads

import support.CharAppender
import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import platform.config.PlatformConfig
import app.util2.StringTable

// ad slot request: which slot, which ad network, what ad ID, ad size
data class AdSlotRequest(
    val slotId: Int,
    val platformInfo: PlatformConfig?,
    val platformAdId: String?,
    val modelId: Int?,
    val extra: String?,
    // ad dimensions
    val adWidth: Int,
    val adHeight: Int
) {
    /**
     * Builds the text in declaration order, mixing decoded label segments with field values; each
     * appender helper receives the builder, the value and two extra string arguments.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.StringDecoder.decode("", ""))
        IntAppender.appendIntKeyed(builder, slotId, "", "")
        
        // A null platformInfo or modelId is appended as the text null.
        builder.append(platformInfo)
        builder.append(StringTable.StringDecoder.decode("", ""))
        
        TextAppender.appendTextKeyed(builder, platformAdId, "", "")
        
        builder.append(modelId)
        builder.append(StringTable.StringDecoder.decode("", ""))
        
        TextAppender.appendTextKeyed(builder, extra, "", "")
        
        IntAppender.appendIntKeyed(builder, adWidth, "", "")
        
        // Height and a closing parenthesis go last; the helper's result is the returned string.
        return CharAppender.append(builder, adHeight, ')')
    }
}
