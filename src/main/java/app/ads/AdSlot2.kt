/*
 * Data class for one ad slot: a mutable slotId, a platform config and two nullable string ids,
 * which together form its equality.
 */
package app.ads

import app.util2.StringTable
import platform.config.PlatformConfig
import support.CharAppender
import app.ads.feed.IntAppender
import app.ads.feed.TextAppender

data class AdSlot2(
    var slotId: Int,
    val platformInfo: PlatformConfig?,
    val platformAdId: String?,
    val modelId: String?
) {
    /**
     * Builds the text in field order: slotId, platformInfo, platformAdId, then modelId with a
     * closing ')' added by CharAppender; the separators come from StringTable.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringTable.decrypt("", ""))
        IntAppender.appendIntKeyed(sb, slotId, "", "")
        sb.append(this.platformInfo)
        sb.append(StringTable.decrypt("", ""))
        TextAppender.appendTextKeyed(sb, platformAdId, "", "")
        return CharAppender.append(sb, modelId, ')')
    }
}
