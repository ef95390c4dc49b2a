package app.ads

import app.text.CharAppender
import app.ads.feed.Formatting
import app.util2.StringTable

// ad slot request: which slot, which ad network, what ad ID, ad size
data class AdSlotRequest(
    val slotId: Int,
    val platformInfo: AdPlatform?,
    val platformAdId: String?,
    val modelId: Int?,
    val extra: String?,
    // ad dimensions
    val adWidth: Int,
    val adHeight: Int
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.StringDecoder.decode("", ""))
        Formatting.IntAppender.appendIntKeyed(builder, slotId, "", "")
        
        builder.append(platformInfo)
        builder.append(StringTable.StringDecoder.decode("", ""))
        
        Formatting.TextAppender.appendTextKeyed(builder, platformAdId, "", "")
        
        builder.append(modelId)
        builder.append(StringTable.StringDecoder.decode("", ""))
        
        Formatting.TextAppender.appendTextKeyed(builder, extra, "", "")
        
        Formatting.IntAppender.appendIntKeyed(builder, adWidth, "", "")
        
        return CharAppender.appendChar(builder, adHeight, ')')
    }
}
